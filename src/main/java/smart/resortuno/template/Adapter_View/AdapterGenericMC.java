/*
 * Builds one list cell per Modulo_Generico entirely in code, with no XML layout. getView creates a
 * RelativeLayout tree only when no recycled view is passed in, keeps its children in a ViewHolder
 * stored as the view's tag, and then rebinds on every call: the discount badge, the open/closed
 * and price line, the main and rating images, the decoration, the category tag and the title. All
 * sizes are fractions of the device width, so cells scale with the screen. Modules that
 * FuncionesTripAdvisor reports as external get an extra rating row and take their picture from a
 * different list. Almost every step has its own catch, so a failing piece leaves only that part of
 * the cell unset.
 */
package smart.resortuno.template.Adapter_View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clean.data.frameworks.libImages.Function_Images;
import clean.data.frameworks.libImages.Function_Template;

import java.util.ArrayList;

import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.FuncionesTripAdvisor;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.template.Function_View.Generic_MC.Function_GenericMC;
import smart.resortuno.utils.Class_ItemType_Id;
import smart.resortuno.utils.UtilsCampaignVoucher;
import smart.resortuno.views.Utils_componets_View;

public class AdapterGenericMC extends ArrayAdapter<Modulo_Generico> {

    /**
     * Only delegates to ArrayAdapter.add; items are appended in call order and shown in that
     * order.
     */
    @Override
    public void add(Modulo_Generico object) {
        super.add(object);
    }

    /**
     * Static, so every adapter instance shares one value, and each constructor call overwrites it
     * for all of them. The discount lookup below reads this adapter's own value instead.
     */
    public static int id_voucher = -1;

    /**
     * Per-instance copy of the constructor argument, passed to getTextDiscount so each adapter
     * keeps its own voucher even after another constructor call rewrites the static field.
     */
    private int id_voucher_adapter = -1;

    /**
     * ************************* Constructor *******************************
     */
    public AdapterGenericMC(Context context, int textviewresourceid, int id_voucher) {
        super(context, textviewresourceid);
        // Assigns the static field through an instance reference, so this write is seen by every
        // adapter of this class.
        this.id_voucher = id_voucher;
        this.id_voucher_adapter = id_voucher;
    }

    /**
     * **************** Pon los datos en el preview del list item ***********
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Stays null until a holder is built or read from the recycled view's tag; the title
        // styling after the main try dereferences it.
        ViewHolder vh = null;
        Modulo_Generico modulo_generico;
        int margen;
        try {
            modulo_generico = getItem(position);

            int main_margin;
            int height_item_image, width_item_image, height_text_extra,
                    width_image_small, margen_topPading,
                    margen_top_details, min_width_discount, min_height_discount;

            width_item_image = (int) (Utils.getWidthDevice(parent.getContext()));

            height_item_image = (int) (Utils.getWidthDevice(parent.getContext()) * 0.46);
            height_text_extra = (int) (Utils.getWidthDevice(parent.getContext()) * 0.07);

            width_image_small = (int) (width_item_image * 0.3);

            main_margin = (int) (Utils.getWidthDevice(parent.getContext()) * 0.02);

            margen = (int) (Utils.getWidthDevice(parent.getContext()) * 0.02);
            margen_topPading = (margen / 10);

            margen_top_details = (int) (height_item_image * 0.10);

            min_width_discount = (int) (Utils.getWidthDevice(parent.getContext()) * 0.18);

            min_height_discount = (int) (Utils.getWidthDevice(parent.getContext()) * 0.07);

            // The view tree is built only for a fresh cell. A recycled view keeps the structure it
            // was created with, including whether it got the rating row, and only its content is
            // rebound below.
            if (((convertView == null))) {

                /* **** General Layout **** */
                vh = new ViewHolder();
                vh.layout_general = new RelativeLayout(parent.getContext());
                vh.layout_general
                        .setLayoutParams(new AbsListView.LayoutParams(width_item_image, height_item_image));
                vh.layout_general.setGravity(Gravity.BOTTOM | Gravity.LEFT);

