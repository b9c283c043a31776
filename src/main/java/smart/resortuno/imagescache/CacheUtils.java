package smart.resortuno.imagescache;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

/**
 * Image loads started by the cache views, and the sizes the image API serves.
 */
public class CacheUtils {

    /** Loads in progress (cancelled when their screen goes away). */
    static final ArrayList<Target<?>> arrayCacheImagesLoader = new ArrayList<Target<?>>();

    /** Width to ask the image API for images of that type: 0 for "original", their own size. */
    public static int obtieneAnchoImageApi(String type) {
        return 0;
    }

    /** Height to ask the image API for images of that type: 0 for "original", their own size. */
    public static int obtieneAltoImageApi(String type) {
        return 0;
    }

    /** Cancels the loads still in progress. */
    public static void deleteArrayCacheImagesLoader() {
        synchronized (arrayCacheImagesLoader) {
            for (Target<?> target : arrayCacheImagesLoader) {
                try {
                    Glide.clear(target);
                } catch (Exception e) {
                }
            }
            arrayCacheImagesLoader.clear();
        }
    }
}
