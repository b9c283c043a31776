package smart.resortuno.imagescache;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.model.Marker;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Url_Image;
import smart.resortuno.lib.Utils;

/**
 * ImageView that the template image loaders fill (from their cache or the server).
 */
public class CacheImageView extends ImageView {

    public CacheImageView(Context context) {
        super(context);
    }

    public CacheImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image with that id at w x h, scaled by tipo2 (see Utils.getScaleType), through
     * Function_Images.LoadGlide (Glide's caches). An id of -1 (a template key without image)
     * loads nothing.
     */
    public void setImageById_Mode(Context context, String id_imagen, int tamanio_descarga, int w, int h, int reservado,
                                  boolean cache, int tipo1, int tipo2, int tipo3, int tipo4, int tipo5, boolean modo) {
        if (!Utils.checkStr(id_imagen) || id_imagen.equals("-1")) return;
        Function_Images.LoadGlide(context, id_imagen, this, w, h, Utils.getScaleType(tipo2));
    }

    /** Same (the mode aside). */
    public void setImageById(Context context, String id_imagen, int tamanio_descarga, int w, int h, int reservado,
                             boolean cache, int tipo1, int tipo2, int tipo3, int tipo4, int tipo5) {
        setImageById_Mode(context, id_imagen, tamanio_descarga, w, h, reservado, cache, tipo1, tipo2, tipo3, tipo4, tipo5, false);
    }

    /**
     * Same, for the view of a marker's info window: the map shows that window as a picture taken
     * when it opens, so when the image arrives from the disk or the server (not at once from
     * memory) the window is opened again to take it in.
     */
    public void setImageByIdMarkerShow(final Marker marker, ImageView view, Context context, String id_imagen, int tamanio_descarga,
                                       int w, int h, int reservado, boolean cache, int tipo1, int tipo2, int tipo3, int tipo4, int tipo5) {
        if (!Utils.checkStr(id_imagen) || id_imagen.equals("-1")) return;
        view.setScaleType(Utils.getScaleType(tipo2));
        Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForId(id_imagen))
                .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE)
                .override(w > 0 ? w : Target.SIZE_ORIGINAL, h > 0 ? h : Target.SIZE_ORIGINAL).dontAnimate()
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        if (!isFromMemoryCache) {
                            try {
                                marker.showInfoWindow();
                            } catch (Exception e) {
                            }
                        }
                        return false;
                    }
                }).into(view);
    }

    /**
     * Fetches the image with that id (at least w x h) and hands the bitmap to listener, tagged
     * with the id. The load is cancelled by CacheUtils.deleteArrayCacheImagesLoader.
     */
    public void setImageByOverlay(Context context, final String id_imagen, int tamanio_descarga, int w, int h, int reservado,
                                  boolean cache, int tipo1, int tipo2, int tipo3, int tipo4, final ListenerGetImage listener) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                synchronized (CacheUtils.arrayCacheImagesLoader) {
                    CacheUtils.arrayCacheImagesLoader.remove(this);
                }
                listener.resultBitmap(bitmap, id_imagen);
            }
        };
        synchronized (CacheUtils.arrayCacheImagesLoader) {
            CacheUtils.arrayCacheImagesLoader.add(target);
        }
        Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForId(id_imagen)).asBitmap()
                .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).into(target);
    }

    /** Same as setImageByOverlay (one more layout type, unused). */
    public void setImageBitmapReturn(Context context, String id_imagen, int tamanio_descarga, int w, int h, int reservado,
                                     boolean cache, int tipo1, int tipo2, int tipo3, int tipo4, ListenerGetImage listener) {
        setImageByOverlay(context, id_imagen, tamanio_descarga, w, h, reservado, cache, tipo1, tipo2, tipo3, tipo4, listener);
    }
}
