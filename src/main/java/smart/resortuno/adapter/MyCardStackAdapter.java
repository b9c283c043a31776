/*
 * Builds one card view for each campaign in a swipeable card stack, starting from a list of
 * vouchers. The constructor keeps only the first status-0 voucher of each campaign. It also counts
 * the status-0 vouchers per campaign and looks up each kept voucher's campaign, storing the result
 * under the voucher id. getCount and createView then read these three collections by position.
 * createView builds each card in code: a header with the campaign name and discount, a thin
 * separator, a body with a discount label, service name, expiry date and image, and a footer with
 * the description, the remaining count and a redeem area that opens the voucher's detail. Heights
 * are fractions of device height, and horizontal margins come from 3% of device width.
 */
package smart.resortuno.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mutualmobile.cardstack.CardStackAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.imagescache.CacheImageView;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsDates;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.AllowedCurrencies;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentResortCredit;
import smart.resortuno.newfragments.FragmentResortCreditDetail;
import smart.resortuno.template.SR1.Views_Activities_Details;

public class MyCardStackAdapter extends CardStackAdapter {
    /**
     * Campaign for each kept voucher, keyed by the voucher's id rather than by the campaign id;
     * createView reads it back with voucher.getId().
     */
    private HashMap<Integer, Campaign> mArrayListCampaigns;
    private Context mContext;
    /**
     * Thickness handed to the separator line builder; it stays 1 for every card.
     */
    private int height_line_separation = 1;
    /**
     * After the constructor this holds only the first status-0 voucher of each campaign, in input
     * order, and createView's position indexes it.
     */
    private ArrayList<Voucher> mArrayListVouchers;
    /**
     * Maps campaign id to the number of status-0 vouchers seen for it; for example, three status-0
     * vouchers of campaign 7 give {7=3}. Each card shows this number as its vouchers-left count.
     */
    private HashMap<Integer, Integer> mhashMapInsertedElements;
    /**
     * Pixel margin computed once from device width; it is reused as is, doubled and halved for
     * several vertical gaps as well as side margins.
     */
    private int lateralMargin;
    /**
     * Loaded once in the constructor so each fixed-amount discount can resolve its currency symbol
     * without reloading the list.
     */
    private ArrayList<AllowedCurrencies> mArr_currencies;


