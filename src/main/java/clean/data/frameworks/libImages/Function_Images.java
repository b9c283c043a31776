package clean.data.frameworks.libImages;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads images into an ImageView through Glide, by image id (resolved with Function_Url_Image) or
 * by full URL. A w or h of zero or less loads that side at source size.
 */
public class Function_Images {

    public static final String TAG_IMAGE_LOAD = "IMAGE_LOAD";

    public static void LoadGlide(Context context, String id_imagen, ImageView view, int w, int h,
                                 ImageView.ScaleType scaleType) {
        LoadGlideUrl(context, Function_Url_Image.getUrlImageForId(id_imagen), view, w, h, scaleType);
    }

    public static void LoadGlideUrl(Context context, String url, ImageView view, int w, int h,
                                    ImageView.ScaleType scaleType) {
        view.setScaleType(scaleType);
        Glide.with(context.getApplicationContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(size(w), size(h))
                .into(view);
    }

    private static int size(int side) {
        return side > 0 ? side : Target.SIZE_ORIGINAL;
    }

    /**
     * Rating images given by URL; they go through the same Glide request as LoadGlideUrl.
     */
    public static void LoadGlideUrlSVG(Context context, String url, ImageView view, int w, int h,
                                       ImageView.ScaleType scaleType) {
        LoadGlideUrl(context, url, view, w, h, scaleType);
    }

    /**
     * Loads the image with this id and shows progressBar until the load ends, whether it succeeds
     * or fails. The loading style name is not used by the plain ProgressBar.
     */
    public static void LoadImageGlidebyProgressCustomLoading(Context context, String id_imagen,
                                                             ImageView view, final ProgressBar progressBar,
                                                             int w, int h, String loadingStyle) {
        progressBar.setVisibility(View.VISIBLE);
        Glide.with(context.getApplicationContext())
                .load(Function_Url_Image.getUrlImageForId(id_imagen))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(size(w), size(h))
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                               boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model,
                                                   Target<GlideDrawable> target, boolean isFromMemoryCache,
                                                   boolean isFirstResource) {
                        progressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(view);
    }
}
