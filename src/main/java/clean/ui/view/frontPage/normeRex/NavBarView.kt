/*
 * Builds a navigation bar as a centred horizontal row: a left image, a title text and a right
 * image, nested inside an outer linear layout. `NavBarView.createView` creates the views and
 * stores them in the component's fields. It then fills the images and the title font from template
 * keys through the legacy UI helpers. The two `ViewManager.navBarView` extensions build the bar
 * with a themed context and attach it to the parent. The second extension takes explicit sizes and
 * an `init` callback, which runs before the view is attached.
 */
package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.setKeyFontFull
import clean.ui.legacyUI.setkeyImage
import clean.ui.util.front.TemplatesFontFrontPage
import clean.ui.util.front.TemplatesImagesFrontPage
import clean.utilsClean.ConstantsViews

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.onClick
import org.jetbrains.anko.textView

/**
 * The sizes go straight into layout params. `heightNavBar` sets both the inner row's height and
 * the title's height.
 */
class NavBarView(val textTitle: String?,
                 val heightNavBar: Int,
                 var widthNavBar: Int,
                 val marginElementNavBar: Int,
                 val widthImageNavBar: Int,
                 val widthTextViewNavBAr: Int,
                 val heightInContentNavBarImage: Int,
                 val heightInContentNavBarText: Int,
                 val cont: AnkoContext<FragmentFrontPageKotlin>?
                 ) : AnkoComponent<Context> {

    /**
     * These `lateinit` fields are assigned only inside `createView`, so reading them before that
     * call throws `UninitializedPropertyAccessException`.
     */
    lateinit  var linearNavBarContent:LinearLayout
    lateinit var imageLeftNavBar: ImageView
    lateinit var imageRightNavBar: ImageView
    lateinit  var textViewNavBar: TextView
    private var ankoContext: AnkoContext<out Context>? = null

    /**
     * Returns the outer layout, not the inner row held in `linearNavBarContent`. The inner row is
     * fixed at `widthNavBar` by `heightNavBar` and centred inside the outer layout.
     */
    override fun createView(ui: AnkoContext<out Context>): View {
        ankoContext = ui

        return with(ui){
            linearLayout {
                linearNavBarContent = linearLayout {
                    gravity = Gravity.CENTER
                    // Each image takes its width plus a margin on both sides. With image width 40,
                    // margin 8 and title width 200, the three children need 2*(40+16)+200 = 312
                    // across the row.
                    imageLeftNavBar =   imageView {
                                            onClick {
                                                // Clicks on either image are passed to the owning
                                                // fragment, if any, which decides what the bar does.
                                                cont?.owner?.actionOnclickEventNavBarLeft(this)
                                            }
                                        }.lparams(widthImageNavBar,heightInContentNavBarImage){
                                            gravity = Gravity.CENTER
                                            leftMargin = marginElementNavBar
                                            rightMargin = marginElementNavBar
                                        }

                    textViewNavBar =    textView {
                                            // `textAlignment` exists only from API 17. On older
                                            // devices only the `gravity` on the next line centres
                                            // the text.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                                textAlignment = View.TEXT_ALIGNMENT_CENTER
                                            gravity = Gravity.CENTER
                                        }.lparams(widthTextViewNavBAr,heightNavBar){
                                            gravity = Gravity.CENTER
                                        }

                    imageRightNavBar =  imageView {
                                            onClick {
                                                cont?.owner?.actionOnclickEventNavBarRight(this)
                                            }
                                        }.lparams(widthImageNavBar,heightInContentNavBarImage){
                                            gravity = Gravity.CENTER
                                            leftMargin = marginElementNavBar
                                            rightMargin = marginElementNavBar
                                        }

                }.lparams(widthNavBar, heightNavBar) {
                    gravity = Gravity.CENTER
                }


                // Images are applied after the views exist, and at the same width and height used
                // in their layout params. `FIT_CENTER` keeps each picture inside that box.
                setkeyImage(ctx,getIdImageForKey(ctx,TemplatesImagesFrontPage.MOB_FRONTV3_LEFT_NAVBAR_IMAGE),imageLeftNavBar,widthImageNavBar,heightInContentNavBarImage,ImageView.ScaleType.FIT_CENTER)
                setkeyImage(ctx,getIdImageForKey(ctx,TemplatesImagesFrontPage.MOB_FRONTV3_RIGHT_NAVBAR_IMAGE),imageRightNavBar,widthImageNavBar,heightInContentNavBarImage,ImageView.ScaleType.FIT_CENTER)
                // The title text and its font come from the template key, with centred alignment.
                setKeyFontFull(textTitle, context, TemplatesFontFrontPage.MOB_FRONTV3_NAVBAR_TITLE_FONT, textViewNavBar, ConstantsViews.ALIG_CENTER,0,0,0,0)

            }
        }
    }

}

/**
 * Every size is zero here, so the inner row and its children get zero-sized layout params. The
 * title is empty and there is no `cont`. A call with no arguments resolves to this overload,
 * because the other one requires `init`.
 */
fun ViewManager.navBarView(theme: Int = 0): View {
    val textTitle: String = ""
    val heightNavBar: Int = 0
    val widthNavBar: Int = 0
    val marginElementNavBar: Int = 0
    val widthImageNavBar: Int = 0
    val widthTextViewNavBAr: Int = 0
    val heightInContentNavBarImage: Int = 0
     val heightInContentNavBarText: Int = 0
    val cont: AnkoContext<FragmentFrontPageKotlin>? = null
    val navBarView = NavBarView(textTitle, heightNavBar, widthNavBar,
            marginElementNavBar, widthImageNavBar, widthTextViewNavBAr, heightInContentNavBarImage, heightInContentNavBarText, cont)
    // `AnkoInternals.wrapContextIfNeeded` applies `theme` to the parent's context before the bar
    // is built, and `AnkoInternals.addView` then adds the result to this parent.
    val view = navBarView.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    AnkoInternals.addView(this, view)
    return view
}

/**
 * Same build as the overload above, but the caller supplies the sizes, title and `cont`, and can
 * adjust the result through `init`.
 */
fun ViewManager.navBarView(theme: Int = 0,
                           textTitle: String = "",
                           heightNavBar: Int = 0,
                           widthNavBar: Int = 0,
                           marginElementNavBar: Int = 0,
                           widthImageNavBar: Int = 0,
                           widthTextViewNavBAr: Int = 0,
                           heightInContentNavBarImage: Int = 0,
                           heightInContentNavBarText: Int = 0,
                           cont: AnkoContext<FragmentFrontPageKotlin>? = null,
                           init: (View, NavBarView) -> Unit): View {

    // With no cont the bar's images take no clicks.
    val navBarView = NavBarView(textTitle, heightNavBar, widthNavBar, marginElementNavBar, widthImageNavBar, widthTextViewNavBAr, heightInContentNavBarImage, heightInContentNavBarText, cont)
    val view = navBarView.createView(AnkoContext.create(AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)))
    // `init` runs before `AnkoInternals.addView`. It gets both the built view and the component,
    // whose `lateinit` fields are already set, while the view is not yet attached to the parent.
    init(view, navBarView)
    AnkoInternals.addView(this, view)
    return view
}
