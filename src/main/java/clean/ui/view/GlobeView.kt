/*
 * Draws a filled, anti-aliased circle of color, centred in a width_g by height_g box with a radius
 * of half width_g. Both sizes start at zero, so callers must set them before drawing or the circle
 * has no radius.
 */
package clean.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

class GlobeView : View {
    private var paint = Paint()
    /**
     * Declared lateinit, so reading it before it is assigned throws.
     */
    lateinit var textViewBackground: TextView
    internal var color = Color.BLACK
    internal var width_g = 0
    internal var height_g = 0

    constructor(context: Context) : super(context) {
        width_g = width_g
        height_g = height_g
        paint.color = color
        paint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        width_g = width_g
        height_g = height_g
        paint.color = color
        paint.isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        width_g = width_g
        height_g = height_g
        paint.color = color
        paint.isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        // The paint colour is set again on every draw, so a change to color after construction
        // shows on the next invalidate.
        paint.setColor(color);
        canvas.drawCircle((width_g / 2).toFloat(), (height_g / 2).toFloat(), (width_g / 2).toFloat(), paint);
    }


}
