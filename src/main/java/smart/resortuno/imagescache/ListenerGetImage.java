package smart.resortuno.imagescache;

import android.graphics.Bitmap;

/**
 * Told when an image asked for in the background has been fetched; tag says which one.
 */
public interface ListenerGetImage {

    void resultBitmap(Bitmap bitmap, String tag);
}
