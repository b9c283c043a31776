/*
 * Builds the establishment-list screen inside a caller-supplied LinearLayout. Both methods act on
 * the same Layout_Fondo. Cargar_Template_Inicial_All_Hotels sizes and styles it, then nests it in
 * a new click-absorbing outer layout that it returns. Cargar_Info_Inicial_All_Hotels appends an
 * optional welcome header and an animated vertical RecyclerView, with one DataListSelector per
 * EstablishmentElastic. Every size comes from the fragment or device dimensions, and text keys are
 * resolved through the shared Funciones_Stay.nodoPrecarga node.
 */
package normerex.introdestination.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import normerex.introdestination.config.Config_Static_COLOR;
import normerex.introdestination.functions.Funciones_Stay;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import smart.resortuno.R;
import smart.resortuno.config.Clase_Configuracion;
import normerex.introdestination.search.EstablishmentElastic;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.selector.branded.AdapterRecycler;
import smart.resortuno.selector.branded.DataListSelector;
import smart.resortuno.selector.branded.Listener_Complex;
import smart.resortuno.views.Utils_componets_View;

public class View_All_Hotels {

//Constructores Carga por defecto del fragment///////////
    public static View  Cargar_Template_Inicial_All_Hotels(Context context, LinearLayout Layout_Fondo) {

        // The outer layout takes the full fragment size from View_Tab_View_AND_Button and centres
        // its only child, Layout_Fondo.
        LinearLayout Layout_fondo_alert = new LinearLayout(context);
        Layout_fondo_alert.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams  lp_Layout_fondo_alert = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        Layout_fondo_alert.setLayoutParams(lp_Layout_fondo_alert);

        // An empty click listener makes this layout clickable, so taps on blank areas are consumed
        // here instead of reaching views behind it.
        Layout_fondo_alert.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { }
        });

        // Layout_Fondo gets the same fragment size, so it fills the outer layout, and any layout
        // params it already had are replaced.
        LinearLayout.LayoutParams lp_Layout_Fondo = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), View_Tab_View_AND_Button.getAltoFragment());
        Layout_Fondo.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        Layout_Fondo.setOrientation (LinearLayout.VERTICAL);
        Layout_Fondo.setLayoutParams(lp_Layout_Fondo);

        Layout_Fondo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) { }
        });

        Layout_Fondo.setBackgroundColor(Config_Static_COLOR.BACKGROUND_COLOR_FRAGMENT_DEFAULT);


        // Layout_Fondo must not already have a parent, since addView throws IllegalStateException
        // for a view attached elsewhere.
        Layout_fondo_alert.addView(Layout_Fondo);
         return Layout_fondo_alert;

    }
//Constructores Carga por defecto del fragment///////////




    //Constructores Carga por defecto del fragment///////////
    public static void  Cargar_Info_Inicial_All_Hotels(Context context, LinearLayout Layout_Fondo, ArrayList<EstablishmentElastic> ArrayListEstablishment,Listener_Complex listener_Complex) {


        // The welcome header is built only when the selector flag is false; otherwise the list
        // starts at the top of Layout_Fondo.
        if(!Clase_Configuracion.getSelectorNormeRex())
        {
            // Both sizes scale with device width. On a 1080-pixel-wide device margen is 10, the
            // header is at least 432 high, and margen / 2 gives the 5-pixel spacings passed below.
            int margen = (int) (Utils.getWidthDevice(context) * 0.01);
            int min_height_header = (int) (Utils.getWidthDevice(context) * 0.4);

            // 0: linear layout component
            LinearLayout view_Layout_content_header = (LinearLayout) Utils_componets_View.getView(0, context, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            view_Layout_content_header.setMinimumHeight(min_height_header);


            TextView text_welcome = new TextView(context);
            LinearLayout.LayoutParams lp_text_welcome = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            text_welcome.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            text_welcome.setLayoutParams(lp_text_welcome);
            view_Layout_content_header.addView(text_welcome);

            TextView text_destinations = new TextView(context);
            LinearLayout.LayoutParams lp_text_destinations = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            text_destinations.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            text_destinations.setLayoutParams(lp_text_destinations);
            view_Layout_content_header.addView(text_destinations);

            // Text and font for each header line are looked up by key in
            // Funciones_Stay.nodoPrecarga, the same node later handed to the adapter.
            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context,"WELCOME_COMPLEX_LIST",Funciones_Stay.nodoPrecarga), context, "WELCOME_COMPLEX_LIST_FONT", text_welcome, 4, 16, margen / 2, 0, margen / 2, margen / 2);
            Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(Funciones_Stay.nodoPrecarga, Funciones_Utilidades.Obtener_String_Key_Precarga(context,"SELECT_DESTINATION",Funciones_Stay.nodoPrecarga), context, "SELECT_COMPLEX_COMPLEX_LIST_FONT", text_destinations, 4, 16, margen / 2, 0, margen / 2, 0);


            // The header is added before the RecyclerView, so it sits above the list in the
            // vertical Layout_Fondo.
            Layout_Fondo.addView(view_Layout_content_header);
        }



        RecyclerView recyclerView;



        recyclerView= new RecyclerView(context);

        LinearLayoutManager layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        List<DataListSelector> data = new ArrayList<>();


        // ArrayListEstablishment must be non-null, because size() is called outside any try; an
        // empty list gives an empty adapter.
        for (int h = 0; h < ArrayListEstablishment.size(); h++) {


            try {
                EstablishmentElastic ob = ArrayListEstablishment.get(h);


                // Each field starts as an empty string and keeps it if its getter throws, so one
                // bad field does not drop the entry.
                String name = "";
                try {
                    name = ob.getName();
                } catch (Exception e) {
                }

                String city = "";

                try
                {
                    city = ob.getCity();
                }
                catch (Exception e)
                {

                }

                String image = "";

                // If the image list is null or empty, get(0) throws and the DEFAULT_IMAGE key
                // lookup supplies the value; if that also fails, image stays empty.
                try {
                    image = String.valueOf(ob.getImages().get(0));
                } catch (Exception e) {
                    try {


                        image = Funciones_Utilidades.ObtenerIdImagenForKey(context,  "DEFAULT_IMAGE");
                    } catch (Exception e2) {
                    }

                }

                // The second argument is always the literal "id", and the EstablishmentElastic
                // itself is passed along with the display strings.
                DataListSelector fishData = new DataListSelector(name, "id", city, image, ob);
                data.add(fishData);


            } catch (Exception e) {
                // Any other failure is printed and that entry is skipped, so the list can be
                // shorter than the input.
                e.printStackTrace();
            }
        }

        AdapterRecycler mAdapter = new AdapterRecycler(context, data,Funciones_Stay.nodoPrecarga,listener_Complex);
        recyclerView.setAdapter(mAdapter);
        // The item animator handles items added, removed or moved later, while setAnimation
        // attaches push_up_in to the RecyclerView as a whole.
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        recyclerView.setAnimation(AnimationUtils.loadAnimation(context,R.anim.push_up_in));
        // The alpha adapter wraps mAdapter and replaces it on the RecyclerView two lines down, so
        // mAdapter still supplies the items while the wrapper adds an overshooting fade-in.
        AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(mAdapter);
        alphaAdapter.setInterpolator(new OvershootInterpolator());
        recyclerView.setAdapter(alphaAdapter);

        Layout_Fondo.addView(recyclerView);


    }


}
