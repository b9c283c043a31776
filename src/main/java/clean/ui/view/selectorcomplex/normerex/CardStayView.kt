/*
 * Builds one stay card programmatically with the Anko DSL: a coloured header row, a body with the
 * establishment and guest count, a hotel image with a date strip over it, and either a discover
 * button or a notice at the bottom. createView first builds the whole view tree and assigns each
 * lateinit field as the matching view is created. Only then does it pour stayModel's text, fonts
 * and images into those views through the legacy key helpers. Sizes and margins come from
 * UtilsConfigStayLogged, and colours, fonts, strings and images are looked up by keys from the
 * Templates and String classes. DateContent and ButtonDiscoverResortView build their own subtrees,
 * which are added as children.
 */
package clean.ui.view.selectorcomplex.normerex

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.legacyUI.setkeyImageURL
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesColorStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesFontStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesImagesStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import clean.ui.viewmodel.staysNormeRex.entity.StayModel
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * stayModel may be null, in which case every field read below yields null through safe calls.
 * widthContent and heightContent size the card content, and cont is passed unchanged to the nested
 * DateContent and ButtonDiscoverResortView components.
 */
class CardStayView(val stayModel: StayModel?,  val heightContent: Int, var widthContent: Int, val heightMargin:Int,
                   val cont: AnkoContext<FragmentTabSearchMain>?): AnkoComponent<Context> {


    /**
     * Set at the start of createView to the context it receives, so it stays null until the view
     * has been built.
     */
    private var ankoContext: AnkoContext<*>? = null

    /**
     * These lateinit views are assigned only inside createView, so reading any of them before
     * createView has run throws UninitializedPropertyAccessException.
     */
    lateinit var layoutHeader: LinearLayout
    lateinit var layoutContent: LinearLayout
    lateinit var latyoutBody: LinearLayout
    lateinit var latyoutTitle:LinearLayout
    lateinit var latyoutHorPaisClient: LinearLayout
    lateinit var relativeImagenHotel:RelativeLayout
    /**
     * Only one of cardViewButton and textNoHotelApp is ever assigned in a card, chosen by whether
     * stayModel.stayId is null, so the other one stays uninitialized.
     */
    lateinit var cardViewButton: View
    lateinit var cardViewDates: View
    lateinit var textViewStar: TextView
    lateinit var textViewNumberBooking: TextView
    lateinit var textViewNumberClient: TextView
    lateinit var layoutDates: LinearLayout
    lateinit var textViewPais: TextView
    lateinit var textViewRegion: TextView
    lateinit var ImagenStar: ImageView
    lateinit var ImagenClient: ImageView
    lateinit var ImagenHotel: ImageView
    lateinit var layoutZoneClient: LinearLayout
    lateinit var textNoHotelApp: TextView



    /**
     * The DSL blocks inside with(ui) run in order and attach each view to the enclosing layout;
     * the expression's result is the outer cardView.
     */
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        this@CardStayView.ankoContext = this


        // Wraps layoutContent in an outer row so the margins set on layoutContent's
        // LinearLayout.LayoutParams are applied by a LinearLayout parent.
        val cardView = linearLayout {

            layoutContent =  verticalLayout {

                // Left and right margins are both marginLageralScreen, so the card stays
                // horizontally centred within widthContent plus two margins, and the top margin
                // spaces stacked cards apart.
                layoutParams = LinearLayout.LayoutParams(widthContent, heightContent).apply {
                    leftMargin = UtilsConfigStayLogged(ctx).marginLageralScreen
                    rightMargin = UtilsConfigStayLogged(ctx).marginLageralScreen
                    topMargin = UtilsConfigStayLogged(ctx).topMarginCardStay
                }
                backgroundColor = ctx.getColorForKeyColor(TemplatesColorStayLogged.MOB_NORMEREX_LOGINOK_BACKGROUND_COLOR)


                 // The header's size comes from config rather than from widthContent, and its
                 // children are laid out left to right: star text, star icon, booking number.
                 layoutHeader = linearLayout {
                     gravity = Gravity.CENTER_VERTICAL
                     layoutParams = LinearLayout.LayoutParams(UtilsConfigStayLogged(ctx).widthCardHeaderContent, UtilsConfigStayLogged(ctx).heightCardHeaderContent)


                    textViewStar = textView {
                        layoutParams = LinearLayout.LayoutParams(wrapContent, matchParent).apply {
                            leftMargin = UtilsConfigStayLogged(ctx).marginLateralHeader
                            rightMargin = UtilsConfigStayLogged(ctx).marginLateralHeader
                        }
                    }

                    ImagenStar = imageView {
                        layoutParams = LinearLayout.LayoutParams(UtilsConfigStayLogged(ctx).widthImagenStar, UtilsConfigStayLogged(ctx).heightImagenStar)
                    }

                    // A matchParent width lets the booking number take whatever header width is
                    // left after the star text and icon, so the right alignment applied later
                    // pushes it to the header's right edge.
                    textViewNumberBooking = textView{
                        layoutParams = LinearLayout.LayoutParams(matchParent, matchParent).apply {
                            rightMargin = UtilsConfigStayLogged(ctx).marginLateralHeader
                        }
                    }

                    backgroundColor = ctx.getColorForKeyColor(TemplatesColorStayLogged.MOB_NORMEREX_LOGINOK_TOP_BAR_BACKGROUND_COLOR)


                }

                // A fixed-size body, which holds the title block, the image and date area, and
                // then the button or the notice.
                latyoutBody = verticalLayout {

                    layoutParams = LinearLayout.LayoutParams(UtilsConfigStayLogged(ctx).widthCardBodyContent, UtilsConfigStayLogged(ctx).heightCardBodyContent)

                    // A row with the name and the guest zone, with the region text below it, all
                    // inside a config-defined height.
                    latyoutTitle = verticalLayout {

                        gravity = Gravity.CENTER_VERTICAL
                        layoutParams = LinearLayout.LayoutParams(matchParent, UtilsConfigStayLogged(ctx).heightTitleContent).apply {
                            leftMargin = UtilsConfigStayLogged(context).marginLateralBody
                            rightMargin = UtilsConfigStayLogged(context).marginLateralBody
                        }

                        latyoutHorPaisClient = linearLayout {
                            gravity = Gravity.CENTER_VERTICAL

                            // A fixed width plus single line with END ellipsizing truncates long
                            // names with "…", so they cannot push the guest zone out of the row.
                            textViewPais = textView{
                                ellipsize = TextUtils.TruncateAt.END
                                singleLine = true
                                layoutParams = LinearLayout.LayoutParams(UtilsConfigStayLogged(ctx).widthtextTitle, wrapContent).apply {
                                    rightMargin = UtilsConfigStayLogged(ctx).marginRightNameHotel
                                }

                            }

                            // Fills the rest of the row, and its RIGHT gravity packs the guest
                            // icon and count against the right edge.
                            layoutZoneClient = linearLayout {
                                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                                layoutParams = LinearLayout.LayoutParams(matchParent, matchParent)


                                ImagenClient = imageView {
                                    layoutParams = LinearLayout.LayoutParams(UtilsConfigStayLogged(ctx).widthImageIconClients, UtilsConfigStayLogged(ctx).heightImageIconClients)
                                }

                                textViewNumberClient = textView {
                                    layoutParams = LinearLayout.LayoutParams(wrapContent, matchParent)
                                }
                            }
                        }



                        // Created plain here; its text and font are set after the tree is built.
                        textViewRegion  = textView()

                    }

                    // In a RelativeLayout, the image is pinned to the top and the date strip to
                    // the bottom, both centred horizontally, so each keeps its edge regardless of
                    // the other's size.
                    relativeImagenHotel = relativeLayout{

                        layoutParams = LinearLayout.LayoutParams(UtilsConfigStayLogged(ctx).widthRelativeImagenHotel, UtilsConfigStayLogged(ctx).heightRelativeImagenHotel).apply {
                            leftMargin = UtilsConfigStayLogged(context).marginLateralBody
                            rightMargin = UtilsConfigStayLogged(context).marginLateralBody
                            bottomMargin = UtilsConfigStayLogged(context).marginTopButtonDiscover
                        }

                        ImagenHotel = imageView {
                            layoutParams = RelativeLayout.LayoutParams(UtilsConfigStayLogged(ctx).widthImageHotel, UtilsConfigStayLogged(ctx).heightImageHotel).apply {
                                addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                                addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                            }
                        }

                        layoutDates =   linearLayout{

                            layoutParams = RelativeLayout.LayoutParams(UtilsConfigStayLogged(ctx).widthDateContent, UtilsConfigStayLogged(ctx).heightDateContent).apply {
                                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
                                addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
                            }

                            // DateContent receives the check-in and check-out names and the same
                            // width and height as layoutDates, so it fills that strip. It is
                            // created with attachToParent false and then attached explicitly by
                            // addView.
                            cardViewDates =  DateContent(stayModel?.nameCheckin, stayModel?.nameCheckout, UtilsConfigStayLogged(ctx).heightDateContent,
                                    UtilsConfigStayLogged(ctx).widthDateContent, 0, cont)
                                    .createView(AnkoContext.create(context, false))

                                addView( cardViewDates)
                        }
                    }

                   // Stays without an id get a notice instead of the discover button
                   if (stayModel?.stayId != null) {
                       // The button takes its colour, font and text by key and receives stayId,
                       // then it is built detached and added to latyoutBody below the image area.
                       val heightButtonDiscover = UtilsConfigStayLogged(context).heightButtonDiscover
                       val widthButtonDiscover = UtilsConfigStayLogged(context).widthButtonDiscover
                       val buttonDiscoverResortView = ButtonDiscoverResortView(heightButtonDiscover,
                               widthButtonDiscover,
                               0, cont,
                               TemplatesColorStayLogged.MOB_NORMEREX_LOGINOK_BUTTON_COLOR,
                               TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_BUTTON_FONT,
                               StringStayLogged.MOB_NORMEREX_LOGINOK_BUTTON_TEXT,
                               stayModel?.stayId)
                       cardViewButton = buttonDiscoverResortView.createView(AnkoContext.create(context, false))
                       addView(cardViewButton)
                   }else{

                       // matchParent takes the remaining body height, and CENTER gravity puts the
                       // notice text in its middle.
                       textNoHotelApp  = textView{
                           gravity = Gravity.CENTER
                           layoutParams = LinearLayout.LayoutParams(matchParent, matchParent).apply {
                               leftMargin = UtilsConfigStayLogged(context).marginLateralBody
                               rightMargin = UtilsConfigStayLogged(context).marginLateralBody
                           }
                       }


                       // The notice text is fetched by string key, then styled with the not-in-app
                       // font key and centred.
                       setKeyFontFull( ctx.getStringForKey(StringStayLogged.MOB_NORMEREX_LOGINOK_HOTELNOTINAPP_TEXT), ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_HOTELNOTINAPP_FONT,
                               textNoHotelApp, ConstantsViews.ALIG_CENTER, 0, 0, 0, 0)
                   }
                }
            }
        }



        // Text is filled only now because the target views exist only after the DSL blocks above
        // have run. If stayModel is null, star is null and toString() turns it into the text
        // "null".
        setKeyFontFull(stayModel?.star.toString(), ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_TRIDENT_NUMBER_FONT,
                 textViewStar, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)

        // numberBooking is passed as is, without toString, unlike star and numberPerson.
        setKeyFontFull(stayModel?.numberBooking, ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_BOOKING_NUMBER_FONT,
                textViewNumberBooking, ConstantsViews.ALIG_CENTER_VERTICAL_RIGHT, 0, 0, 0, 0)

        // The guest count is converted with toString, so a null stayModel gives "null" here as
        // well.
        setKeyFontFull(stayModel?.numberPerson.toString(), ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_PAX_FONT,
                 textViewNumberClient, ConstantsViews.ALIG_CENTER_VERTICAL_RIGHT, 0, 0, 0, 0)

        // The line under the title row shows namePais.
        setKeyFontFull(stayModel?.namePais, ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_DESTINATION_FONT,
                textViewRegion, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)

        // The ellipsized title-row text shows nameEstablishment.
        setKeyFontFull(stayModel?.nameEstablishment, ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_ESTABLISHMENT_FONT,
                textViewPais, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)


        setKeyFontFull(stayModel?.nameEstablishment, ctx, TemplatesFontStayLogged.MOB_NORMEREX_LOGINOK_ESTABLISHMENT_FONT,
                textViewPais, ConstantsViews.ALIG_CENTER_VERTICAL_LEFT, 0, 0, 0, 0)


        // Local icons are resolved from key to resource id, then drawn at the same width and
        // height as their ImageView, with FIT_CENTER keeping the whole icon visible.
        val idImageForKey = ctx.getIdImageForKey( TemplatesImagesStayLogged.MOB_NORMEREX_LOGINOK_TRIDENT_IMAGE)
        ctx.setkeyImage( idImageForKey, ImagenStar,  UtilsConfigStayLogged(ctx).widthImagenStar,  UtilsConfigStayLogged(ctx).heightImagenStar, ImageView.ScaleType.FIT_CENTER )

        val idImageForKeyIcon = ctx.getIdImageForKey( TemplatesImagesStayLogged.MOB_NORMEREX_LOGINOK_PAX_ICON_IMAGE)
        ctx.setkeyImage( idImageForKeyIcon, ImagenClient,  UtilsConfigStayLogged(ctx).widthImageIconClients,  UtilsConfigStayLogged(ctx).heightImageIconClients, ImageView.ScaleType.FIT_CENTER )


        // The hotel photo is loaded from the stayModel.image URL, and CENTER_CROP fills the image
        // bounds by trimming overflow instead of letterboxing.
        ctx.setkeyImageURL( stayModel?.image, ImagenHotel,  UtilsConfigStayLogged(ctx).widthImageHotel,  UtilsConfigStayLogged(ctx).heightImageHotel, ImageView.ScaleType.CENTER_CROP )


        // The returned outer row is the root of the card, and all views assigned above sit
        // somewhere beneath it.
        cardView
    }

}
