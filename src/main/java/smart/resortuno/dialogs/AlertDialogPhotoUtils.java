package smart.resortuno.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.ImageView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

/** The dialog opened by tapping a user's photo: the photo at a large size under the user's name. */
public class AlertDialogPhotoUtils {

    /** The photo of the logged user, tapped in the user zone. */
    public static final int CALLING_FROM_USER = 1;

    /**
     * Shows the picture of imagen (the photo tapped, v) in a dialog on activity; called from the
     * user zone (CALLING_FROM_USER) the title is the user's name.
     */
    public static void AlertDialogPhoto(android.view.View v, Context context, ImageView imagen, Activity activity, int calling) {
        if (activity == null || activity.isFinishing() || imagen.getDrawable() == null) return;
        int lado = (int) (Utils.getWidthDevice(context) * 0.7);
        ImageView grande = new ImageView(activity);
        grande.setImageDrawable(imagen.getDrawable().getConstantState() != null
                ? imagen.getDrawable().getConstantState().newDrawable() : imagen.getDrawable());
        grande.setAdjustViewBounds(true);
        grande.setMinimumWidth(lado);
        grande.setMinimumHeight(lado);
        grande.setScaleType(ImageView.ScaleType.FIT_CENTER);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(grande)
                .setPositiveButton(Funciones_Utilidades.Obtener_String_Key(context, "OK"), null);
        if (calling == CALLING_FROM_USER && MenuManager.user_info != null && Utils.checkStr(MenuManager.user_info.getname())) {
            builder.setTitle(MenuManager.user_info.getname());
        }
        builder.show();
    }
}
