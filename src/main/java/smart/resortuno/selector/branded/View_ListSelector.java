/*
 * Builds the full-screen complex-selection view: a white root sized to the device, with a template
 * background image, a header with two texts and a vertical RecyclerView of establishments. Each
 * EstablishmentElastic becomes a DataListSelector, and every field is read in its own try, so a
 * getter that throws leaves only that field at its initial value. A missing first image falls back
 * to the DEFAULT_IMAGE key. The list goes through AdapterRecycler wrapped in an alpha-in adapter,
 * and taps reach the caller's Listener_Complex.
 */
package smart.resortuno.selector.branded;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator;

import smart.resortuno.R;
import normerex.introdestination.search.EstablishmentElastic;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.views.Utils_componets_View;

public class View_ListSelector {
    public static View getListComplexHotel(Context context, ArrayList<EstablishmentElastic> array_complejos, JsonNode nodoPrecarga, Listener_Complex listener_Complex){
        // One percent of the device width (10 px at 1080 px), halved for the header text margins.
        int margen =(int)(Utils.getWidthDevice(context)*0.01);
        LinearLayout view_Layout_content = (LinearLayout) Utils_componets_View.getView(0,context,Utils.getWidthDevice(context),Utils.getHeightDevice(context),49);
        view_Layout_content.setBackgroundColor(Color.WHITE);
        //Imagen de fondo
        Funciones_Utilidades.Obtener_Image_Template_Plus_Precarga(nodoPrecarga, context, view_Layout_content, 2, "BACKGROUND_COMPLEX_LIST_IMAGE", Utils.getTamanioImageDownload(1, MenuManager.getMe()), Utils.getWidthDevice(context), Utils.getHeightDevice(context),0,0,3,false);
        //Lista de cadena
        RecyclerView recyclerView = new RecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        List<DataListSelector> data = new ArrayList<>();
        // Entries keep the order of array_complejos; an entry whose conversion throws outside the
        // per-field tries is logged and skipped.
        for (int h = 0; h < array_complejos.size(); h++) {
            try{
                EstablishmentElastic ob = array_complejos.get(h);
                String name="";
                String city="";
                String image="";
                try{
                    name=ob.getName();
                }catch (Exception e){}
                try{
                    city=ob.getCity();
                }catch (Exception e){}
                try{
                    // When the image list is empty or absent, the exception path picks the default
                    // image. It reads from the shared node when one exists, and otherwise from
                    // nodoPrecarga.
                    image=String.valueOf(ob.getImages().get(0));
                }catch (Exception e){
                    try{
                        if( Funciones_Utilidades.node!=null) {
                            image = Funciones_Utilidades.ObtenerIdImagenForKey(context, "DEFAULT_IMAGE");
                        }else{
                            image = Funciones_Utilidades.ObtenerIdImagenForKeyAndNode(context, "DEFAULT_IMAGE",nodoPrecarga);
                        }

                    }catch (Exception o){
                    }
                }
                // The EstablishmentElastic itself is stored so that AdapterRecycler can return it
                // to the listener on click.
                DataListSelector fishData = new DataListSelector(name,"id", city,image,ob);
                data.add(fishData);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        AdapterRecycler mAdapter = new  AdapterRecycler(context, data,nodoPrecarga,listener_Complex);
        recyclerView.setAdapter(mAdapter);
        //Animaciones
        recyclerView.setItemAnimator(new SlideInUpAnimator());
        recyclerView.setAnimation(AnimationUtils.loadAnimation(context,R.anim.push_up_in));
        // Wraps mAdapter so rows fade in with an overshoot; setting it on the view replaces the
        // plain adapter set just above.
        AlphaInAnimationAdapter alphaAdapter = new AlphaInAnimationAdapter(mAdapter);
        alphaAdapter.setInterpolator(new OvershootInterpolator());
        recyclerView.setAdapter(alphaAdapter);
        //Contenido para el header
        //Altura del header
        int min_height_header =(int) (Utils.getWidthDevice(context) * 0.4);
        LinearLayout view_Layout_content_header = (LinearLayout) Utils_componets_View.getView(0,context,LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT,Gravity.CENTER_VERTICAL);
        view_Layout_content_header.setMinimumHeight(min_height_header);
        //definicion de los textview
        TextView text_welcome = new TextView(context);
        LinearLayout.LayoutParams lp_text_welcome = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        text_welcome.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        text_welcome.setLayoutParams(lp_text_welcome);
        view_Layout_content_header.addView(text_welcome);
        TextView text_destinations = new TextView(context);
        LinearLayout.LayoutParams lp_text_destinations = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        text_destinations.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        text_destinations.setLayoutParams(lp_text_destinations);
        view_Layout_content_header.addView(text_destinations);
        //establecemos atributos
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,Funciones_Utilidades.Obtener_String_Key_Precarga(context,"WELCOME_COMPLEX_LIST",nodoPrecarga),context,"WELCOME_COMPLEX_LIST_FONT",text_welcome,4,16,margen/2,0,margen/2,margen/2);
        Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga,Funciones_Utilidades.Obtener_String_Key_Precarga(context,"SELECT_DESTINATION",nodoPrecarga),context,"SELECT_COMPLEX_COMPLEX_LIST_FONT",text_destinations,4,16,margen/2,0,margen/2,0);
        //Metemos los contenidos en el layout general
        view_Layout_content.addView(view_Layout_content_header);
        view_Layout_content.addView(recyclerView);
        return view_Layout_content;
    }
}
