/*
 * Builds one row view for the activities list with Anko: a horizontal line holding a name label
 * and an arrow image, followed by a thin separator line. Once the view tree exists, the arrow
 * image and the label font are applied through the legacy helpers. A holder wrapping the root and
 * the label is then stored as the root's tag, so callers can fetch it from the view.
 */
package clean.ui.adapter.activities

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.legacyUI.getColorForKeyColor
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.TemplatesColorActivitiesCalendar
import clean.ui.util.front.TemplatesFontActivitiesCalendar
import clean.ui.util.front.TemplatesImagesActivitiesCalendar
import clean.ui.util.front.UtilsConfigActivitiesCalendar

import kotlin.properties.Delegates

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

class ActivitiesListItemUI : AnkoComponent<ViewGroup> {

    /**
     * Assigned only while createView runs, so reading it before the first createView call throws;
     * each later call points it at the newest row's image.
     */
    lateinit var imagenRow: ImageView

    override fun createView(ui: AnkoContext<ViewGroup>): View = with(ui) {
        // Filled in while the layout is built, and the notNull delegate throws if it is read
        // earlier, so the apply block below must run after the layout.
        var name: TextView by Delegates.notNull()
        verticalLayout {
            linearLayout {
                gravity = Gravity.CENTER_VERTICAL
                // Row height and side margins come from the per-context config object.
                lparams(matchParent, UtilsConfigActivitiesCalendar(ctx).heightConetntItemListNoSeparation) {
                    leftMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
                    rightMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
                }
                orientation = LinearLayout.HORIZONTAL

                name = textView {
                    textSize = 16f
                }.lparams(width = UtilsConfigActivitiesCalendar(ctx).widthContentItemListText, height = wrapContent)

                imagenRow = imageView {
                    lparams(width = UtilsConfigActivitiesCalendar(ctx).heightArrowItemList, height = UtilsConfigActivitiesCalendar(ctx).heightArrowItemList) {
                        gravity = Gravity.CENTER_VERTICAL
                    }
                }.lparams(width = UtilsConfigActivitiesCalendar(ctx).widthContentItemListArrow, height = wrapContent)
            }

            // An empty layout whose background color and fixed height draw the separator; it has
            // only a left margin, so it reaches the right edge.
            linearLayout {
                backgroundColor = getColorForKeyColor(ctx, TemplatesColorActivitiesCalendar.ACTIVITY_LIST_SEPARATION_LINE_COLOR)
            }.lparams(width = matchParent, height = UtilsConfigActivitiesCalendar(ctx).heightLineaSeparation) {
                leftMargin = UtilsConfigActivitiesCalendar(ctx).marginWidthLateral
            }
        }
                .apply {
                    // Runs on the root after both children exist, because the helpers need the
                    // already assigned imagenRow and name; the arrow fits a square of
                    // heightArrowItemList on each side.
                    setkeyImage(ctx, getIdImageForKey(ctx, TemplatesImagesActivitiesCalendar.ACTIVITY_LIST_ARROW_ITEM_IMAGE),
                            imagenRow,
                            UtilsConfigActivitiesCalendar(ctx).heightArrowItemList,
                            UtilsConfigActivitiesCalendar(ctx).heightArrowItemList,
                            ImageView.ScaleType.FIT_CENTER)

                    setKeyFontFull("", ctx, TemplatesFontActivitiesCalendar.NAME_ACTIVITY_PLAIN_LIST_FONT,
                            name,
                            19, 0, 0, 0, 0
                    )

                    // The holder keeps the root and the label, so code reading the tag reaches the
                    // label without searching the tree again.
                    tag = ActivitiesItemViewHolder(this, name)
                }
    }

}
