/*
 * init has to be called before the dialog is shown: it stores the texts, the type and the buttons,
 * and it sorts the button keys once. onCreateView then builds the whole view tree in code from
 * those fields. The loading types change three things: the box cannot be cancelled, a spinner is
 * added, and no buttons are built. Each button's key is turned into the option number that is
 * passed to the manager.
 */
package smart.resortuno.alertas;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.lib.Utils;

/**
 * Full-screen dialog of the establishment screens: a centred box with the title, the message and
 * one button per entry of the buttons map (ordered by their numeric key). A pressed button closes
 * the alert and goes to ManagerInterno.OptionButtonControl with the alert's identifier and the
 * button's key. Alert types 16 and 17 are loading boxes (spinner and text, no buttons); type 2 is
 * a toast that closes on a tap.
 */
public class AlertSR1 extends DialogFragment {

    /**
     * Of these types, only the two loading ones change what is built here; every other value gets
     * buttons, or a tap-to-close background when there are no buttons.
     */
    public static final int Tipo_Alerta_YESoNO_OK = 0;
    public static final int Tipo_Alerta_TOAST = 2;
    public static final int Tipo_Alerta_LOADING_TEXT = 16;
    public static final int Tipo_Alerta_LOADING_TEXT_EXTERNO = 17;

    /**
     * Null until init runs; onCreateView then falls back to the host activity.
     */
    private Context context;
    private String identificador = "";
    private String title = "";
    private String message = "";
    private int Tipo_Vista = 0;
    private int Tipo_Alerta = 0;
    /**
     * The keys are numbers written as strings; the TreeMap orders them as text, which is why
     * Array_Valores_Botones holds them sorted by number.
     */
    private TreeMap<String, String> Botones = new TreeMap<String, String>();
    private String[] Array_Valores_Botones = new String[0];

    public void init(Context context, String identificador_, String titulo, String mensaje_, int tipo_vista_, int tipo_Alerta_, TreeMap<String, String> botones_2) {
        this.context = context;
        this.identificador = identificador_;
        this.title = titulo;
        this.message = mensaje_;
        this.Tipo_Vista = tipo_vista_;
        this.Tipo_Alerta = tipo_Alerta_;
        // A null map keeps the empty default, which gives an alert with no buttons.
        if (botones_2 != null) this.Botones = botones_2;
        this.Array_Valores_Botones = Botones.keySet().toArray(new String[Botones.size()]);
        Arrays.sort(Array_Valores_Botones, new Comparator<String>() {
            public int compare(String lhs, String rhs) {
                // Numeric order, so "10" and "2" (text order "10","2") end up as "2","10"; each
                // key must parse as a float, or init throws NumberFormatException.
                return Float.valueOf(lhs).compareTo(Float.valueOf(rhs));
            }
        });
        // Loading boxes cannot be closed by back or by an outside tap; they stay until the caller
        // dismisses them.
        setCancelable(Tipo_Alerta != Tipo_Alerta_LOADING_TEXT && Tipo_Alerta != Tipo_Alerta_LOADING_TEXT_EXTERNO);
        // A translucent theme lets the dimmed fondo cover the screen behind the box.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Same alert, as built for the screens' manager: its buttons also go to
     * ManagerInterno.OptionButtonControl, and info_response (the data the alert is about) is not
     * sent with them.
     */
    public void init_m(Context context, String identificador_, String titulo, String mensaje_, int tipo_vista_, int tipo_Alerta_,
                       TreeMap<String, String> botones_2, boolean manager_interno, String info_response_) {
        init(context, identificador_, titulo, mensaje_, tipo_vista_, tipo_Alerta_, botones_2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context ctx = context != null ? context : getActivity();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window means the only shade is fondo's own semi-transparent black.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        int width = Utils.getWidthDevice(ctx);
        RelativeLayout fondo = new RelativeLayout(ctx);
        // Alpha 150 of 255 dims the screen behind the box without hiding it.
        fondo.setBackgroundColor(Color.argb(150, 0, 0, 0));

        LinearLayout caja = new LinearLayout(ctx);
        caja.setOrientation(LinearLayout.VERTICAL);
        caja.setGravity(Gravity.CENTER_HORIZONTAL);
        caja.setBackgroundColor(Color.WHITE);
        // For a 1080-pixel screen: padding 54 on each side, and a box 864 wide (80%) that is
        // centred in fondo.
        int margen = (int) (width * 0.05);
        caja.setPadding(margen, margen, margen, margen);
        RelativeLayout.LayoutParams lp_caja = new RelativeLayout.LayoutParams((int) (width * 0.8), RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp_caja.addRule(RelativeLayout.CENTER_IN_PARENT);
        fondo.addView(caja, lp_caja);

        boolean loading = Tipo_Alerta == Tipo_Alerta_LOADING_TEXT || Tipo_Alerta == Tipo_Alerta_LOADING_TEXT_EXTERNO;
        if (loading) {
            caja.addView(new ProgressBar(ctx));
        }
        if (Utils.checkStr(title)) {
            TextView titulo = new TextView(ctx);
            titulo.setText(title);
            titulo.setTextColor(Color.BLACK);
            titulo.setTextSize(18);
            titulo.setGravity(Gravity.CENTER);
            caja.addView(titulo);
        }
        if (Utils.checkStr(message)) {
            TextView mensaje = new TextView(ctx);
            mensaje.setText(message);
            mensaje.setTextColor(Color.DKGRAY);
            mensaje.setTextSize(15);
            mensaje.setGravity(Gravity.CENTER);
            caja.addView(mensaje);
        }
        if (!loading) {
            // Buttons are added in the numeric order built in init, with their labels taken from
            // the map.
            for (final String key : Array_Valores_Botones) {
                Button boton = new Button(ctx);
                boton.setText(Botones.get(key));
                boton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The alert closes before the manager is called, so the manager may open
                        // another alert straight away.
                        dismiss();
                        int option;
                        try {
                            // The key becomes the option number with any fraction dropped: "2"
                            // gives 2, and "1.5" gives 1.
                            option = (int) Float.parseFloat(key);
                        } catch (Exception e) {
                            option = 0;
                        }
                        ManagerInterno.OptionButtonControl(identificador, option);
                    }
                });
                caja.addView(boton);
            }
            // With no buttons, a tap anywhere on fondo closes any non-loading alert, since nothing
            // else would.
            if (Array_Valores_Botones.length == 0) {
                fondo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }
        return fondo;
    }
}
