package clean.ui.util

import android.os.SystemClock
import android.view.View

private const val SINGLE_CLICK_INTERVAL = 500L

/**
 * Click listener that ignores a click coming less than half a second after the last one handled.
 */
fun View.singleClick(l: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= SINGLE_CLICK_INTERVAL) {
            lastClick = now
            l(it)
        }
    }
}
