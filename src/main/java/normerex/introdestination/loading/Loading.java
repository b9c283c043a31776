/*
 * Shows and hides one full-screen loading overlay made of a coloured background image, a spinner
 * and centred text, all sized to the screen. ShowLoading writes "1" to the
 * SHAREPREFERENCES_LOADING preference, builds the views on the calling thread and posts the Dialog
 * creation to the UI thread. The static dialog and the generacion counter are shared by all three
 * methods. Each show takes a new generation number and each hide bumps the counter, so a show
 * posted before a later hide or show does nothing when it runs.
 */
package normerex.introdestination.loading;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import smart.resortuno.R;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.tools.Funciones_aux;

public class Loading {

    /**
     * One shared dialog. A second ShowLoading dismisses the earlier one before replacing this
     * reference.
     */
    static Dialog dialog;
    /**
     * Counts show and hide requests; volatile so the UI-thread runnable reads the caller thread's
     * latest write. For example, ShowLoading sets it to 1 and posts; a HideLoading before the post
     * runs makes it 2, so the runnable sees 1 != 2 and returns.
     */
    static volatile int generacion = 0;
    /**
     * A failure while building the views is only logged, and no dialog appears.
     */
    @SuppressLint("NewApi")
    public static void ShowLoading(String TextoLoading) {
        try {
            // The flag write has its own try, so a preferences failure does not stop the overlay.
            Funciones_aux.insertaVariosElementosShared(SelectorContextKt.getActivity(), Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING, "1", Context.MODE_PRIVATE);
        } catch (Exception e) {
        }
        try {
            RelativeLayout LayoutFull_r = new RelativeLayout(SelectorContextKt.getActivity());
            LinearLayout.LayoutParams lp_LayoutFull_r = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());
            LayoutFull_r.setGravity(Gravity.CENTER);
            LayoutFull_r.setLayoutParams(lp_LayoutFull_r);
            CacheImageView imagen = new CacheImageView(SelectorContextKt.getActivity(), null);
            LinearLayout.LayoutParams lp_imagen = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());
            imagen.setLayoutParams(lp_imagen);
            imagen.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutFull_r.addView(imagen);
            imagen.setBackgroundColor(Config_Static_COLOR.LOADING_BACKGROUND_FULL);
            /////
            final LinearLayout LayoutFull = new LinearLayout(SelectorContextKt.getActivity());
            LinearLayout.LayoutParams lp_LayoutFull = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());
            LayoutFull.setOrientation(LinearLayout.VERTICAL);
            LayoutFull.setGravity(Gravity.CENTER);
            LayoutFull.setLayoutParams(lp_LayoutFull);
            LayoutFull_r.addView(LayoutFull);

            ProgressBar progressBar = new ProgressBar(SelectorContextKt.getActivity());
            // The spinner is a square 15% of the device width, e.g. 162 px on a 1080 px wide
            // device.
            LinearLayout.LayoutParams lp_progressBar = new LinearLayout.LayoutParams((int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.15), (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.15));
            progressBar.setLayoutParams(lp_progressBar);
            progressBar.setIndeterminateDrawable(SelectorContextKt.getActivity().getResources().getDrawable(R.drawable.white_progress_be));
            LayoutFull.addView(progressBar);

            // On a 1080 x 1920 device, margen_alto is (int)38.4 = 38 and margen_ancho is
            // (int)108.0 / 2 = 54, so ancho = 1080 - 108 = 972.
            int margen_alto = (int) (Utils.getHeightDevice(SelectorContextKt.getActivity()) * 0.02);//para alinear verticalmente con el spinner
            int margen_ancho = (int) (Utils.getWidthDevice(SelectorContextKt.getActivity()) * 0.1) / 2;//para alinear verticalmente con el spinner
            int ancho = Utils.getWidthDevice(SelectorContextKt.getActivity()) - 2 * margen_ancho;
            TextView TextViewLoading = new TextView(SelectorContextKt.getActivity());
            LinearLayout.LayoutParams lp_TextView = new LinearLayout.LayoutParams(ancho, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView.setMargins(margen_ancho, margen_alto, margen_ancho, 0);
            TextViewLoading.setLayoutParams(lp_TextView);
            TextViewLoading.setGravity(Gravity.CENTER);
            TextViewLoading.setTextColor(Config_Static_COLOR.LOADING_COLOR_TEXT);
            TextViewLoading.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(SelectorContextKt.getActivity(), 16));
            TextViewLoading.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, SelectorContextKt.getActivity()));
            TextViewLoading.setText(TextoLoading);
            LayoutFull.addView(TextViewLoading);

            // The number is taken before posting, so of two quick calls (1, then 2) only the
            // second runnable shows a dialog.
            final int mi_generacion = ++generacion;
            SelectorContextKt.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mi_generacion != generacion) return;
                    try {
                        if (dialog != null && dialog.isShowing()) dialog.dismiss();
                    } catch (Exception e) {
                    }
                    // The dialog uses whatever activity SelectorContextKt holds when the runnable
                    // runs.
                    dialog = new Dialog(SelectorContextKt.getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(LayoutFull_r);
                    // hide status bar in fullscreen mode
                    dialog.getWindow().setFlags(0x00000400, 0x00000400);
                    dialog.getWindow().setLayout(View_Tab_View_AND_Button.getAnchoPantalla(), View_Tab_View_AND_Button.getAltoPantalla());


                    // show dialog
                    dialog.setCancelable(true);
                    dialog.show();

                }
            });
            // Logged once the runnable is posted, before the dialog is shown.
            Logger.debugSR1_Basic("MOB-143", "ShowLoading");
        } catch (Exception e) {
            Logger.debugSR1_Basic("MOB-143", "ShowLoading no mostró");
        }
    }

    /**
     * Dismisses and clears a dialog that is showing; one not yet shown is cancelled.
     * The preference flag is left untouched.
     */
    public static void HideLoading() {
        try {
            Logger.debugSR1_Basic("MOB-143", "HideLoading 1");
            // The dismissal runs on the calling thread; it is not posted.
            generacion++;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                Logger.debugSR1_Basic("MOB-143", "HideLoading 2");
            }
        } catch (Exception e) {

        }


    }

    /**
     * Hides only when the flag reads "0" ("0" is the fallback passed in). The generation bump sits
     * inside that check, so while the flag is "1" a pending show is not cancelled either.
     */
    public static void HideLoading_By_Preferences(Context context) {
        try {

            if (Funciones_aux.getVariosElementosShared(context, Utils.SHAREPREFERENCES_LOADING, Utils.SHAREPREFERENCES_LOADING, "0").equals("0")) {
                generacion++;

                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

        } catch (Exception e) {

        }
    }

}
