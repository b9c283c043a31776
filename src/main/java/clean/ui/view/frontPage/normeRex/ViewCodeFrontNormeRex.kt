/*
 * Builds and animates a radial menu of child bubbles around a tapped front-page bubble.
 * paintChildrenView adds an invisible full-screen reveal frame holding an ArcLayout to the
 * children container. It puts a cancel bubble over the tapped one and one globe per child on the
 * arc, then calls showMenu after 100 ms. showMenu plays a circular reveal and then each child's
 * scale-and-slide-in, one after another, and routes a click on the frame to the presenter.
 * hideMenu fades the children last to first, plays the reveal again and clears the container at
 * its end.
 */
package clean.ui.view.frontPage.normeRex

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.getStringForKey
import clean.ui.screens.main.FrontPageUI
import clean.ui.util.front.StringFrontPage
import clean.ui.util.front.TemplatesImagesFrontPage
import clean.ui.util.front.UtilsConfigFrontPage
import clean.ui.viewmodel.front.ElementLevel1Model
import com.ogaclejapan.arclayout.ArcLayout
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.onClick
import smart.resortuno.animation.AnimatorUtils
import smart.resortuno.lib.Utils

fun paintChildrenView(elementLevel1Model: ElementLevel1Model,
                      positionLeft: Int,
                      positionTop: Int,
                      diametro: Int,
                      FF: FragmentFrontPageKotlin) {

    // Half the vertical space the bubble container has beyond its first child, added to
    // positionTop to get a top in container coordinates. For example, a height of 1000 and a child
    // of 800 gives 100.
    val margen_center = (FF.ui.layoutContentBubles.height - FF.ui.layoutContentBubles.getChildAt(0).height) / 2

    val new_positionTop = positionTop + margen_center

    // The frame starts invisible and is shown only when showMenu starts the reveal.
    val clipRevealFrame = ClipRevealFrameK(FF.context!!)
    clipRevealFrame.layoutParams = LinearLayout.LayoutParams(
            Utils.getWidthDevice(FF.context),
            Utils.getHeightDevice(FF.context))
    clipRevealFrame.visibility = View.INVISIBLE
    clipRevealFrame.setBackgroundColor(Color.parseColor(UtilsConfigFrontPage(FF.context!!).colorBackgroundReveal))

    FF.ui.relayoutContentChildrem.addView(clipRevealFrame)

    val linear = LinearLayout(FF.context)
    val lp_linear = LinearLayout.LayoutParams(-2, -2)

    linear.layoutParams = lp_linear

    val arcLayout = ArcLayout(FF.context)
    val lp_arcLayout: LinearLayout.LayoutParams?

    val pl = positionLeft
    val pt = new_positionTop
    val dm = diametro

    // Width and height of a box centred on the bubble and reaching back to the left and top edges.
    // For example, pl=100, pt=300 and dm=200 give 400 by 800.
    val x_position_final = pl * 2 + dm
    val y_position_final = pt * 2 + dm

    if ((x_position_final) < Utils.getWidthDevice(FF.context)) {

        lp_arcLayout = LinearLayout.LayoutParams(y_position_final, y_position_final)

        // A negative left margin shifts the square arc layout so that its centre lands on the
        // bubble centre. With y=800, dm=200 and pl=100 the margin is 800-(100+100+400)=200, so the
        // centre is at -200+400=200=pl+dm/2.
        val margin_lateral = y_position_final - ((dm / 2) + pl + (y_position_final / 2))

        lp_arcLayout.setMargins(-margin_lateral, 0, 0, 0)

    } else {

        lp_arcLayout = LinearLayout.LayoutParams(x_position_final, y_position_final)

    }

    arcLayout.layoutParams = lp_arcLayout
    arcLayout.setFreeAngle(true)
    // The arc's axis radius grows with the bubble size (1.15 times the diameter), while the arc
    // radius is tied to the screen width.
    arcLayout.setAxisRadius((diametro * 1.15).toInt())
    arcLayout.setRadius((Utils.getWidthDevice(FF.context) * 0.1).toInt())
    linear.addView(arcLayout)

    clipRevealFrame.addView(linear)

    // This mutates the passed model, so the centre bubble built next shows the cancel text and
    // image instead of the parent's own.
    elementLevel1Model.name = getStringForKey(FF.context!!, StringFrontPage.MOB_FRONTV3_BUBBLE_CANCEL_TEXT)
    elementLevel1Model.icon = getIdImageForKey(FF.context!!, TemplatesImagesFrontPage.MOB_FRONTV3_BUBBLE_CANCEL_IMAGE).toInt()

    var med = GlobeViewNormeRex(diametro, diametro, new_positionTop, positionLeft, AnkoContext.create(FF.context!!, FF), elementLevel1Model, false)
    val linearlayout_center = med.createView(AnkoContext.create(FF.context!!))
    FF.ui.relayoutContentChildrem.addView(linearlayout_center)

    val halfwidth_sreen = Utils.getWidthDevice(FF.context) / 2
    val halfheight_sreen = Utils.getHeightDevice(FF.context) / 2

    // Centre of the tapped bubble, used below to pick the screen quadrant that sets the child
    // angles.
    val x_position = pl + dm / 2
    val y_position = pt + dm / 2

    for ((item_id, item) in elementLevel1Model.children!!.withIndex()) {
        val viewLayout_Globe_inside = LinearLayout(FF.context)
        var lp_viewLayout_Globe_inside = ArcLayout.LayoutParams(diametro, diametro)

        // el angulo de cada hijo depende del cuadrante de la pantalla en el que esta la burbuja
        if (x_position < halfwidth_sreen && y_position < halfheight_sreen) {
            // Each branch subtracts 60*(i+1)+55 from a base, so neighbours are 60 degrees apart.
            // For top-left, child 0 gets 265-115=150 and child 1 gets 90. A centre lying exactly
            // on the horizontal half line matches no branch and keeps the default angle.
            lp_viewLayout_Globe_inside.angle = 265 - ((60 * (item_id + 1)) + 55).toFloat()
        } else if (x_position < halfwidth_sreen && y_position > halfheight_sreen) {
            lp_viewLayout_Globe_inside.angle = 225 - ((60 * (item_id + 1)) + 55).toFloat()
        } else if (x_position > halfwidth_sreen && y_position < halfheight_sreen) {
            lp_viewLayout_Globe_inside.angle = 445 - ((60 * (item_id + 1)) + 55).toFloat()
        } else if (x_position > halfwidth_sreen && y_position > halfheight_sreen) {
            lp_viewLayout_Globe_inside.angle = 485 - ((60 * (item_id + 1)) + 55).toFloat()
        } else if (x_position == halfwidth_sreen && y_position < halfheight_sreen) {
            lp_viewLayout_Globe_inside.angle = 355 - ((60 * (item_id + 1)) + 55).toFloat()
        } else if (x_position == halfwidth_sreen && y_position > halfheight_sreen) {
            lp_viewLayout_Globe_inside.angle = 175 - ((60 * (item_id + 1)) + 55).toFloat()
        }

        viewLayout_Globe_inside.orientation = LinearLayout.VERTICAL
        viewLayout_Globe_inside.layoutParams = lp_viewLayout_Globe_inside

        med = GlobeViewNormeRex(diametro, diametro, 0, 0, AnkoContext.create(FF.context!!, FF), item, true)
        val linearlayout_arc = med.createView(AnkoContext.create(FF.context!!))
        viewLayout_Globe_inside.addView(linearlayout_arc)
        arcLayout.addView(viewLayout_Globe_inside)
    }

    try {
        // The final radius reads the container's current width and height. The reveal is posted
        // 100 ms later rather than run now. Any exception, here or inside, is swallowed and the
        // menu then stays invisible.
        Handler().postDelayed({
            try {

                // calculamos el radio inicial (el de la burbuja) y el radio final,
                // que es la hipotenusa hasta la esquina mas lejana del contenedor
                val radius_start = diametro.toFloat() * 1f / 2f
                // Distance from the reveal point to the farthest container corner. For example,
                // pl=100 and pt=300 in a 1080x1920 container give hypot(980, 1620), about 1893.
                val final_radius = Math.hypot(
                        Math.max(pl, FF.ui.relayoutContentChildrem.width - pl).toDouble(),
                        Math.max(pt, FF.ui.relayoutContentChildrem.height - pt).toDouble()).toFloat()

                showMenu(pl, pt, radius_start, final_radius, clipRevealFrame, arcLayout, FF)

            } catch (e: Exception) {

            }
        }, 100)
    } catch (e: Exception) {

    }

}

