package smart.resortuno.test;

import android.content.Context;

import java.io.File;

/**
 * Settings of the image caches (memory and disk) that ImageFetcher loads through.
 */
public class ImageCache {

    /** Where the disk cache lives and how much memory the memory cache may use. */
    public static class ImageCacheParams {

        public File diskCacheDir;
        public int memCacheSize;

        /** The disk cache goes in the app's cache folder, under uniqueName. */
        public ImageCacheParams(Context context, String uniqueName) {
            diskCacheDir = new File(context.getCacheDir(), uniqueName);
        }

        /** The memory cache takes that fraction (e.g. 0.25f) of the memory the app may use, in kB. */
        public void setMemCacheSizePercent(float percent) {
            memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
        }
    }
}
