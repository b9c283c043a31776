package smart.resortuno.test;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Loads images from their URL into ImageViews (through Glide and its caches); loading can be
 * paused while a list scrolls.
 */
public class ImageFetcher {

    private Context context;
    private final int imageSize;
    private boolean fadeIn = true;

    /** context null: each ImageView's own is used; imageSize 0: images keep their size. */
    public ImageFetcher(Context context, int imageSize) {
        this.context = context;
        this.imageSize = imageSize;
    }

    public void setPauseWork(boolean pauseWork) {
        if (context == null) {
            return;
        }
        if (pauseWork) {
            Glide.with(context).pauseRequests();
        } else {
            Glide.with(context).resumeRequests();
        }
    }

    public void loadImage(String url, ImageView imageView) {
        if (context == null) {
            context = imageView.getContext().getApplicationContext();
        }
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        if (imageSize > 0) {
            request = request.override(imageSize, imageSize);
        }
        if (!fadeIn) {
            request = request.dontAnimate();
        }
        request.into(imageView);
    }

    /** Whether images fade in when they arrive (they do unless told otherwise). */
    public void setImageFadeIn(boolean fadeIn) {
        this.fadeIn = fadeIn;
    }

    /** Opens the caches (Glide builds its memory and disk caches on first use). */
    public void initCache() {
        if (context != null) {
            Glide.get(context);
        }
    }

    /**
     * Empties the memory cache (on the main thread) and the disk cache (on a worker thread, as
     * Glide requires); it may be called from any thread.
     */
    public void clearCache() {
        if (context == null) {
            return;
        }
        final Glide glide = Glide.get(context);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                glide.clearMemory();
            }
        });
        new Thread() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }.start();
    }

    /** Glide writes each image to disk as it arrives, so nothing is left pending to write. */
    public void flushCache() {
    }

    /** Glide keeps its caches open for the whole process; there is nothing to close. */
    public void closeCache() {
    }
}
