package clean.ui.view.frontPage.normeRex

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.widget.FrameLayout

/**
 * FrameLayout that, while clipping is on, draws only inside a circle of the given centre and
 * radius; the "ClipRadius" property animates the circular reveal where the platform one is absent.
 */
class ClipRevealFrameK(context: Context) : FrameLayout(context) {

    private val revealPath = Path()
    private var clipOutlines = false
    private var centerX = 0f
    private var centerY = 0f
    private var radius = 0f

    fun setClipOutLines(shouldClip: Boolean) {
        clipOutlines = shouldClip
    }

    fun setClipCenter(x: Int, y: Int) {
        centerX = x.toFloat()
        centerY = y.toFloat()
    }

    fun setClipRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        if (!clipOutlines) {
            super.draw(canvas)
            return
        }
        val state = canvas.save()
        revealPath.reset()
        revealPath.addCircle(centerX, centerY, radius, Path.Direction.CW)
        canvas.clipPath(revealPath)
        super.draw(canvas)
        canvas.restoreToCount(state)
    }
}