                /* VIEW IMAGE CARGAR IMAGEN */
                vh.Image_frame_category = new CacheImageView(parent.getContext());
                // Generated ids are what the RelativeLayout ABOVE rules further down refer to, so
                // each child that is an anchor needs one before the rules are added.
                vh.Image_frame_category.setId(Utils.getNumberId());
                LinearLayout.LayoutParams layoutparams_solo = new LinearLayout.LayoutParams(width_item_image,
                        height_item_image);
                vh.Image_frame_category.setLayoutParams(layoutparams_solo);
                // Children are added in drawing order: photo first, then progress bar, then the
                // decoration overlay, so text and badges added later sit on top of the image.
                vh.layout_general.addView(vh.Image_frame_category);

                /* VIEW ProgressBar CARGAR IMAGEN */
                vh.progressBar = new ProgressBar(parent.getContext());
                RelativeLayout.LayoutParams params_ProgressBar = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, (int) (height_item_image * 0.30));
                params_ProgressBar.addRule(RelativeLayout.CENTER_IN_PARENT);
                vh.progressBar.setLayoutParams(params_ProgressBar);
                vh.layout_general.addView(vh.progressBar);

                /* CARGAR IMAGEN DECORATION */
                vh.Image_frame_decoration = new LinearLayout(parent.getContext());
                vh.Image_frame_decoration.setId(Utils.getNumberId());
                LinearLayout.LayoutParams frame_decoration_params = new LinearLayout.LayoutParams(width_item_image,
                        height_item_image);
                vh.Image_frame_decoration.setLayoutParams(frame_decoration_params);
                vh.layout_general.addView(vh.Image_frame_decoration);

                int id_text_name = Utils.getNumberId();
                int id_tag_category = Utils.getNumberId();

                /* CARGAR LINEA CALENDARIO */

                int id_layout_content_extra_line = Utils.getNumberId();

                vh.layout_content_extra_line = new LinearLayout(parent.getContext());
                RelativeLayout.LayoutParams params_layout_content_extra_line = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                // Left and bottom margins keep the price line off the cell's bottom-left corner;
                // ALIGN_PARENT_BOTTOM below anchors it there.
                params_layout_content_extra_line.setMargins(main_margin, 0, 0, main_margin);

                vh.layout_content_extra_line.setOrientation(LinearLayout.HORIZONTAL);

                params_layout_content_extra_line.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                vh.layout_content_extra_line.setLayoutParams(params_layout_content_extra_line);
                vh.layout_content_extra_line.setId(id_layout_content_extra_line);

                vh.layout_general.addView(vh.layout_content_extra_line);


                /* CARGAR DISCOUNT Y RATING */

                vh.layout_content_discount = new LinearLayout(parent.getContext());

                RelativeLayout.LayoutParams params_layout_content_discount = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, min_height_discount);

                // The discount badge is pinned to the top-right corner, pushed down by 10% of the
                // image height (49 px in the 1080 example).
                params_layout_content_discount.setMargins(0, margen_top_details, 0, 0);

                vh.layout_content_discount.setOrientation(LinearLayout.HORIZONTAL);

                params_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params_layout_content_discount.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                vh.layout_content_discount.setLayoutParams(params_layout_content_discount);
                vh.layout_content_discount.setMinimumWidth(min_width_discount);
                vh.layout_general.addView(vh.layout_content_discount);

                vh.textview_discount = new TextView(parent.getContext());

                LinearLayout.LayoutParams params_textview_discount = new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, min_height_discount);
                vh.textview_discount.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                vh.textview_discount.setLayoutParams(params_textview_discount);
                vh.textview_discount.setSingleLine();
                vh.textview_discount.setMinimumWidth(min_width_discount);
                vh.textview_discount.setEllipsize(TextUtils.TruncateAt.END);
                vh.layout_content_discount.addView(vh.textview_discount);


                try {

                    // The module type is checked once, at creation time, so the rating views exist
                    // only in holders whose cell was first built for an external TripAdvisor
                    // module.
                    if (FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_generico.getid_modulo())) {

                        vh.layout_content_Rating = new LinearLayout(parent.getContext());

                        RelativeLayout.LayoutParams params_layout_content_Rating = new RelativeLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        params_layout_content_Rating.setMargins(0, margen_top_details, 0, margen_top_details);
                        vh.layout_content_Rating.setOrientation(LinearLayout.HORIZONTAL);
                        params_layout_content_Rating.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params_layout_content_Rating.addRule(RelativeLayout.ALIGN_PARENT_TOP);

                        vh.layout_content_Rating.setLayoutParams(params_layout_content_Rating);
                        vh.layout_content_Rating.setMinimumWidth(min_width_discount);

                        vh.layout_general.addView(vh.layout_content_Rating);

                        /* IMAGEN RATING TRIPADVISOR */
                        vh.ImageRating = new CacheImageView(parent.getContext());
                        vh.ImageRating.setId(Utils.getNumberId());
                        LinearLayout.LayoutParams layoutparams_rating = new LinearLayout.LayoutParams(
                                LayoutParams.WRAP_CONTENT, (int) (height_item_image * 0.12));
                        vh.ImageRating.setLayoutParams(layoutparams_rating);

                        vh.layout_content_Rating.addView(vh.ImageRating);


                        // The minimum width, 40% of the cell (432 px at 1080), keeps room for the
                        // rating image before it loads.
                        vh.ImageRating.setMinimumWidth((int) (width_item_image * 0.4));


                    }

                } catch (Exception e) {
                }

                /* CARGAR TEXTO NOMBRE */

                vh.textview_name_modulo = new TextView(parent.getContext());

                RelativeLayout.LayoutParams params_layout_text_name = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

                // Stacking from the bottom: the extra line sits at the bottom, the title above it
                // (this rule), and the category tag above the title (the rule on id_text_name).
                params_layout_text_name.addRule(RelativeLayout.ABOVE, id_layout_content_extra_line);

                vh.textview_name_modulo.setLayoutParams(params_layout_text_name);
                vh.textview_name_modulo.setSingleLine();
                vh.textview_name_modulo.setId(id_text_name);

                vh.textview_name_modulo.setEllipsize(TextUtils.TruncateAt.END);
                vh.layout_general.addView(vh.textview_name_modulo);

                /* CATEGORY TEXT NOMBRE CATEGORIA */
                vh.layout_content_category = new LinearLayout(parent.getContext());
                vh.layout_content_category.setId(id_tag_category);

                RelativeLayout.LayoutParams params_layout_content_category = new RelativeLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params_layout_content_category.setMargins(main_margin, 0, 0, main_margin);

                params_layout_content_category.addRule(RelativeLayout.ABOVE, id_text_name);

                vh.layout_content_category.setLayoutParams(params_layout_content_category);

                vh.layout_general.addView(vh.layout_content_category);

                // The tag TextView comes from the shared helper, with padding from
                // margen_topPading and halves of it; the cast requires the helper to return a
                // TextView for these arguments.
                vh.textview_name_category = (TextView) Utils_componets_View.getView_Key_Margen_Font_Limit(2,
                        parent.getContext(), "", LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT, "STD_SECTION_CATEGORY_TAG_BUTTON_IMAGE", 5, margen_topPading, margen_topPading / 2, margen_topPading,
                        margen_topPading / 2, Gravity.LEFT | Gravity.BOTTOM,
                        "CELL_CATEGORY_NAME_STD_SECTIONV2_FONT", Gravity.LEFT | Gravity.BOTTOM, 1, true);

                vh.layout_content_category.addView(vh.textview_name_category);

                // Storing the holder as the tag is what lets the else branch recover the children
                // without searching the view tree.
                convertView = vh.layout_general;
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            // Hidden on every bind; only the progress-aware image loader further down works with
            // it.
            vh.progressBar.setVisibility(View.INVISIBLE);

            // The badge's existing LayoutParams object is changed in place and set again further
            // down, so the new height takes effect on recycled cells too.
            RelativeLayout.LayoutParams layout_content_discount_param = (RelativeLayout.LayoutParams) vh.layout_content_discount
                    .getLayoutParams();


            // Types 1, 2 and 3 carry the module, category and item ids. Each add has its own catch
            // so that one failing getter does not drop the others from the discount lookup.
            ArrayList<Class_ItemType_Id> ArrayItemtype = new ArrayList<>();

            try {
                ArrayItemtype.add(new Class_ItemType_Id(1, modulo_generico.getid_modulo()));
            } catch (Exception e) {
            }
            try {
                ArrayItemtype.add(new Class_ItemType_Id(2, modulo_generico.getid_Categoria()));
            } catch (Exception e) {
            }
            try {
                ArrayItemtype.add(new Class_ItemType_Id(3, modulo_generico.getid_Item()));
            } catch (Exception e) {
            }

            String textodiscount = "";
            try {

                // Uses this adapter's voucher id, not the shared static one.
                textodiscount = UtilsCampaignVoucher.getTextDiscount(
                        parent.getContext(), ArrayItemtype, modulo_generico.getid_modulo(), false, id_voucher_adapter, null, -1.0);

            } catch (Exception e) {
            }

            // A non-empty discount shows the badge at its minimum height. Otherwise the height is
            // set to 0, which collapses the badge and hides any text left over from a recycled
            // cell without clearing it.
            if (Utils.checkStr(textodiscount)) {

                layout_content_discount_param.height = min_height_discount;

                vh.textview_discount.setText(textodiscount);
                try {
                    Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
                            "CELL_DISCOUNT_STD_SECTIONV2_FONT",
                            vh.textview_discount, 4, 21, margen / 10, 0, margen / 10, 0);

                    Funciones_Utilidades.Obtener_Image_Template(parent.getContext(), vh.layout_content_discount, 2,
                            "ITEM_CELL_DISCOUNT_IMAGE", Utils.getTamanioImageDownload(1, parent.getContext()),
                            min_width_discount, min_height_discount, 0, 0);


                } catch (Exception e) {
                }

            } else {

                layout_content_discount_param.height = 0;

            }

            vh.layout_content_discount.setLayoutParams(layout_content_discount_param);


            try {
                // The extra line is refilled on every bind, so its old children must be removed
                // first or recycled cells would pile up status and price views.
                vh.layout_content_extra_line.removeAllViews();
            } catch (Exception e) {
            }

            int margenleftprice = 0;
            try {

                // Adding a null view to a ViewGroup throws, which lands in the catch below and
                // leaves margenleftprice at 0. When a view is added, the price gets a left gap of
                // ten times margen_topPading (2 becomes 20 at width 1080).
                View view = Function_GenericMC.getContentOpenClosed(parent.getContext(),
                        margen_topPading, modulo_generico, height_text_extra, 0);
                vh.layout_content_extra_line.addView(view);


                if (view != null) {
                    margenleftprice = margen_topPading * 10;
                }

            } catch (Exception r) {
            }


            // Built outside any inner try, so an exception here goes to the outer catch and skips
            // the rest of the binding.
            View view = Function_GenericMC.getContentPrice(parent.getContext(),
                    margen_topPading, modulo_generico, height_text_extra, margenleftprice);

            try {
                vh.layout_content_extra_line.addView(view);
            } catch (Exception r) {
            }


            String url_image = "";
            try {

                // External modules take their first getImagenes_Url entry and fall back to the
                // TRIPADVISOR_CELL_DEFAULT_IMAGE key. All other modules take their first
                // getimagesString entry and fall back to the DEFAULT_IMAGE key.
                if (FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_generico.getid_modulo())) {

                    if (modulo_generico.getImagenes_Url() != null && modulo_generico.getImagenes_Url().size() > 0) {
                        url_image = (String) modulo_generico.getImagenes_Url().get(0);
                    } else {
                        url_image = Funciones_Utilidades.getImageIdFromKey("TRIPADVISOR_CELL_DEFAULT_IMAGE");
                    }

                    Logger.debugSR1_Full(FuncionesTripAdvisor.TAG_TRIPADVISOR, "modulo_Generico.getTripadvisor_url_rating(): " + modulo_generico.getTripadvisor_url_rating(), "");


                } else {
                    if (modulo_generico.getimagesString() != null && modulo_generico.getimagesString().size() > 0) {
                        url_image = (String) modulo_generico.getimagesString().get(0);
                    } else {
                        url_image = Funciones_Utilidades.getImageIdFromKey("DEFAULT_IMAGE");
                    }
                }

            } catch (Exception y) {
            }


            try {

                if (FuncionesTripAdvisor.isModuleExternalTripAdvisor(modulo_generico.getid_modulo())) {

                    // External modules load the rating as an SVG into ImageRating. Their own photo
                    // loads center-cropped with no progress bar, and only the default image goes
                    // through the progress loader.
                    Function_Images.LoadGlideUrlSVG(parent.getContext(), modulo_generico.getTripadvisor_url_rating(), vh.ImageRating, -1, -1, ImageView.ScaleType.FIT_CENTER);


                    if (modulo_generico.getImagenes_Url() != null && modulo_generico.getImagenes_Url().size() > 0) {
                        Function_Images.LoadGlideUrl(parent.getContext(), url_image, vh.Image_frame_category, width_item_image, height_item_image, ImageView.ScaleType.CENTER_CROP);

                    } else {
                        Function_Images.LoadImageGlidebyProgressCustomLoading(
                                parent.getContext(),
                                url_image, vh.Image_frame_category, vh.progressBar,
                                width_item_image, height_item_image, "Wave");
                    }


                    Logger.debugSR1_Full(FuncionesTripAdvisor.TAG_TRIPADVISOR, "cargando en detalle modulo_Generico.getTripadvisor_url_rating()", "");

                } else {

                    Function_Images.LoadImageGlidebyProgressCustomLoading(
                            parent.getContext(),
                            url_image, vh.Image_frame_category, vh.progressBar,
                            width_item_image, height_item_image, "Wave");

                }


            } catch (Exception e) {
            }

            try {

                // The key lookup must return a numeric string. Integer.valueOf throws
                // NumberFormatException otherwise, and the catch leaves the tag background unset.
                Function_Template.setGlideTemplate(parent.getContext(),
                        Integer.valueOf(Funciones_Utilidades.getImageIdFromKey("STD_SECTION_CATEGORY_TAG_BUTTON_IMAGE")).intValue(),
                        vh.textview_name_category, width_item_image, (int) (width_item_image * 0.1));

            } catch (Exception e) {
            }

            try {

                Function_Template.setGlideTemplate(parent.getContext(),
                        Integer.valueOf(Funciones_Utilidades.getImageIdFromKey("MAIN_DECORATION_STD_SECTIONV2_LIST_CATEGORY_SCREEN_IMAGE")).intValue(),
                        vh.Image_frame_decoration, width_item_image, height_item_image);

            } catch (Exception e) {
            }


            String nombre_category = "";
            try {
                // The name comes from the module and category id pair. If the lookup fails, the
                // name stays empty and the tag is hidden below.
                nombre_category = Funciones_Utilidades
                        .Obtener_Category_Name_Ids(modulo_generico.getid_modulo(),
                                modulo_generico.getid_Categoria(), parent.getContext());

            } catch (Exception e) {
            }

            try {
                vh.textview_name_category.setText(nombre_category);
            } catch (Exception e) {
            }

            try {
                vh.textview_name_modulo.setText(modulo_generico.gettitulo());
            } catch (Exception f) {
            }

            // INVISIBLE, unlike GONE, keeps the tag's space, so the title stays at the same height
            // whether or not a category name exists.
            if (Utils.checkStr(nombre_category)) {
                vh.textview_name_category.setVisibility(View.VISIBLE);
            } else {
                vh.textview_name_category.setVisibility(View.INVISIBLE);
            }

        } catch (Exception e) {
            // Any failure not caught by an inner handler ends up here. It is logged, and the view
            // as it stands is returned, skipping the title styling below.
            Logger.debugSR1_Full("CATEGORY_UNI", "---ERROR ADAPTER: " + e.toString(), "");
            return convertView;
        }

        try {
            // Title styling runs on every bind, after the text is set. At width 1080 the padding
            // is 21/10*2 = 4 on the left and 2 at the bottom, integer division truncating each
            // step.
            Funciones_Utilidades.Pon_Atributos_texto(parent.getContext(),
                    "CELL_ITEM_NAME_STD_SECTIONV2_FONT",
                    vh.textview_name_modulo, 4, Gravity.LEFT | Gravity.BOTTOM, margen / 10 * 2, 0, 0, margen / 10);

        } catch (Exception e) {
        }


        return convertView;
    }

    /**
     * Decodes the whole array. BitmapFactory returns null when the bytes are not a decodable
     * image, and a null array fails on reading its length.
     */
    public Bitmap decodeToBitmap(byte[] decodedByte) {
        return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
    }

    /**
     * Holds the children created once per cell, so rebinding only changes their content and layout
     * params.
     */
    static class ViewHolder {

        RelativeLayout layout_general;

        CacheImageView Image_frame_category;
        LinearLayout Image_frame_decoration;

        ProgressBar progressBar;

        TextView textview_name_modulo;


        LinearLayout layout_content_category;
        TextView textview_name_category;


        /**
         * Set only when the cell was first built for an external TripAdvisor module, and null in
         * every other holder, as is layout_content_Rating.
         */
        CacheImageView ImageRating;

        LinearLayout layout_content_discount;
        TextView textview_discount;

        LinearLayout layout_content_Rating;

        /**
         * Emptied and refilled with the open/closed and price views on every bind.
         */
        LinearLayout layout_content_extra_line;
    }

}
