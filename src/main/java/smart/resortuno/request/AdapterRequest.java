/*
 * Adapts ClassRequest items into list cells built in code rather than inflated from XML. Each cell
 * is a vertical LinearLayout containing a margin layout, which holds an icon image above a
 * single-line name. Cell sizes come from the device width and the margin_general given to the
 * constructor, at roughly half the device width. Child views are built once per cell and recycled
 * through ViewHolder tags. The template background, icon image and text attributes are reapplied
 * on every getView call. setParams fills name_module from the MODULES key once it is set.
 */
package smart.resortuno.request;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;

public class AdapterRequest extends ArrayAdapter<ClassRequest>
{

    /**
     * Filled lazily by setParams and stays "" until that runs.
     */
    String name_module="";
    int margin_general=0;
    public AdapterRequest(Context context, int textViewResourceId,int margin_general_)
    {
        super(context, textViewResourceId);
        margin_general=margin_general_;
    }

    @Override
    public void add(ClassRequest object)
    {
        super.add(object);
    }


    public void setParams(Context context)
    {
        // Loads only while name_module fails Utils.checkStr, so repeated calls do not reload it. A
        // failed lookup is swallowed and leaves the field as it was.
        if (!Utils.checkStr(name_module))
        {
            try {
                name_module = Funciones_Utilidades.Obtener_String_Key(context, "MODULES");
            } catch (Exception e) {/**VACIO**/}
        }
    }
    /*** holder view para el cache de las views **/
    static class ViewHolder
    {
        LinearLayout    layout_general;
        LinearLayout    layout_general_margin;
        CacheImageView  imagen_icon;
        TextView        text_icon;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        try
        {
            final ClassRequest ClassRequest1 = getItem(position);
            // Example: device width 1080 and margin_general 20 give width_item 520, height_item
            // 312 and an icon of 156. The inner box is 480 by 272, and the text margin is 8 (272 ×
            // 0.03 = 8.16, truncated).
            int width_item=(Utils.getWidthDevice(parent.getContext()))/2-margin_general;
            int height_item=(int)(((double)width_item)*0.60);
            int height_width_icon=(int)(((double)height_item)*0.50);
            int width_item_margin=(width_item-margin_general*2);
            int height_item_margin=(height_item-margin_general*2);
            int margin_text=(int)(((double)height_item_margin)*0.03);


            ViewHolder holder;
                // Sizes are applied only when a cell is created. A recycled convertView keeps its
                // original sizes, which still match while the device width and margin_general stay
                // the same.
                if (convertView==null)
                {
                    holder=new ViewHolder();
                    holder.layout_general=new LinearLayout(parent.getContext());
                    holder.layout_general.setLayoutParams(new AbsListView.LayoutParams(width_item, height_item));
                    holder.layout_general.setOrientation(LinearLayout.VERTICAL);
                    holder.layout_general.setGravity(Gravity.CENTER);


                    holder.layout_general_margin=new LinearLayout(parent.getContext());
                    LinearLayout.LayoutParams params_layout_general_margin=new LinearLayout.LayoutParams(width_item_margin,height_item_margin);
                    // Each margin equals the amount subtracted from each side above, so the inner
                    // layout plus its margins exactly fills the outer cell.
                    params_layout_general_margin.setMargins(margin_general,margin_general,margin_general,margin_general);
                    holder.layout_general_margin.setLayoutParams(params_layout_general_margin);
                    holder.layout_general_margin.setOrientation(LinearLayout.VERTICAL);
                    holder.layout_general_margin.setGravity(Gravity.CENTER);
                    holder.layout_general.addView(holder.layout_general_margin);


                    holder.imagen_icon=new CacheImageView(parent.getContext());
                    LinearLayout.LayoutParams params_imagen_iconr=new LinearLayout.LayoutParams(height_width_icon,height_width_icon);
                    params_imagen_iconr.setMargins(0,0,0,margin_text);

                    holder.imagen_icon.setLayoutParams(params_imagen_iconr);
                    holder.layout_general_margin.addView(holder.imagen_icon);



                    holder.text_icon=new TextView(parent.getContext());
                    LinearLayout.LayoutParams params_layout_text_icon=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                    holder.text_icon.setLayoutParams(params_layout_text_icon);
                    holder.text_icon.setGravity(Gravity.CENTER_HORIZONTAL);
                    holder.layout_general_margin.addView(holder.text_icon);

                    convertView=holder.layout_general;


                    // Storing the holder as the tag lets a recycled view skip rebuilding its
                    // children.
                    convertView.setTag(holder);
                } else
                {
                    holder=(ViewHolder) convertView.getTag();
                }


            // Background, icon and text are set on every call, not only on creation, because a
            // recycled cell may have shown a different item.
            Funciones_Utilidades.Obtener_Image_Template_Plus(parent.getContext(),holder.layout_general_margin,2,"PETITIONS_CELL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(1,parent.getContext()),height_width_icon,height_width_icon,0,0,2);


            Function_Images.LoadGlide(parent.getContext(), ClassRequest1.getKey_Icon(), holder.imagen_icon, height_width_icon, height_width_icon, ImageView.ScaleType.FIT_CENTER);
            Funciones_Utilidades.Pon_Atributos_texto_Full(ClassRequest1.getName(),parent.getContext(),"PETITIONS_CELL_ITEM_NAME_FONT",holder.text_icon,4,Gravity.CENTER,Utils.getTamanioMargenTemplatePorcent(parent.getContext()),0,Utils.getTamanioMargenTemplatePorcent(parent.getContext()),0);
            holder.text_icon.setSingleLine();

        }catch (Exception e)
        {
            // Any failure, including a null item, is only printed. convertView is still returned,
            // so it is the passed-in view, possibly null, if the error came before the new cell
            // was assigned.
            e.printStackTrace();
        }
        return convertView;
    }

}
