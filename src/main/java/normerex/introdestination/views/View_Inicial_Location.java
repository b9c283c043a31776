/*
 * Builds a full-screen prompt that offers to start a stay at a given establishment.
 * Cargar_Template_Inicial_Location wraps the caller's Layout_Fondo in a centered outer container,
 * turns Layout_Fondo into a black vertical column sized to the fragment, and returns the outer
 * view. Cargar_Info_Inicial_Location then fills that same Layout_Fondo with a header photo, a
 * location icon, three texts, a start button and an underlined decline link. All sizes derive from
 * the screen and fragment dimensions read from View_Tab_View_AND_Button. The class keeps no state;
 * the two methods share only the Layout_Fondo passed to both.
 */
package normerex.introdestination.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.config.Config_Static_FONTS;
import normerex.introdestination.config.Config_Static_IMAGES;
import normerex.introdestination.functions.Funciones_Stay;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsSelector;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Fragment;

import java.util.TreeMap;

import smart.resortuno.modulos.Establishment;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.modulos.User_Info;
import smart.resortuno.modulos.Utilidades;
import smart.resortuno.views.Utils_componets_View;

/**
 * Holds only static builders; nothing is cached between calls, so each call creates fresh views.
 */
public class View_Inicial_Location {


    /**
     * Returns the outer container, not Layout_Fondo. Layout_Fondo now has that container as its
     * parent, so the caller must attach the returned view; adding Layout_Fondo to another parent
     * would make Android throw an IllegalStateException.
     */
    public static View Cargar_Template_Inicial_Location(final Context context, final LinearLayout Layout_Fondo)
    {

        LinearLayout Layout_fondo_alert=new LinearLayout(context);
        Layout_fondo_alert.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp_Layout_fondo_alert= new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);
        // Setting any OnClickListener makes the view clickable, so taps on this container are
        // consumed here instead of reaching views underneath, even though the handler does
        // nothing.
        Layout_fondo_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });

        // Layout_Fondo gets the same fragment width and height as the outer container, so it fills
        // it exactly.
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(),View_Tab_View_AND_Button.getAltoFragment());

        Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER);
        Layout_Fondo.setOrientation(LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);
        // Same empty-click technique as the outer container, so taps on the black background are
        // swallowed.
        Layout_Fondo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        });
        Layout_Fondo.setBackgroundColor(Color.BLACK);

        Layout_fondo_alert.addView(Layout_Fondo);

        return Layout_fondo_alert;
    }

    /**
     * Adds the screen's content to Layout_Fondo in top-to-bottom order. Any exception during
     * building is caught at the end and ignored, so the screen keeps whatever views were added
     * before the failure.
     */
    public static void Cargar_Info_Inicial_Location(final Context context, LinearLayout Layout_Fondo, final Establishment establishment)
    {
        try {
            //Info of screen and difference size.
            int alto_pantalla = View_Tab_View_AND_Button.getAltoPantalla();
            int ancho_pantalla = View_Tab_View_AND_Button.getAnchoPantalla();

            // Worked example with screen 1000x2000 and fragment height 1800: image 700 high,
            // content 1100, upper row min 605, icon area 211, lower row 495, button 173, decline
            // text 495 - (int)(173*1.3 = 224.9) = 271, side margins 40, text and button width 920,
            // text top margins 80 and 40.
            int alto_image_hotel = (int) (alto_pantalla * 0.35);
            int ancho_image_hotel = ancho_pantalla;
            int alto_content_info = View_Tab_View_AND_Button.getAltoFragment() - alto_image_hotel;
            // The upper row wraps its content so it can grow past the minimum when the texts wrap;
            // the minimum is applied further down.
            int alto_content_info_superior = LinearLayout.LayoutParams.WRAP_CONTENT;
            int alto_content_info_superior_min = (int) (alto_content_info * 0.55);
            int alto_content_icon_localization = (int) (alto_content_info_superior_min * 0.35);
            int alto_content_info_inferior = alto_content_info - alto_content_info_superior_min;
            int alto_content_button = (int) (alto_content_info_inferior * 0.35);
            // The decline link gets whatever lower-row height remains after subtracting 1.3 button
            // heights; with the example values that is 271.
            int alto_content_text_no_download = alto_content_info_inferior - ((int) (alto_content_button * 1.3));
            int margen_lateral = (int) (ancho_pantalla * 0.04);
            int margen_lateral_text = (int) (ancho_pantalla * 0.04);
            int ancho_text = ancho_pantalla - (margen_lateral_text * 2);
            int ancho_content_button = ancho_pantalla - (margen_lateral * 2);
            int margen_top_text_parece_top = (int) (alto_pantalla * 0.04);
            int margen_top_text_parece = (int) (alto_pantalla * 0.02);

            //Layout principal
            LinearLayout view_content_location = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_pantalla, View_Tab_View_AND_Button.getAltoFragment(), 0, 0, 0, 0);//Contiene hotel y servicios
            view_content_location.setGravity(Gravity.TOP | Gravity.CENTER);
            Layout_Fondo.addView(view_content_location);

            //Imagen
            ImageView imagen_location_hotel = new ImageView(context);
            LinearLayout.LayoutParams params_imagen_location_hotel = new LinearLayout.LayoutParams(ancho_image_hotel, alto_image_hotel);
            params_imagen_location_hotel.setMargins(0, 0, 0, 0);// Izquierda - l, Arriba - t, Derecha - r, Abajo - b);
            imagen_location_hotel.setLayoutParams(params_imagen_location_hotel);
            imagen_location_hotel.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view_content_location.addView(imagen_location_hotel);

            // Starts from the id registered for the key "DEFAULT_IMAGE". Only the first entry of a
            // non-null, non-empty images list replaces it, so a null or empty list keeps the
            // default.
            String id_image = String.valueOf(Funciones_Utilidades.ObtenerIdImagenForKey(SelectorContextKt.getContext(), "DEFAULT_IMAGE"));
            if (establishment.getimages() != null && establishment.getimages().size() > 0){
                id_image = String.valueOf(establishment.getimages().get(0));
            }

            imagen_location_hotel.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The computed width and height are passed as the target size, so the image is
            // requested at the size it is displayed.
            Function_Images.LoadGlide(context,id_image,imagen_location_hotel, ancho_image_hotel, alto_image_hotel, ImageView.ScaleType.CENTER_CROP);

            //fila superior: icono y textos.
            LinearLayout view_content_info_1 = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_pantalla, alto_content_info_superior, 0, 0, 0, 0);

            // Applies the 55% minimum height to the wrap-content row, so short content still
            // reserves that space.
            view_content_info_1.setMinimumHeight(alto_content_info_superior_min);

            view_content_location.addView(view_content_info_1);


            //imagen del icon de ubicación.
            int margen_icon_location = (int) (alto_content_icon_localization * 0.3);
            int icon_location_alto = alto_content_icon_localization - margen_icon_location;

            ImageView imagen_location_icon = new ImageView(context);

            // The icon view spans the full screen width, and FIT_CENTER keeps the drawable
            // centered and uncropped within it.
            LinearLayout.LayoutParams params_imagen_location_icon = new LinearLayout.LayoutParams(ancho_pantalla, icon_location_alto);
            params_imagen_location_icon.setMargins(0, margen_icon_location, 0, 0);// Izquierda - l, Arriba - t, Derecha - r, Abajo - b);
            imagen_location_icon.setLayoutParams(params_imagen_location_icon);
            imagen_location_icon.setScaleType(ImageView.ScaleType.FIT_CENTER); //Centro escalado.
            imagen_location_icon.setImageResource(Config_Static_IMAGES.VIEW_INICIAL_LOCATION_ICON_LOCATION);

            view_content_info_1.addView(imagen_location_icon);

            //Texto Parece
            TextView TextView_Parece = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Parece = new LinearLayout.LayoutParams(ancho_text, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView_Parece.setMargins(margen_lateral_text, margen_top_text_parece_top, margen_lateral_text, 0);
            TextView_Parece.setGravity(Gravity.CENTER);
            TextView_Parece.setLayoutParams(lp_TextView_Parece);
            TextView_Parece.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_PARECE);
            TextView_Parece.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,16));
            TextView_Parece.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            TextView_Parece.setText(Funciones_Utilidades.Obtener_String_Key(context, "IT_LOOKS_LIKE_YOURE_AT"));
            // Single line with an end ellipsis, so a long translation cannot push the rows below
            // it down.
            TextView_Parece.setSingleLine();
            TextView_Parece.setEllipsize(TextUtils.TruncateAt.END);
            view_content_info_1.addView(TextView_Parece);

            //Nombre del Hotel
            TextView TextView_Name_Hotel = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Name_Hotel = new LinearLayout.LayoutParams(ancho_text, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView_Name_Hotel.setMargins(margen_lateral_text, 0, margen_lateral_text, 0);
            TextView_Name_Hotel.setGravity(Gravity.CENTER);
            TextView_Name_Hotel.setLayoutParams(lp_TextView_Name_Hotel);
            TextView_Name_Hotel.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_HOTEL_NAME);
            TextView_Name_Hotel.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,16));
            TextView_Name_Hotel.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS_BOLD, context));
            // The establishment name comes straight from the model; names longer than the text
            // width are cut with an ellipsis by the next two lines.
            TextView_Name_Hotel.setText(establishment.getname());
            TextView_Name_Hotel.setSingleLine();
            TextView_Name_Hotel.setEllipsize(TextUtils.TruncateAt.END);
            view_content_info_1.addView(TextView_Name_Hotel);

            //Descargar.
            TextView TextView_Donwload = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Donwload = new LinearLayout.LayoutParams(ancho_text, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp_TextView_Donwload.setMargins(margen_lateral_text, margen_top_text_parece, margen_lateral_text, 0);
            TextView_Donwload.setGravity(Gravity.CENTER);
            TextView_Donwload.setLayoutParams(lp_TextView_Donwload);
            TextView_Donwload.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_DONWLOAD_HOTEL);
            TextView_Donwload.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
            TextView_Donwload.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            TextView_Donwload.setText(Funciones_Utilidades.Obtener_String_Key(context, "WANT_TO_DOWNLOAD_HOTEL_AND_SERVICES"));
            // Unlike the two texts above, this one is not single-line, so it may wrap, and the
            // wrap-content upper row grows to fit it.
            view_content_info_1.addView(TextView_Donwload);



            //fila 2. Boton y texto No-quiero-descargar.
            LinearLayout view_content_info_2 = (LinearLayout) Utils_componets_View.getView_Margen(0, context, ancho_pantalla, alto_content_info_inferior, 0, 0, 0, 0);
            view_content_location.addView(view_content_info_2);

            //Boton ***COMENZAR ESTANCIA***
            final TextView TextView_Button_Action = new TextView(context);
            LinearLayout.LayoutParams lp_TextView_Button_Action = new LinearLayout.LayoutParams(ancho_content_button, alto_content_button);
            lp_TextView_Button_Action.setMargins(margen_lateral, margen_lateral, margen_lateral, 0);
            TextView_Button_Action.setGravity(Gravity.CENTER);
            TextView_Button_Action.setLayoutParams(lp_TextView_Button_Action);
            TextView_Button_Action.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_TEXT_BUTTON);
            TextView_Button_Action.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,16));
            TextView_Button_Action.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            TextView_Button_Action.setText(Funciones_Utilidades.Obtener_String_Key(context, "BEGIN_MY_STAY"));
            TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON);
            view_content_info_2.addView(TextView_Button_Action);


            TextView_Button_Action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // If the user is already in a stay for this establishment, the code records a
                    // navigation entry and opens fragment 2 directly. Otherwise it calls
                    // LoadInfoStaySR1. Any exception, including from reading the user info, also
                    // falls back to LoadInfoStaySR1, so a tap always tries one of the two paths.
                    try {
                        User_Info user_info = Funciones_Utilidades.Obtener_Info_User(context);
                        if (user_info.checkUserInComplexStay(establishment.getid_Establishment())) {
                            // The establishment id is passed to the navigation entry as a string
                            // under the key "establishment".
                            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                            parametros_tree.put("establishment", String.valueOf(establishment.getid_Establishment()));
                            Navegacion navegacion = new Navegacion(2, 0, parametros_tree);
                            // The entry is pushed onto the stay navigation store before the
                            // fragment is shown, so the store already holds it when the fragment
                            // is displayed.
                            Almacen_Navegacion_Stay.Aniadir_Elemento(navegacion);
                            Gestion_Fragment.show(2, SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(2));
                        } else {
                            Funciones_Stay.LoadInfoStaySR1(context, establishment, UtilsSelector.net);
                        }
                    } catch (Exception e) {
                        Funciones_Stay.LoadInfoStaySR1(context, establishment, UtilsSelector.net);
                    }
                }
            });

            // Gives pressed feedback by swapping the background color while the finger is down.
            TextView_Button_Action.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // Only DOWN, UP and CANCEL change the color. CANCEL covers gestures taken over
                    // by a parent, so the button never stays stuck in the focus color.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON_FOCUS);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        TextView_Button_Action.setBackgroundColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_BACKGROUND_COLOR_BUTTON);
                    }

                    // Returning false leaves the event unconsumed, so the normal click handling
                    // still runs and onClick fires; returning true would swallow the tap.
                    return false;
                }
            });

            //texto inferior No quiero descargar ahora.
            final TextView TextView_No_quiero_descargar = new TextView(context);
            // Full screen width and the leftover lower-row height, with the text centered in both
            // directions, so the whole band below the button is tappable.
            LinearLayout.LayoutParams lp_TextView_No_quiero_descargar = new LinearLayout.LayoutParams(ancho_pantalla, alto_content_text_no_download);
            lp_TextView_No_quiero_descargar.setMargins(0, 0, 0, 0);
            TextView_No_quiero_descargar.setGravity(Gravity.CENTER);
            TextView_No_quiero_descargar.setLayoutParams(lp_TextView_No_quiero_descargar);
            TextView_No_quiero_descargar.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_NO_DOWNLOAD);
            TextView_No_quiero_descargar.setTextSize(Funciones_Utilidades.obtener_tam_letra_relativo(context,14));
            TextView_No_quiero_descargar.setTypeface(Utilidades.Poner_Tipografia(Config_Static_FONTS.FONT_OPEN_SANS, context));
            TextView_No_quiero_descargar.setText(Funciones_Utilidades.Obtener_String_Key(context, "I_DONT_WANT_TO_DOWNLOAD_NOW"));
            view_content_info_2.addView(TextView_No_quiero_descargar);

            //Subraya el texto
            Utilidades.Texto_Subrayado(TextView_No_quiero_descargar);


            TextView_No_quiero_descargar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Declining only steps back in the stay navigation store; no user or
                    // establishment data is touched.
                    Almacen_Navegacion_Stay.Back_Navegation_View();

                }
            });

            TextView_No_quiero_descargar.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        TextView_No_quiero_descargar.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_NO_DOWNLOAD_FOCUS);
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        TextView_No_quiero_descargar.setTextColor(Config_Static_COLOR.VIEW_INICIAL_LOCATION_NO_DOWNLOAD);
                    }

                    // Returning false here also keeps the click listener working, with the color
                    // swap serving only as visual feedback.
                    return false;
                }
            });

        }
        catch (Exception ex){
        }

    }
}
