/*
 * Builds a full-screen geolocation prompt made of a background image, a location icon, white
 * explanatory text and a button-like TextView that changes colour while pressed. As in the hotel
 * list, the template method sizes Layout_Fondo to the fragment and nests it in a click-absorbing
 * outer layout, and the info method adds content to that same Layout_Fondo. Content sizes are
 * fractions of the screen dimensions held by View_Tab_View_AND_Button, not of the fragment size.
 * The button's click listener is empty, so pressing it only changes its colour.
 */
package normerex.introdestination.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.config.Config_Static_IMAGES;

import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_Inicial_Geolocalizacion {


//Constructores Carga por defecto del fragment///////////
    public static View Cargar_Template_Inicial_Geolocation(Context context, LinearLayout Layout_Fondo) {

        // The outer layout is centred and sized to the fragment; its empty click listener makes it
        // clickable, so taps on it do not fall through to views behind.
        LinearLayout Layout_fondo_alert = new LinearLayout(context);
        Layout_fondo_alert.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams  lp_Layout_fondo_alert = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
        Layout_fondo_alert.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { }
        });

        // Layout_Fondo becomes vertical, top-centred and fragment-sized. It must have no parent
        // yet, or the addView below throws IllegalStateException.
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setOrientation (LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        // Layout_Fondo is made clickable for the same reason as the outer layout.
        Layout_Fondo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { }
        });

        Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);
        Layout_fondo_alert.addView(Layout_Fondo);
         return Layout_fondo_alert;

    }



    public static void  Cargar_Info_Inicial_Geolocation(Context context, LinearLayout Layout_Fondo) {



        //Tamaños///////////////////
        //Inicializo Variables RESPONSIVE//////////////////////////////

        final int alto_pantalla = View_Tab_View_AND_Button.getAltoPantalla();
        // On a 1080x1920 screen the icon is 288 high with a 384 top margin, the side margin is 54,
        // text and button are 972 wide, the button is 192 high and the text top margin is 38.
        final int ancho_pantalla = View_Tab_View_AND_Button.getAnchoPantalla();

        final int alto_fragment= View_Tab_View_AND_Button.getAltoFragment();
        final int ancho_fragment= View_Tab_View_AND_Button.getAnchoFragment();

        int alto_icono_location=(int)(alto_pantalla*0.15);
        int margen_lateral  =(int)(ancho_pantalla*0.05);
        // Subtracting both side margins keeps the button plus its margins exactly one screen wide:
        // 54 + 972 + 54 = 1080.
        int ancho_boton_geolocalizar=ancho_pantalla-(margen_lateral*2);
        int ancho_texto_geolocalizar=ancho_pantalla-(margen_lateral*2);

        int alto_boton_geolocalizar=(int)(alto_pantalla*0.1);
        int margen_top_location=(int)(alto_pantalla*0.2);
        int margen_top_text    =(int)(alto_pantalla*0.02);

        int margen_vertical    =(int)(alto_pantalla*0.02);


        //Inicializo Variables RESPONSIVE//////////////////////////////
        //Tamaños///////////////////

        // 1: relative layout component
        RelativeLayout view_relative_background = (RelativeLayout) Utils_componets_View.getView(1, context,ancho_pantalla,alto_pantalla);
        Layout_Fondo.addView(view_relative_background);
        //**********************************************************************************
        ImageView imagen_view_background = new ImageView(context);
        LinearLayout.LayoutParams  params_imagen_view_background = new LinearLayout.LayoutParams(ancho_pantalla,alto_pantalla);
        imagen_view_background.setLayoutParams(params_imagen_view_background);
        // CENTER_CROP fills the whole screen area and trims the image edges rather than leaving
        // empty bands.
        imagen_view_background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imagen_view_background.setImageResource(Config_Static_IMAGES.VIEW_INICIAL_GEOLOCATION_BACKGROUND);
        view_relative_background.addView(imagen_view_background);
        //**********************************************************************************


        // 0: linear layout component
        LinearLayout view_content = (LinearLayout) Utils_componets_View.getView(0, context,ancho_pantalla,alto_pantalla);
        // Top gravity with horizontal centring means the icon's top margin fixes the vertical
        // position of everything below it.
        view_content.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        view_relative_background.addView(view_content);

        //**********************************************************************************
        ImageView imagen_location_icon = new ImageView(context);
        LinearLayout.LayoutParams  params_imagen_location_icon = new LinearLayout.LayoutParams(ancho_pantalla,alto_icono_location);
        params_imagen_location_icon.setMargins(0, margen_top_location, 0, 0);
        imagen_location_icon.setLayoutParams(params_imagen_location_icon);
        // FIT_CENTER scales the image to fit inside the screen-wide, icon-high row while keeping
        // its aspect ratio.
        imagen_location_icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imagen_location_icon.setImageResource(Config_Static_IMAGES.VIEW_INICIAL_LOCATION_ICON_LOCATION);
        view_content.addView(imagen_location_icon);
        //**********************************************************************************

        //**********************************************************************************
        final TextView TextView_info_location =new TextView(context);
        LinearLayout.LayoutParams lp_TextView_info_location = new LinearLayout.LayoutParams(ancho_texto_geolocalizar,LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView_info_location.setGravity(Gravity.CENTER_HORIZONTAL);
        lp_TextView_info_location.setMargins(0, margen_top_text, 0, 0);
        TextView_info_location.setLayoutParams(lp_TextView_info_location);
        TextView_info_location.setTextColor(Color.parseColor("#ffffff"));
        TextView_info_location.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,15));
        TextView_info_location.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
        // The message is fixed text set here, not looked up by key as in the hotel list header.
        String mensaje_geolocation="Para poder darte un servicio con la máxima calidad necesitamos que te geolocalices, será un momentito.";
        TextView_info_location.setText(mensaje_geolocation);
        view_content.addView(TextView_info_location);
        //**********************************************************************************



        //**********************************************************************************
        final TextView TextView_Button_Action  =new TextView(context);;
        LinearLayout.LayoutParams lp_TextView_Button_Action = new LinearLayout.LayoutParams(ancho_boton_geolocalizar,alto_boton_geolocalizar);
        // The top margin reuses the side margin, placing the button margen_lateral below the text,
        // with no bottom margin.
        lp_TextView_Button_Action.setMargins(margen_lateral, margen_lateral, margen_lateral, 0);
        TextView_Button_Action.setGravity(Gravity.CENTER);
        TextView_Button_Action.setLayoutParams(lp_TextView_Button_Action );
        TextView_Button_Action.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_TEXT_BUTTON);
        TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,16));
        TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS,context));
        String mensaje_boton_location="GEOLOCALIZAR";
        TextView_Button_Action.setText(mensaje_boton_location);
        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON);




        view_content.addView(TextView_Button_Action);
        // The empty click listener makes the TextView clickable, so its own touch handling accepts
        // ACTION_DOWN. That lets the view keep receiving ACTION_UP and ACTION_CANCEL, which the
        // touch listener needs to restore the normal colour.
        TextView_Button_Action.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });

        TextView_Button_Action.setOnTouchListener(new View.OnTouchListener()
        {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A press switches to the focus colour; a release, or a cancel sent when a parent
                // takes over the gesture, restores the normal colour.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON_FOCUS);

                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_GEOLOCATION_BACKGROUND_COLOR_BUTTON);
                }

                // Returning false leaves the event unconsumed by this listener, so the view's
                // standard touch handling still runs and can fire the click listener.
                return false;
            }
        });

        //**********************************************************************************

    }

}