    /**
     * Vouchers whose status is not 0 are dropped and affect neither the counts nor the cards.
     * Example: input [A(campaign 5), B(campaign 5), C(campaign 9, status 1)] keeps only A, counts
     * {5=2} and stores campaign 5 under A's id. The loop only reads the caller's list; the
     * assignment below swaps the field to the filtered copy. Campaign lookups read
     * MenuManager.user_sync_data, so that shared data must be loaded before the adapter is built.
     */
    public MyCardStackAdapter(Context mContext, ArrayList<Voucher> arrayListVouchers) {
        super(mContext);
        this.mContext = mContext;
        this.mArrayListVouchers = arrayListVouchers;
        mArrayListCampaigns = new HashMap<>();
        mhashMapInsertedElements = new HashMap<>();
        ArrayList<Voucher> mArrayListVouchers_aux = new ArrayList<>();
        // Keep one active voucher per campaign and count how many vouchers each campaign has
        for (Voucher voucher:arrayListVouchers) {
            if (voucher.getstatus() == 0){
                if (!mhashMapInsertedElements.containsKey(voucher.getcampaign())){
                    mhashMapInsertedElements.put(voucher.getcampaign(), 1);
                    mArrayListVouchers_aux.add(voucher);
                    mArrayListCampaigns.put(voucher.getId(), FuncionesUserSync.getCampaignsById(mContext, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign())));
                }else{
                    // A later voucher of an already-seen campaign only raises the count, so the
                    // first one met stays the card's voucher.
                    mhashMapInsertedElements.put(voucher.getcampaign(), mhashMapInsertedElements.get(voucher.getcampaign()) + 1);
                }
            }
        }
        mArrayListVouchers = mArrayListVouchers_aux;
        // The cast truncates: on a 1080-pixel-wide device this is (int)32.4 = 32.
        lateralMargin = (int)(Utils.getWidthDevice(mContext)*0.03);
        mArr_currencies = Funciones_Utilidades.Obtener_Datos_AllowedCurrencies(mContext);

    }

    /**
     * Counts campaign entries, and one entry is stored per kept voucher id, so this matches the
     * filtered voucher list that createView indexes by position.
     */
    @Override
    public int getCount() {
        return mArrayListCampaigns.size();
    }

    /**
     * Builds a new view hierarchy on every call, without reusing container or earlier views.
     * Position selects a voucher from the filtered list, and its campaign comes from the map keyed
     * by voucher id.
     */
    @Override
    public View createView(int position, ViewGroup container){
        final Voucher voucher = mArrayListVouchers.get(position);
        Campaign campaign = mArrayListCampaigns.get(voucher.getId());

        String dateValidUntilStr = "";
        int itemtype = voucher.getitemType();
        int itemid = voucher.getitemId();
        int module = voucher.getCmsModule();
        int serviceId = voucher.getServiceId();
        // The item is resolved from the voucher's item type, item id, CMS module and service id;
        // below, only its name is used.
        Object objeto = FragmentResortCreditDetail.getObjectFromVoucher(mContext, itemtype, itemid, module, serviceId);

        String nameService;
        // If resolving the name fails, the error is logged and the service name is left blank, so
        // the card is still built.
        try {
            nameService = FragmentResortCreditDetail.getNameFromObject(mContext, objeto, itemtype, itemid, module);
        } catch (Exception e) {
            e.printStackTrace();
            nameService = "";
        }


        // Card, inner column and info column all take 80% of device height; a 1920-pixel screen
        // gives (int)1536.0 = 1536 pixels.
        double alto_tarjeta = 0.80;
        int cardelevation = 0;
        CardView lnLytPromotionCardRoot = new CardView(mContext);  // ROOT
        FrameLayout.LayoutParams lp_lnLytPromotionRoot = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(mContext)*alto_tarjeta));
        lnLytPromotionCardRoot.setLayoutParams(lp_lnLytPromotionRoot);
        // Color 0 is fully transparent ARGB and elevation 0 casts no shadow. The background
        // template image set later on lnLytPromotion is therefore what shows as the card face.
        lnLytPromotionCardRoot.setCardBackgroundColor(0);
        lnLytPromotionCardRoot.setCardElevation(cardelevation);
        LinearLayout lnLytPromotion = new LinearLayout(mContext);
        lnLytPromotion.setOrientation(LinearLayout.VERTICAL);
        lnLytPromotion.setBackgroundColor(0);
        FrameLayout.LayoutParams lp_lnLytPromotion = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(mContext)*alto_tarjeta));
        lnLytPromotion.setLayoutParams(lp_lnLytPromotion);
        lnLytPromotionCardRoot.addView(lnLytPromotion);
        LinearLayout lnLytPromotionInfo = new LinearLayout(mContext);
        lnLytPromotionInfo.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp_lnLytPromotionInfo = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(mContext)*alto_tarjeta));
        // The info column gets side margins; header, separator, body and footer stack vertically
        // inside it in the order they are added.
        lp_lnLytPromotionInfo.setMargins(lateralMargin, 0, lateralMargin, 0);
        lnLytPromotionInfo.setLayoutParams(lp_lnLytPromotionInfo);
        lnLytPromotion.addView(lnLytPromotionInfo);

        LinearLayout lnLytHeader = new LinearLayout(mContext);
        // The header is 11% of device height and is split into two halves of width 0 and weight 1:
        // title aligned to the start, discount aligned to the end.
        FrameLayout.LayoutParams lp_lnLytHeader = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(mContext)*0.11));
        lnLytHeader.setLayoutParams(lp_lnLytHeader);
        lnLytHeader.setGravity(Gravity.CENTER_VERTICAL);
        lnLytHeader.setOrientation(LinearLayout.HORIZONTAL);
        lnLytPromotionInfo.addView(lnLytHeader);

        LinearLayout lnLytHeaderLeft = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_lnLytHeaderLeft = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT ,1f);
        lnLytHeaderLeft.setLayoutParams(lp_lnLytHeaderLeft);
        lnLytHeaderLeft.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        lnLytHeader.addView(lnLytHeaderLeft);
        TextView tvPromotionTitle = new TextView(mContext);
        lnLytHeaderLeft.addView(tvPromotionTitle);

        LinearLayout lnLytHeaderRight = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_lnLytHeaderRight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT ,1f);
        lnLytHeaderRight.setLayoutParams(lp_lnLytHeaderRight);
        lnLytHeaderRight.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        lnLytHeader.addView(lnLytHeaderRight);
        TextView tvPromotionDiscount = new TextView(mContext);
        lnLytHeaderRight.addView(tvPromotionDiscount);

        String descuento = "";
        // The discount text depends on the campaign's value type. Type 0 is a fixed amount with a
        // minus sign and the symbol of the voucher's currency, so value 10 with "$" gives "-10$".
        // Type 1 is a percentage, so 15 gives "15%". Any other type leaves the text empty.
        int valuetype = campaign.getvalueType();
        if (valuetype == 0){
            String symbol = Funciones_Utilidades.getSymbolCurrency(mArr_currencies, voucher.getcurrency());
            // A missing symbol becomes empty so the word "null" is not appended to the amount.
            if (symbol == null)
                symbol = "";
            descuento = "-" + campaign.getvoucherValue() + symbol;
        }else if (valuetype == 1){
            descuento = campaign.getvoucherValue() + "%";
        }

        //LINEA FINO DEGRADADO
        int height_separation = (int)(Utils.getHeightDevice(mContext)*0.02);
        // The separator row is 2% of device height and centres a line of height_line_separation
        // pixels.
        LinearLayout lnLytLineSeparation = new LinearLayout(mContext);
        FrameLayout.LayoutParams lp_lnLytLineSeparation = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height_separation);
        lnLytLineSeparation.setGravity(Gravity.CENTER);
        lnLytLineSeparation.setLayoutParams(lp_lnLytLineSeparation);
        lnLytLineSeparation.setOrientation(LinearLayout.HORIZONTAL);
        lnLytPromotionInfo.addView(lnLytLineSeparation);
        lnLytLineSeparation.addView(Views_Activities_Details.getLineSeparation(mContext, height_line_separation));

        LinearLayout lnLytBody = new LinearLayout(mContext);
        // The body is 35% of device height, split into equal halves: a left column of text rows
        // and a right column holding the image.
        FrameLayout.LayoutParams lp_lnLytBody = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(mContext)*0.35));
        lnLytBody.setLayoutParams(lp_lnLytBody);
        lnLytBody.setOrientation(LinearLayout.HORIZONTAL);
        lnLytPromotionInfo.addView(lnLytBody);

        LinearLayout lnLytBodyLeft = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_lnLytBodyLeft = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT ,1f);
        lp_lnLytBodyLeft.setMargins(0, lateralMargin, 0, 0);
        lnLytBodyLeft.setLayoutParams(lp_lnLytBodyLeft);
        lnLytBodyLeft.setOrientation(LinearLayout.VERTICAL);
        lnLytBody.addView(lnLytBodyLeft);

        LinearLayout lnLytBodyLeftDiscountInside = new LinearLayout(mContext);
        // Each of the three left-column rows has height 0 and weight 1, so discount label, service
        // name and valid-until share the column height equally.
        LinearLayout.LayoutParams lp_lnLytBodyLeftDiscountInside = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0 ,1f);
        lnLytBodyLeftDiscountInside.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        lnLytBodyLeftDiscountInside.setLayoutParams(lp_lnLytBodyLeftDiscountInside);
        lnLytBodyLeft.addView(lnLytBodyLeftDiscountInside);


        // Wrap-content holder, so the discount label's background image set later fits the text
        // plus its side margins rather than the whole row.
        LinearLayout lnLytBodyLeftDiscountInsideText = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_lnLytBodyLeftDiscountInsideText = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lnLytBodyLeftDiscountInsideText.setGravity(Gravity.CENTER);
        lnLytBodyLeftDiscountInsideText.setLayoutParams(lp_lnLytBodyLeftDiscountInsideText);
        lnLytBodyLeftDiscountInside.addView(lnLytBodyLeftDiscountInsideText);


        TextView tvCardDiscountInside = new TextView(mContext);
        LinearLayout.LayoutParams lp_tvCardDiscountInside = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_tvCardDiscountInside.setMargins(lateralMargin, 0, lateralMargin, 0);
        tvCardDiscountInside.setLayoutParams(lp_tvCardDiscountInside);
        lnLytBodyLeftDiscountInsideText.addView(tvCardDiscountInside);

        LinearLayout lnLytBodyLeftCardServiceName = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_lnLytBodyLeftCardServiceName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0 ,1f);
        lnLytBodyLeftCardServiceName.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        lnLytBodyLeftCardServiceName.setLayoutParams(lp_lnLytBodyLeftCardServiceName);
        lnLytBodyLeft.addView(lnLytBodyLeftCardServiceName);


        TextView tvCardServiceName = new TextView(mContext);
        LinearLayout.LayoutParams lp_tvCardServiceName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvCardServiceName.setLayoutParams(lp_tvCardServiceName);
        lnLytBodyLeftCardServiceName.addView(tvCardServiceName);


        LinearLayout lnLytBodyLeftCardValidUntil = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_lnLytBodyLeftCardValidUntil = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0 ,1f);
        lnLytBodyLeftCardValidUntil.setOrientation(LinearLayout.VERTICAL);
        lnLytBodyLeftCardValidUntil.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        lnLytBodyLeftCardValidUntil.setLayoutParams(lp_lnLytBodyLeftCardValidUntil);
        lnLytBodyLeft.addView(lnLytBodyLeftCardValidUntil);
        TextView tvCardValidUntilLabel = new TextView(mContext);
        LinearLayout.LayoutParams lp_tvCardValidUntilLabel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvCardValidUntilLabel.setLayoutParams(lp_tvCardValidUntilLabel);
        lnLytBodyLeftCardValidUntil.addView(tvCardValidUntilLabel);
        TextView tvCardValidUntilDate = new TextView(mContext);
        LinearLayout.LayoutParams lp_tvCardValidUntilDate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tvCardValidUntilDate.setLayoutParams(lp_tvCardValidUntilDate);
        lnLytBodyLeftCardValidUntil.addView(tvCardValidUntilDate);

        // The expiry date is formatted only when present and non-empty; otherwise the date text
        // stays "".
        if (voucher.getexpirationDate() != null && voucher.getexpirationDate().length() > 0)
            dateValidUntilStr = UtilsDates.getStrDateDay_DayWeek_Short_and_mes(mContext, voucher.getexpirationDate());



        LinearLayout lnLytBodyRight = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_lnLytBodyRight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT ,1f);
        // The right column's top margin is twice the left column's, so the image starts lower than
        // the text rows.
        lp_lnLytBodyRight.setMargins(0, lateralMargin * 2, 0, 0);
        lnLytBodyRight.setLayoutParams(lp_lnLytBodyRight);
        lnLytBodyRight.setOrientation(LinearLayout.VERTICAL);
        lnLytBody.addView(lnLytBodyRight);
        CacheImageView imgPromotion = new CacheImageView(mContext);
        FrameLayout.LayoutParams lp_imgPromotion = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imgPromotion.setLayoutParams(lp_imgPromotion);
        lnLytBodyRight.addView(imgPromotion);


        LinearLayout lnLytFooter = new LinearLayout(mContext);
        // The footer is 32% of device height. Header 11%, separator 2%, body 35% and footer 32%
        // add up to the card's 80%, before the footer's top margin.
        FrameLayout.LayoutParams lp_lnLytFooter = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(mContext)*0.32));
        lp_lnLytFooter.setMargins(0, lateralMargin, 0, 0);
        lnLytFooter.setLayoutParams(lp_lnLytFooter);
        lnLytFooter.setOrientation(LinearLayout.VERTICAL);
        lnLytPromotionInfo.addView(lnLytFooter);
        TextView tvCardDescription = new TextView(mContext);
        LinearLayout.LayoutParams lp_tvCardDescription = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_tvCardDescription.setMargins(0, lateralMargin, 0, 0);
        tvCardDescription.setLayoutParams(lp_tvCardDescription);
        lnLytFooter.addView(tvCardDescription);
        TextView tvCardPromotionsAvailable = new TextView(mContext);
        LinearLayout.LayoutParams lp_tvCardPromotionsAvailable = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp_tvCardPromotionsAvailable.setMargins(0, lateralMargin/2, 0, 0);
        tvCardPromotionsAvailable.setLayoutParams(lp_tvCardPromotionsAvailable);
        lnLytFooter.addView(tvCardPromotionsAvailable);
        // Match-parent container that fills the rest of the footer; its gravity pins the redeem
        // text to the bottom centre.
        LinearLayout lnLytRedeem = new LinearLayout(mContext);
        LinearLayout.LayoutParams lp_lnLytRedeem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lnLytRedeem.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        lp_lnLytRedeem.setMargins(lateralMargin, lateralMargin*2, lateralMargin, lateralMargin);
        lnLytRedeem.setLayoutParams(lp_lnLytRedeem);
        lnLytFooter.addView(lnLytRedeem);

        TextView tvCardRedeem = new TextView(mContext);
        tvCardRedeem.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp_tvCardRedeem = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)(Utils.getHeightDevice(mContext)*0.1));
        lp_tvCardRedeem.gravity = Gravity.CENTER;
        tvCardRedeem.setLayoutParams(lp_tvCardRedeem);
        lnLytRedeem.addView(tvCardRedeem);
        // The voucher id is copied into a final local for the anonymous listener. Taps anywhere on
        // the redeem container, not only on its text, open the detail for this card's voucher.
        final int finalIdVoucher = voucher.getId();
        lnLytRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentResortCredit.Open_Detail_ResortCredit(finalIdVoucher);
            }
        });


        // The image side is 35% of device height, the same as the body height, and is passed as
        // both width and height.
        int ancho_alto = (int)(Utils.getHeightDevice(mContext)*0.35);
        // Template images are applied after the tree is built: the background on the card column,
        // a label background behind the discount text, and the button image on the redeem text at
        // 12% of device height.
        Funciones_Utilidades.Obtener_Image_Template(mContext, lnLytPromotion, 2, "RESORT_CREDITV2_VOUCHER_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, mContext), -1, -1, 0, 0);
        Funciones_Utilidades.Obtener_Image_Template(mContext, lnLytBodyLeftDiscountInsideText, 2, "RESORT_CREDITV2_VOUCHER_DISCOUNT_LABEL_BACKGROUND_IMAGE", Utils.getTamanioImageDownload(3, mContext), -2, -2, 0, 0);
        Funciones_Utilidades.Obtener_Image_Template(mContext, tvCardRedeem, 4, "RESORT_CREDITV2_VOUCHER_REDEEM_BUTTON_IMAGE", Utils.getTamanioImageDownload(3, mContext), -1, (int)(Utils.getHeightDevice(mContext)*0.12), 0, 0);
        // Uses the campaign's first image id when the list has any; otherwise it uses the id
        // registered for the DEFAULT_IMAGE key.
        if (campaign.getimages() != null && campaign.getimages().size() > 0){
            imgPromotion.setImageById(mContext, String.valueOf(campaign.getimages().get(0)), Utils.getTamanioImageDownload(3,mContext), ancho_alto, ancho_alto, 0, true, 3, 2, 1, 1, 1 );
        }else{
            int id_default = Funciones_Utilidades.GetIDForKey("DEFAULT_IMAGE");
            imgPromotion.setImageById(mContext, String.valueOf(id_default), Utils.getTamanioImageDownload(3,mContext), ancho_alto, ancho_alto, 0, true, 3, 2, 1, 1, 1 );
        }


        // Texts and fonts are set last, each through its own template font key; the same discount
        // string fills both the header label and the body label.
        Funciones_Utilidades.Pon_Atributos_texto_Full(campaign.getName(), mContext, "RESORT_CREDITV2_VOUCHER_CAMPAIGN_NAME_FONT",
                tvPromotionTitle, 4, 19, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full( descuento, mContext, "RESORT_CREDITV2_VOUCHER_HEADER_DISCOUNT_LABEL_FONT",
                tvPromotionDiscount, 4, 21, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(descuento, mContext, "RESORT_CREDITV2_VOUCHER_DISCOUNT_LABEL_FONT",
                tvCardDiscountInside, 4, 3, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(nameService, mContext, "RESORT_CREDITV2_VOUCHER_ITEM_NAME_FONT",
                tvCardServiceName, 4, 3, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(mContext, "VALID_UNTIL"), mContext, "RESORT_CREDITV2_VOUCHER_VALID_LABEL_FONT",
                tvCardValidUntilLabel, 4, 3, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(dateValidUntilStr, mContext, "RESORT_CREDITV2_VOUCHER_DATE_VALID_TO_FONT",
                tvCardValidUntilDate, 4, 3, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(campaign.getDescription(), mContext, "RESORT_CREDITV2_VOUCHER_DESCRIPTION_FONT",
                tvCardDescription, 4, 3, 0, 0, 0, 0);
        // The vouchers-left text joins the count stored for the campaign's id with the localized
        // suffix; a count of 2 gives "2 " followed by the VOUCHERS_LEFT string.
        Funciones_Utilidades.Pon_Atributos_texto_Full( String.valueOf(mhashMapInsertedElements.get(campaign.getid())) + " " + Funciones_Utilidades.Obtener_String_Key(mContext, "VOUCHERS_LEFT"), mContext, "RESORT_CREDITV2_VOUCHER_VOUCHERS_LEFT_FONT",
                tvCardPromotionsAvailable, 4, 3, 0, 0, 0, 0);
        Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(mContext, "REDEEM"), mContext, "RESORT_CREDITV2_VOUCHER_REDEEM_BUTTON_FONT",
                tvCardRedeem, 4, 17, 0, 0, 0, 0);

         // The CardView root is returned, holding the whole hierarchy built above.
         return lnLytPromotionCardRoot;
    }
}
