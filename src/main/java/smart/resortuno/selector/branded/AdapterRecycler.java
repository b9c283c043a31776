/*
 * Shows a list of DataListSelector entries as image cards built entirely in code, each as wide as
 * the device with its name and city centred over the image. onCreateViewHolder hands MyHolder an
 * empty LinearLayout, and the MyHolder constructor builds the image, progress bar, overlay and
 * text column inside it, sizing each from the device width. onBindViewHolder loads the entry's
 * image and styles the two texts. It also wires the overlay so it changes background while pressed
 * and passes the entry's EstablishmentElastic to the Listener_Complex on click. The adapter keeps
 * the list reference it was given, so the row count follows that list.
 */
package smart.resortuno.selector.branded;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Collections;
import java.util.List;

import smart.resortuno.R;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class AdapterRecycler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty list so getItemCount has a list to read, but the constructor always
     * replaces it with the caller's list reference, not a copy.
     */
    List<DataListSelector> data = Collections.emptyList();
    private Context context;
    /**
     * Used only for text styling, and only when Funciones_Utilidades.node is null at bind time.
     */
    private JsonNode nodoPrecarga;
    private Listener_Complex listener_Complex;

    public AdapterRecycler(Context context, List<DataListSelector> data,JsonNode nodoPrecarga,Listener_Complex listener_Complex) {
        this.context = context;
        this.data = data;
        this.nodoPrecarga=nodoPrecarga;
        this.listener_Complex=listener_Complex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same bare container; its children are created by MyHolder, so
        // viewType is not used.
        LinearLayout ll;
        RecyclerView.LayoutParams layoutParams;
        ll = new LinearLayout(context);
        layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        ll.setLayoutParams(layoutParams);
        AdapterRecycler.MyHolder holder = new AdapterRecycler.MyHolder(ll);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        // The cast holds because onCreateViewHolder only ever returns MyHolder instances.
        final  AdapterRecycler.MyHolder myHolder = (AdapterRecycler.MyHolder) holder;
        final DataListSelector current = data.get(position);
        try{
            // The requested size matches the ImageView built in MyHolder: on a 1080 px wide device
            // it is 1080 x 486 (1080 * 0.45), with the progress bar shown while loading.
            Function_Images.LoadImageGlidebyProgressCustomLoading(context, current.getImage(), myHolder.Hotel_Image,
                    myHolder.progressBar,Utils.getWidthDevice(context), (int) (Utils.getWidthDevice(context) * 0.45),"Wave");
            // Both branches apply the same font keys and numeric arguments; they differ only in
            // whether the style comes from the passed nodoPrecarga or from the shared node.
            if( Funciones_Utilidades.node==null) {
                Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga, current.getName(), context, "COMPLEX_NAME_COMPLEX_LIST_FONT", myHolder.Hotel_name, 4, 17, 0, 0, 0, 0);
                Funciones_Utilidades.Pon_Atributos_texto_Full_Precarga(nodoPrecarga, current.getCity(), context, "CITY_NAME_COMPLEX_LIST_FONT", myHolder.Hotel_city, 4, 17, 0, 0, 0, 0);
            }else{
                Funciones_Utilidades.Pon_Atributos_texto_Full(current.getName(), context, "COMPLEX_NAME_COMPLEX_LIST_FONT", myHolder.Hotel_name, 4, 17, 0, 0, 0, 0);
                Funciones_Utilidades.Pon_Atributos_texto_Full(current.getCity(), context, "CITY_NAME_COMPLEX_LIST_FONT", myHolder.Hotel_city, 4, 17, 0, 0, 0, 0);
            }
            // Set on every bind because holders are recycled and a row may still carry the
            // transparent pressed background from an earlier touch.
            myHolder.shadown.setBackgroundResource(R.drawable.cuadro_meetme2);
            // Gives press feedback: ACTION_DOWN clears the frame, and ACTION_UP or ACTION_CANCEL
            // restores it.
            myHolder.shadown.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    //Se pulsa en la imagen
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {

                        v.setBackgroundResource(R.drawable.transparente);

                        //se levanta de la imagen o se cancela la pulsacion
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        v.setBackgroundResource(R.drawable.cuadro_meetme2);
                    }
                    // Returning false leaves the event unconsumed, so the click listener set below
                    // still receives the tap.
                    return false;
                }
            });
            myHolder.shadown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the entry at click time through the bound position and hands its
                    // EstablishmentElastic to the listener.
                    listener_Complex.onSelectedComplex(data.get(position).getEstablishmentElastic());
                    Logger.debugSR1_Full(Function_Images.TAG_IMAGE_LOAD,"Pulsado en position: "+position+"hotel name: "+current.getName(),"");
                }
            });

        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        // Counts the list held in data, so an empty list shows no rows.
        return data.size();
    }

    /**
     * Holds the row's views and builds them in its constructor, so each row is constructed only
     * once per holder and is then reused by onBindViewHolder.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        RelativeLayout Layout_content;
        ImageView Hotel_Image;
        ProgressBar progressBar;
        RelativeLayout shadown;
        LinearLayout Layout_content_text;
        TextView Hotel_name;
        TextView Hotel_city;



        public MyHolder(View itemView) {
            super(itemView);
            // All sizes scale with the device width. At 1080 px: item 1080 x 486, lateral margin
            // 108, vertical margin 10 (10.8 truncated).
            int width_item_hotel= Utils.getWidthDevice(context);
            int height_item_hotel =(int)(Utils.getWidthDevice(context)*0.45);
            int margin_lateral=(int)(Utils.getWidthDevice(context)*0.1);
            int margin_vertical_item=(int)(Utils.getWidthDevice(context)*0.01);

            LinearLayout linearLayout_item;
            linearLayout_item = (LinearLayout) itemView;
            Layout_content = new RelativeLayout(context);
            // Taller than the image by the vertical margin, which leaves a strip (10 px at 1080 px
            // width) between consecutive cards.
            Layout_content.setLayoutParams(new AbsListView.LayoutParams(width_item_hotel, height_item_hotel + margin_vertical_item));
            linearLayout_item.addView(Layout_content);
            Hotel_Image = new ImageView(context);
            LinearLayout.LayoutParams params_imagen_hotel = new LinearLayout.LayoutParams(
                    width_item_hotel, height_item_hotel);
            Hotel_Image.setLayoutParams(params_imagen_hotel);
            Layout_content.addView(Hotel_Image);
            progressBar = new ProgressBar(context);
            RelativeLayout.LayoutParams params_progressBar = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,(int)(height_item_hotel*0.3));
            params_progressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
            progressBar.setLayoutParams(params_progressBar);
            Layout_content.addView(progressBar);
            // An overlay the exact size of the image, added after it so it sits on top and
            // receives the touches and clicks wired in onBindViewHolder.
            shadown = new RelativeLayout(context);
            RelativeLayout.LayoutParams params_content_relative = new RelativeLayout.LayoutParams(
                    width_item_hotel, height_item_hotel);
            shadown.setLayoutParams(params_content_relative);
            Layout_content.addView(shadown);
            Layout_content_text = new LinearLayout(context);
            RelativeLayout.LayoutParams params_content_text= new RelativeLayout.LayoutParams(
                    width_item_hotel-(margin_lateral*2) , height_item_hotel-(margin_lateral*2));
            Layout_content_text.setOrientation(LinearLayout.VERTICAL);
            params_content_text.addRule(RelativeLayout.CENTER_IN_PARENT);
            Layout_content_text.setGravity(Gravity.CENTER);
            Layout_content_text.setLayoutParams(params_content_text);
            Layout_content.addView(Layout_content_text);
            Hotel_name = new TextView(context);
            LinearLayout.LayoutParams params_Hotel_name = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The bottom margin of half the lateral margin (54 px at 1080 px) separates the name
            // from the city line.
            params_Hotel_name.setMargins(margin_lateral,0,margin_lateral,margin_lateral/2);
            Hotel_name.setLayoutParams(params_Hotel_name);
            Hotel_name.setGravity(Gravity.CENTER);
            // Long names are capped at two lines, with marquee ellipsizing.
            Hotel_name.setMaxLines(2);
            Hotel_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Layout_content_text.addView(Hotel_name);
            Hotel_city = new TextView(context);
            LinearLayout.LayoutParams params_Hotel_city= new LinearLayout.LayoutParams(
               LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_Hotel_city.setMargins(margin_lateral,0,margin_lateral,0);
            Hotel_city.setLayoutParams(params_Hotel_city);
            Hotel_city.setGravity(Gravity.CENTER);
            Hotel_city.setMaxLines(2);
            Hotel_city.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            Layout_content_text.addView(Hotel_city);
        }
    }

}
