/*
 * Loads template images by id through Glide into an Android View. The first five methods decode a
 * bitmap at a checked size in a custom target, wrap it as a BitmapDrawable and post it to the view
 * as its background. Their variants add an error fallback, a center crop plus blur, a thumbnail
 * URL or horizontal tiling. The two scale-type overloads instead post a whole Glide request that
 * draws into the view as an ImageView, cropping or fitting by the scale code. The loaders build
 * their URLs through Function_Url_Image and their sizes through checktamanio.
 */
package clean.data.frameworks.libImages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.BlurTransformation;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

public class Function_Template {

    /**
     * Loads the template for id_template as a bitmap decoded to w by h, using the original size on
     * any side given as zero or less, and sets it as the view's background. A failed load leaves
     * the background as it was.
     */
    public static void setGlideTemplate(final Context context,
                                        final int id_template, final View view, int w, int h) {

        // The application context ties the request to the app's lifetime rather than to an
        // activity, so the request is not cancelled when a screen stops. DiskCacheStrategy.ALL
        // keeps both the source and the resized result on disk.
        Glide.with(context.getApplicationContext())
                .load(Function_Url_Image.getUrlImageForIdTemplate(id_template))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<android.graphics.Bitmap>(checktamanio(w),
                        checktamanio(h)) {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap resource,
                                                GlideAnimation<? super android.graphics.Bitmap> glideAnimation) {
                        // Any exception while wrapping or posting is swallowed, so the background
                        // stays unchanged.
                        try {
                            final Drawable drawable = new BitmapDrawable(resource);
                            // The background swap is queued on the view's message queue, so it
                            // runs on the UI thread and not inside this callback.
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    // View.setBackground exists only from API 16 (JELLY_BEAN), so
                                    // older devices use the deprecated setBackgroundDrawable,
                                    // which does the same job.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        view.setBackground(drawable);
                                    } else {
                                        view.setBackgroundDrawable(drawable);
                                    }
                                }
                            });

                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Same as the first setGlideTemplate, except that on failure the view's background becomes the
     * drawable resource resourceDrawable.
     */
    public static void setGlideTemplateWithError(final Context context,
                                                 final int id_template, final View view, int w, int h,
                                                 final int resourceDrawable) {

        // error() hands the same resource to onLoadFailed below as errorDrawable.
        Glide.with(context.getApplicationContext())
                .load(Function_Url_Image.getUrlImageForIdTemplate(id_template))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(resourceDrawable)
                .into(new SimpleTarget<android.graphics.Bitmap>(checktamanio(w),
                        checktamanio(h)) {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap resource,
                                                GlideAnimation<? super android.graphics.Bitmap> glideAnimation) {
                        try {
                            final Drawable drawable = new BitmapDrawable(resource);
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        view.setBackground(drawable);
                                    } else {
                                        view.setBackgroundDrawable(drawable);
                                    }
                                }
                            });

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // The base target's onLoadFailed does not show the error drawable, so the
                        // resource is set here as the background directly. super is called first
                        // so that the base handling still runs.
                        view.setBackgroundResource(resourceDrawable);
                    }

                });
    }

    /**
     * Loads the template, crops it to fill the target size, blurs it and sets the result as the
     * view's background.
     */
    public static void setGlideTemplateBlur(Context context, int id_template,
                                            final View view, int w, int h) {

        Glide.with(context.getApplicationContext())
                .load(Function_Url_Image.getUrlImageForIdTemplate(id_template))
                .asBitmap()
                .transform(new CenterCrop(context),
                        new BlurTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<android.graphics.Bitmap>(checktamanio(w),
                        checktamanio(h)) {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap resource,
                                                GlideAnimation<? super android.graphics.Bitmap> glideAnimation) {
                        try {
                            final Drawable drawable = new BitmapDrawable(resource);
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        view.setBackground(drawable);
                                    } else {
                                        view.setBackgroundDrawable(drawable);
                                    }
                                }
                            });

                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Same as setGlideTemplateBlur, but it reads the thumbnail URL for the same id, the path
     * ending in _appthumb. Thumbnail and template are therefore cached as separate images.
     */
    public static void setGlideTemplateBlurThumb(Context context, int id_template,
                                                 final View view, int w, int h) {

        Glide.with(context.getApplicationContext())
                .load(Function_Url_Image.getUrlImageForIdThumb(id_template))
                .asBitmap()
                .transform(new CenterCrop(context),
                        new BlurTransformation(context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<android.graphics.Bitmap>(checktamanio(w),
                        checktamanio(h)) {
                    @Override
                    public void onResourceReady(android.graphics.Bitmap resource,
                                                GlideAnimation<? super android.graphics.Bitmap> glideAnimation) {
                        try {
                            final Drawable drawable = new BitmapDrawable(resource);
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        view.setBackground(drawable);
                                    } else {
                                        view.setBackgroundDrawable(drawable);
                                    }
                                }
                            });

                        } catch (Exception e) {

                        }
                    }
                });
    }

    /**
     * Loads the template and sets it as a background that repeats horizontally.
     */
    public static void setGlideTemplateTileMode(Context context,
                                                int id_template, final View view, int w, int h) {

        Glide.with(context.getApplicationContext())
                .load(Function_Url_Image.getUrlImageForIdTemplate(id_template))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>(checktamanio(w), checktamanio(h)) {

                    @Override
                    public void onResourceReady(Bitmap imgLoad, GlideAnimation<? super Bitmap> anim) {
                        try {
                            final BitmapDrawable drawable = new BitmapDrawable(imgLoad);
                            // Only the X axis repeats. With Y left unset, BitmapDrawable clamps
                            // vertically and repeats the edge pixel rows if the view is taller
                            // than the bitmap.
                            drawable.setTileModeX(Shader.TileMode.REPEAT);
                            view.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        view.setBackground(drawable);
                                    } else {
                                        view.setBackgroundDrawable(drawable);
                                    }
                                }
                            });

                        } catch (Exception e) {

                        }
                    }

                });
    }

    /**
     * Loads the template straight into the view, which must be an ImageView. The image is cropped
     * when scaletype maps to CENTER_CROP and fitted otherwise, and it cross-fades in. Both
     * branches resize to w by h through checktamanio.
     */
    public static void setGlideTemplate(final Context context, final int id_templateint, final View view, final int w,
                                        final int h, final int scaletype) {
        try {

            // The request is built only later, when this runnable runs on the UI thread. An
            // exception inside it, such as a failed cast to ImageView, is therefore raised there
            // and not caught by this try.
            view.post(new Runnable() {
                @Override
                public void run() {

                    // Utils.getScaleType turns the integer code into an ImageView.ScaleType. Only
                    // CENTER_CROP takes this branch; any other type gets fitCenter.
                    if (Utils.getScaleType(scaletype) == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForIdTemplate(id_templateint))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(checktamanio(w), checktamanio(h))
                                .centerCrop()
                                .crossFade()
                                .listener(new RequestListener<String, GlideDrawable>() {

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                                   boolean isFromMemoryCache, boolean isFirstResource) {

                                        // Returning false from both callbacks lets Glide carry on
                                        // with its normal handling, which sets the image or the
                                        // error drawable on the ImageView.
                                        return false;
                                    }

                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        return false;
                                    }
                                })
                                .into((ImageView) view);
                    } else {
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForIdTemplate(id_templateint))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(checktamanio(w), checktamanio(h))
                                .fitCenter()
                                .crossFade()
                                .listener(new RequestListener<String, GlideDrawable>() {

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                                   boolean isFromMemoryCache, boolean isFirstResource) {

                                        return false;
                                    }

                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        return false;
                                    }
                                })
                                .into((ImageView) view);
                    }

                }
            });

            ((ImageView) view).setVisibility(View.VISIBLE);
        } catch (final Exception e) {
            // Only exceptions raised while posting or in the visibility call reach this log, under
            // Function_Images.TAG_IMAGE_LOAD.
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "error al cargar el template....: " + e.toString(), "");
        }

    }

    /**
     * Same as the scale-type setGlideTemplate, plus error(error_img): if the load fails, Glide
     * shows that drawable resource in the ImageView.
     */
    public static void setGlideTemplateWithError(final Context context, final int id_templateint, final View view, final int w,
                                                 final int h, final int scaletype, final int error_img) {
        try {

            view.post(new Runnable() {
                @Override
                public void run() {

                    if (Utils.getScaleType(scaletype) == ImageView.ScaleType.CENTER_CROP) {
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForIdTemplate(id_templateint))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(error_img)
                                .override(checktamanio(w), checktamanio(h))
                                .centerCrop()
                                .crossFade()
                                .listener(new RequestListener<String, GlideDrawable>() {

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                                   boolean isFromMemoryCache, boolean isFirstResource) {

                                        return false;
                                    }

                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        return false;
                                    }
                                })
                                .into((ImageView) view);
                    } else {
                        // Here error() comes after fitCenter, while the crop branch puts it
                        // earlier. The order has no effect, since each builder call sets a
                        // separate option.
                        Glide.with(context.getApplicationContext())
                                .load(Function_Url_Image.getUrlImageForIdTemplate(id_templateint))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .override(checktamanio(w), checktamanio(h))
                                .fitCenter()
                                .error(error_img)
                                .crossFade()
                                .listener(new RequestListener<String, GlideDrawable>() {

                                    @Override
                                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                                                   boolean isFromMemoryCache, boolean isFirstResource) {

                                        return false;
                                    }

                                    @Override
                                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                        return false;
                                    }
                                })
                                .into((ImageView) view);
                    }

                }
            });

            ((ImageView) view).setVisibility(View.VISIBLE);
        } catch (final Exception e) {
            Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD, "error al cargar el template....: " + e.toString(), "");
        }
    }

    /**
     * Maps a requested size to a Glide size. A positive value passes through, so 300 stays 300,
     * while 0 or -1 becomes Target.SIZE_ORIGINAL, which makes Glide keep the image's own dimension
     * on that side.
     */
    public static int checktamanio(int w) {
        if (w <= 0) {
            return Target.SIZE_ORIGINAL;
        } else {
            return w;
        }
    }


}