/**
 * cx and cy are the bubble's top-left corner, so adding startRadius (half the diameter) centres
 * the reveal on the bubble. The animations play in sequence: 200 ms of reveal, then 200 ms for
 * each child. If the reveal cannot be built, only the child animations play.
 */
fun showMenu(cx: Int, cy: Int, startRadius: Float, endRadius: Float, clipRevealFrame: ClipRevealFrameK, arcLayout: ArcLayout, FF: FragmentFrontPageKotlin) {
    clipRevealFrame.visibility = View.VISIBLE


    val animList = ArrayList<Animator>()

    try {
        val revealAnim = createCircularReveal(clipRevealFrame,
                (cx + startRadius).toInt(), (cy + startRadius).toInt(), startRadius, endRadius)

        revealAnim.interpolator = AccelerateDecelerateInterpolator()
        revealAnim.duration = 200
        animList.add(revealAnim)
    } catch (e: Exception) {
    }

    // The large radius is passed before the small one, the reverse of the order this function
    // receives them in.
    clipRevealFrame.onClick {
        FF.presenter.onclickHideChildren(
                clipRevealFrame,
                cx,
                cy,
                endRadius,
                startRadius,
                arcLayout,
                FF.ui)
    }

    // Children are animated in their order in the arc layout.
    val len = arcLayout.childCount

    for (i in 0 until len) {
        animList.add(createShowItemAnimator(arcLayout.getChildAt(i), cx, cy, FF.context!!))
    }

    val animSet = AnimatorSet()
    animSet.playSequentially(animList)
    animSet.start()

}

