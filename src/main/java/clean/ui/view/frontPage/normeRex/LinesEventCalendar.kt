/*
 * Builds a fixed-size two-row panel with Anko. The upper row shows the next show's title and name,
 * and the lower row shows a second event text; each row forwards clicks to the owning front-page
 * fragment. createView first lays out the views and stores them in the lateinit fields. It then
 * fills and styles the text views through setKeyFontFull, but only when checkStrTrimEmpty returns
 * true for that row's body text. Last, it forces every text view to a single ellipsized line.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import clean.data.frameworks.loggers.LoggerPretty
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.front.StringFrontPage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.viewmodel.front.entity.NextShowModel
import clean.utilsClean.ConstantsViews
import clean.utilsClean.checkStrTrimEmpty

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.singleLine
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

import smart.resortuno.new_frontpage.Item_Shedule_FrontPage

/**
 * Each row gets half of heightActivityEvent (200 gives two rows of 100), and widthActivityEvent
 * sets both the column width and the row margins; on click, cont.owner is cast to
 * FragmentFrontPageKotlin.
 */
class LinesEventCalendar(val heightActivityEvent:Int, var widthActivityEvent:Int, val nextShowModel: NextShowModel,
                         val  itemSheduleFrontPage: Item_Shedule_FrontPage?, val textEvent2:String, val cont:AnkoContext<FragmentFrontPageKotlin>) : AnkoComponent<Context> {
    private var ankoContext: AnkoContext<Context>? = null
    lateinit var linearActivityEvent:LinearLayout
     /**
      * Both rows are assigned here in turn, so after createView this field refers to the lower
      * event row.
      */
     lateinit var linearCalendarContent:LinearLayout
    lateinit var textViewCalendarHeader: TextView
    lateinit var textViewCalendarBody: TextView

    lateinit var textViewEventHeader: TextView
    lateinit var textViewEventBody: TextView

    /**
     * The lateinit views are only initialised once this has run, so they must not be read before
     * the view is created.
     */
    override fun createView(ui: AnkoContext<Context>): View = with(ui) {
        ankoContext = ui

        linearLayout {

            linearActivityEvent = verticalLayout{
                gravity= Gravity.CENTER

                // Next show: title and name, opens the show on click
                linearCalendarContent = linearLayout{

                    gravity = Gravity.CENTER

                    // Given heightActivityEvent/2, the same height as its row, so the header fills
                    // the row vertically.
                    textViewCalendarHeader = textView {

                        textColor = Color.WHITE
                        id= generateViewIdLegacy()
                        // Stays empty unless both the show name and the title string pass
                        // checkStrTrimEmpty below.
                        text = ""
                        gravity = Gravity.CENTER

                    }.lparams(wrapContent,heightActivityEvent/2){

                    }

                    textViewCalendarBody = textView {
                        textColor = Color.WHITE
                        id= generateViewIdLegacy()
                        gravity = Gravity.CENTER
                    }.lparams(wrapContent,matchParent){

                    }

                    onClick {
                        (cont.owner as FragmentFrontPageKotlin).actionOnclickNextShow(nextShowModel)
                    }

                }.lparams(matchParent,heightActivityEvent/2){
                    gravity = Gravity.CENTER
                    // Two percent of the width on each side, so a width of 500 gives 10 px left
                    // and right.
                    leftMargin = (widthActivityEvent * 0.02).toInt()
                    rightMargin = (widthActivityEvent * 0.02).toInt()
                }

                // Next activity: title and text, opens the schedule item on click
                linearCalendarContent = linearLayout{

                    gravity = Gravity.CENTER

                    textViewEventHeader = textView() {
                        textColor = Color.WHITE

                    }.lparams(wrapContent,matchParent){

                    }

                    textViewEventBody = textView {
                        textColor = Color.WHITE
                        id= generateViewIdLegacy()
                        // Unlike the show body, this text is set directly, so it appears even when
                        // the styling branch below is skipped.
                        text=textEvent2
                    }.lparams(wrapContent,matchParent){

                    }

                    onClick {
                        // With no schedule item, a tap on this row does nothing.
                        if(itemSheduleFrontPage != null) {
                            (cont.owner as FragmentFrontPageKotlin).actionOnclickNextActivity(itemSheduleFrontPage)
                        }
                    }

                }.lparams(matchParent,heightActivityEvent/2){
                    gravity = Gravity.CENTER
                    // Five percent per side: a width of 500 gives 25 px, so this row is narrower
                    // than the show row.
                    leftMargin = (widthActivityEvent * 0.05).toInt()
                    rightMargin = (widthActivityEvent * 0.05).toInt()
                }
            }.lparams(widthActivityEvent,heightActivityEvent){
                gravity = Gravity.CENTER
            }

            LoggerPretty.d("next1 "+nextShowModel.name)
            LoggerPretty.d("next2 "+nextShowModel.nameModule)

            // Title text is looked up by key; the header is styled only if both the show name and
            // this title pass the check.
            var textCalendar1Title = context.getStringForKey(StringFrontPage.MOB_FRONTV3_CALENDAR_1_TITLE_TEXT)
            if(nextShowModel.name.checkStrTrimEmpty()) {
                if (textCalendar1Title.checkStrTrimEmpty()) {
                    setKeyFontFull(
                            textCalendar1Title,
                            context,
                            TemplatesFontFrontPage.MOB_FRONTV3_CALENDAR_1_HEADER_FONT,
                            textViewCalendarHeader,
                            ConstantsViews.ALIG_CENTER_VERTICAL
                            , 0,0,0,0)
                }

                setKeyFontFull(nextShowModel.name,context,
                        TemplatesFontFrontPage.MOB_FRONTV3_CALENDAR_1_BODY_FONT,
                        textViewCalendarBody,ConstantsViews.ALIG_CENTER_VERTICAL,0,0,0,0)
            }
            // Applied whether or not text was set, so a long name ends in an ellipsis instead of
            // wrapping past the half-height row.
            textViewCalendarHeader.singleLine = true
            textViewCalendarHeader.ellipsize = TextUtils.TruncateAt.END

            textViewCalendarBody.singleLine = true
            textViewCalendarBody.ellipsize = TextUtils.TruncateAt.END


            var textCalendar2Title = context.getStringForKey(StringFrontPage.MOB_FRONTV3_CALENDAR_2_TITLE_TEXT)
            if(textEvent2.checkStrTrimEmpty()) {
                if (textCalendar2Title.checkStrTrimEmpty()) {
                    // The trailing space keeps the title from running into the body text beside it
                    // in the same row.
                    setKeyFontFull(
                            textCalendar2Title+" ",
                            context,
                            TemplatesFontFrontPage.MOB_FRONTV3_CALENDAR_2_HEADER_FONT,
                            textViewEventHeader,
                            ConstantsViews.ALIG_CENTER_VERTICAL
                            , 0,0,0,0)}

                // Restyles the body that already holds textEvent2, using the second calendar body
                // font.
                setKeyFontFull(textEvent2,context,
                        TemplatesFontFrontPage.MOB_FRONTV3_CALENDAR_2_BODY_FONT,
                        textViewEventBody,ConstantsViews.ALIG_CENTER_VERTICAL,0,0,0,0)
            }
            // The same single-line truncation as the show row, applied to both event views
            // unconditionally.
            textViewEventHeader.singleLine = true
            textViewEventHeader.ellipsize = TextUtils.TruncateAt.END

            textViewEventBody.singleLine = true
            textViewEventBody.ellipsize = TextUtils.TruncateAt.END

        }
    }


}
