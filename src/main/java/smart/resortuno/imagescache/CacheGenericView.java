package smart.resortuno.imagescache;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import clean.data.frameworks.libImages.Function_Url_Image;

/**
 * Image holder of the map screens: fetches an image of the image API by id for a map marker.
 */
public class CacheGenericView extends ImageView {

    public CacheGenericView(Context context) {
        super(context);
    }

    /**
     * Loads the image with that id at w x h and makes it the marker's icon when it arrives. The
     * load is cancelled by CacheUtils.deleteArrayCacheImagesLoader.
     */
    public void setImageByIdMarker(final Marker marker, Context context, String id_imagen, int tamanio_descarga, int w, int h, int reservado,
                                   boolean cache, int tipo1, int tipo2, int tipo3, int tipo4) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                try {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                } catch (Exception e) {
                }
                synchronized (CacheUtils.arrayCacheImagesLoader) {
                    CacheUtils.arrayCacheImagesLoader.remove(this);
                }
            }
        };
        synchronized (CacheUtils.arrayCacheImagesLoader) {
            CacheUtils.arrayCacheImagesLoader.add(target);
        }
        Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForId(id_imagen)).asBitmap()
                .diskCacheStrategy(cache ? DiskCacheStrategy.ALL : DiskCacheStrategy.NONE).into(target);
    }
}
