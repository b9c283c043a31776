/*
 * Builds one row of the activities calendar list with the Anko DSL: a horizontal strip holding a
 * column with start and end hour texts, the activity name and a favourite star, followed by a thin
 * separator line. Sizes and margins come from UtilsConfigActivitiesCalendar, and colours and fonts
 * are looked up by template keys. The child views are caught in locals while the layout is built,
 * styled once it is done, then packed into an ActivitiesCalendarItemViewHolder kept in the root
 * view's tag.
 */
package clean.ui.adapter.activities

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.util.front.TemplatesColorActivitiesCalendar
import clean.ui.util.front.TemplatesFontActivitiesCalendar
import clean.ui.util.front.UtilsConfigActivitiesCalendar

import kotlin.properties.Delegates
import smart.resortuno.imagescache.CacheImageView

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ActivitiesCalendarItemUI : AnkoComponent<ViewGroup> {
    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {

        //Declare view

        var name: TextView by Delegates.notNull()
        // Delegates.notNull lets these locals be declared before the DSL blocks assign them;
        // reading one before its assignment throws IllegalStateException.
        var textHourStart: TextView by Delegates.notNull()
        var textHourEnd: TextView by Delegates.notNull()
        var imageFavorite: ImageView by Delegates.notNull()


        //Setup up view
        val itemView = verticalLayout {

            linearLayout() {
                gravity = Gravity.CENTER_VERTICAL
                lparams(matchParent, UtilsConfigActivitiesCalendar(ctx).heightConetntItemCalendarNoSeparation) {
                    leftMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
                    rightMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral

                }
                orientation = LinearLayout.HORIZONTAL

                // The column's height is matchParent, so CENTER gravity centres the two hour
                // labels vertically within the row's configured height.
                verticalLayout {
                    gravity = Gravity.CENTER
                    textHourStart = textView {}.lparams(wrapContent, wrapContent)
                    textHourEnd = textView {}.lparams(wrapContent, wrapContent)
                }.lparams(UtilsConfigActivitiesCalendar(ctx).widthHourText,
                        matchParent)

                name = textView {}.lparams(UtilsConfigActivitiesCalendar(ctx).widthContentItemCalendarTextWithFavorite,
                        wrapContent)
                // A CacheImageView: the favourite replies (FuncionesShow) repaint the star as one.
                imageFavorite = ankoView(::CacheImageView, 0) {}.lparams(UtilsConfigActivitiesCalendar(ctx).widthFavoriteItemList,
                        UtilsConfigActivitiesCalendar(ctx).heightContentItemFavorite)

            }

            // The separator is a separate child under the row, with the same lateral margins, so
            // the line lines up with the content above it.
            linearLayout {
                backgroundColor = getColorForKeyColor(ctx, TemplatesColorActivitiesCalendar.ACTIVITY_LIST_SEPARATION_LINE_COLOR)

            }.lparams(matchParent, UtilsConfigActivitiesCalendar(ctx).heightLineaSeparation) {
                leftMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
                rightMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral

            }
        }

        // Fonts are set only here, after the layout block, because that block is what assigns the
        // three text views.
        setKeyFontFull("", ctx, TemplatesFontActivitiesCalendar.NAME_ACTIVITY_PLAIN_LIST_FONT, name, 19, 0, 0, 0, 0)
        setKeyFontFull("", ctx, TemplatesFontActivitiesCalendar.HOUR_ACTIVITY_LIST_FONT, textHourStart, 17, 0, 0, 0, 0)
        setKeyFontFull("", ctx, TemplatesFontActivitiesCalendar.HOUR_ACTIVITY_LIST_FONT, textHourEnd, 17, 0, 0, 0, 0)


        // Keeps the holder on the returned root view's tag, so code given this view can reach its
        // four child views from that tag.
        itemView.tag = ActivitiesCalendarItemViewHolder(itemView, name,
                textHourStart,
                textHourEnd,
                imageFavorite)

        //Return the view
        itemView
    }
}