/**
 * Returns an animator that grows the item from scale 0 and slides it from an offset of (dx, dy) to
 * its laid-out place. The item is pre-set to scale 0 so it stays hidden while earlier animations
 * in the sequence run.
 */
private fun createShowItemAnimator(item: View, cx: Int, cy: Int, context: Context): Animator {

    var cx_calc = cx

    // When cx is below a quarter of the screen width, cy stands in for the horizontal origin. With
    // a width of 1080, cx=200 gives 400<540, so cy is used.
    if ((cx * 2) < (Utils.getWidthDevice(context) / 2)) {
        cx_calc = cy
    }

    // dx and dy are the offset from the item's laid-out position to the origin point, so animating
    // translation from them to 0 moves the item into place.
    val dx = (cx_calc - item.x)
    val dy = (cy - item.y)

    item.scaleX = 0f
    item.scaleY = 0f
    item.translationX = cx_calc.toFloat()
    item.translationY = cy.toFloat()

    val anim = ObjectAnimator.ofPropertyValuesHolder(item,
            AnimatorUtils.scaleX(0f, 1f),
            AnimatorUtils.scaleY(0f, 1f),
            AnimatorUtils.translationX(dx, 0f),
            AnimatorUtils.translationY(dy, 0f))

    anim.interpolator = DecelerateInterpolator()
    anim.duration = 200

    return anim
}

/**
 * Builds the reverse of showMenu. It fades the children from last to first and then runs the
 * reveal, with its centre offset by endRadius.
 */
fun hideMenu(clipRevealFrame: ClipRevealFrameK, cx: Int, cy: Int, startRadius: Float, endRadius: Float, arcLayout: ArcLayout, ui: FrontPageUI) {

    val animList = ArrayList<Animator>()
    for (i in arcLayout.childCount - 1 downTo 0) {
        val item = arcLayout.getChildAt(i)
        val animator = createHideItemAnimator(item, cx, cy)
        animList.add(animator)
    }

    try {
        val revealAnim = createCircularReveal(
                clipRevealFrame,
                (cx + endRadius).toInt(),
                (cy + endRadius).toInt(),
                startRadius,
                endRadius)
        revealAnim.interpolator = AccelerateDecelerateInterpolator()
        revealAnim.duration = 200
        // When the reveal ends, every view in the children container is removed, including the
        // frame and the centre bubble added by paintChildrenView. If the reveal cannot be created,
        // this cleanup never happens.
        revealAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                ui.relayoutContentChildrem.removeAllViews()
            }
        })
        animList.add(revealAnim)

    } catch (e: Exception) {
    }

    val animatorSet = AnimatorSet()
    animatorSet.playSequentially(animList)
    animatorSet.start()
}

private fun createHideItemAnimator(item: View, cx: Int, cy: Int): Animator {
    // A 50 ms fade from fully opaque to transparent, so hiding is much quicker than showing.
    val anim = ObjectAnimator.ofPropertyValuesHolder(item, AnimatorUtils.alpha(1f, 0f), AnimatorUtils.alpha(1f, 0f))
    anim.interpolator = DecelerateInterpolator()
    anim.duration = 50

    // Translation is reset to 0 once the fade ends, so the view is left at its laid-out position.
    anim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            item.translationX = 0F
            item.translationY = 0F
        }
    })
    return anim
}

/**
 * From Lollipop on, the platform circular reveal is used. Otherwise the frame's clip radius is
 * animated by property name, which relies on a setClipRadius(float) setter on ClipRevealFrameK.
 */
private fun createCircularReveal(view: ClipRevealFrameK, x: Int, y: Int, startRadius: Float, endRadius: Float): Animator {
    val reveal: Animator
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        reveal = ViewAnimationUtils.createCircularReveal(
                view,
                x, y, startRadius, endRadius)
    } else {
        // Clipping is switched on before the clip centre and radius are animated.
        view.setClipOutLines(true)
        view.setClipCenter(x, y)
        reveal = ObjectAnimator.ofFloat(view, "ClipRadius", startRadius, endRadius)
        reveal.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            // Clipping is switched off once the older-path animation ends. Cancel does nothing, so
            // a cancelled reveal leaves clipping on.
            override fun onAnimationEnd(animation: Animator) {
                view.setClipOutLines(false)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }
    return reveal
}
