package smart.resortuno.dialogs;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.util.ArrayList;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Url_Image;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.Utils;
import smart.resortuno.meetme.model.UserSocialNetwork;

/**
 * The user's photo in the user zone.
 */
public class UtilsPhotoUserFb {

    /**
     * After a login or sync: when the user's photo (image id) changed, the photo shown in the user
     * zone (MenuManager.id_photo_actualizar) is loaded again.
     */
    public static void checkPintaPhotoRecibida(NetworkInterface net, Context context, int photo_anterior, int photo_nueva) {
        if (photo_nueva <= 0 || photo_nueva == photo_anterior || MenuManager.getMe() == null) return;
        View view = MenuManager.getMe().findViewById(MenuManager.id_photo_actualizar);
        if (view instanceof ImageView) {
            ImageView imagen = (ImageView) view;
            int w = imagen.getWidth() > 0 ? imagen.getWidth() : 200;
            int h = imagen.getHeight() > 0 ? imagen.getHeight() : 200;
            Function_Images.LoadGlide(context, String.valueOf(photo_nueva), imagen, w, h, ImageView.ScaleType.CENTER_CROP);
        }
    }

    /**
     * Paints the logged user's photo (its image id in MenuManager.user_info) into the image at w x
     * h; tipo 2 cuts it to a circle. Nothing is painted when the user has no photo.
     */
    public static void pintaImButtonUser(final ImageView imagen, int w, int h, int tipo) {
        if (MenuManager.user_info == null || MenuManager.user_info.getphoto() <= 0) return;
        final Context context = imagen.getContext();
        String id = String.valueOf(MenuManager.user_info.getphoto());
        if (tipo != 2) {
            Function_Images.LoadGlide(context, id, imagen, w, h, ImageView.ScaleType.CENTER_CROP);
            return;
        }
        imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context.getApplicationContext()).load(Function_Url_Image.getUrlImageForId(id)).asBitmap()
                .centerCrop().override(Math.max(w, 1), Math.max(h, 1))
                .into(new BitmapImageViewTarget(imagen) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circulo = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circulo.setCircular(true);
                        imagen.setImageDrawable(circulo);
                    }
                });
    }

    /** URL of the user's picture from their social networks: the first photo given; "" when none. */
    public static String getImageUrlFromSocial(ArrayList<UserSocialNetwork> redes, Context context, boolean grande) {
        for (UserSocialNetwork red : redes) {
            if (Utils.checkStr(red.getPhoto())) return red.getPhoto();
        }
        return "";
    }
}
