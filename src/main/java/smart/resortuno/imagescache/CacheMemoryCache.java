package smart.resortuno.imagescache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;

import smart.resortuno.fragments.MenuManager;

/**
 * The images kept in memory by the cache views (Glide's memory cache).
 */
public class CacheMemoryCache {

    /**
     * Frees the images held in memory when the establishment is left: the loads still running are
     * cancelled and the memory cache is emptied (on the main thread, as Glide requires; it may be
     * called from any thread). The disk cache is kept.
     */
    public static void recycleImageBitmaps() {
        Context activity = MenuManager.getMe();
        final Context context = activity != null ? activity.getApplicationContext() : null;
        Runnable clear = new Runnable() {
            @Override
            public void run() {
                CacheUtils.deleteArrayCacheImagesLoader();
                if (context != null) {
                    Glide.get(context).clearMemory();
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clear.run();
        } else {
            new Handler(Looper.getMainLooper()).post(clear);
        }
    }
}
