package smart.resortuno.communication;

/**
 * Downloader of the images the alarm receivers may show. The receivers only declare a field of
 * this type; nothing is called on it.
 */
public class ImageManager {
}
