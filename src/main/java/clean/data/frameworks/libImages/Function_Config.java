/*
 * Glide setup: registers its view tag id, clears its disk cache off the main thread, and defines
 * thumbnail scale codes.
 */
package clean.data.frameworks.libImages;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;

import smart.resortuno.R;

public class Function_Config {

    /**
     * Sets the scale on thumbs
     */
    public static final int THUMB_NO_SCALE = 0;
    public static final int THUMB_SCALE_FIT_CENTER = 1;

    public static final int THUMB_SCALE_CENTER_CROP = 2;
    public static final int THUMB_SCALE_TRANSFORM_CIRCLE_CENTER_CROP = 3;
    public static final int THUMB_SCALE_TRANSFORM_CIRCLE_FIT_CENTER = 4;

    public static void InicializarLibImages() {
        // Call this before any Glide load into a view, so that Glide keeps its request under this
        // id and not under the view's plain tag.
        ViewTarget.setTagId(R.id.glide_tag);
    }

    public static void clearDiskCache(final Context context) {
        // Glide clears its disk cache only off the main thread, so a new thread runs it, and any
        // exception is dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Glide.get(context.getApplicationContext()).clearDiskCache();
                } catch (Exception e) {

                }
            }
        }).start();
    }


}
