// Stand-in for Anko's layout receivers (_LinearLayout, _RelativeLayout, _FrameLayout): only the lparams this app calls.
package org.jetbrains.anko

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

open class _LinearLayout(ctx: Context) : LinearLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                                    init: LinearLayout.LayoutParams.() -> Unit = {}): T {
        val params = LinearLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

open class _RelativeLayout(ctx: Context) : RelativeLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                                    init: RelativeLayout.LayoutParams.() -> Unit = {}): T {
        val params = RelativeLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}

open class _FrameLayout(ctx: Context) : FrameLayout(ctx) {
    inline fun <T : View> T.lparams(width: Int = wrapContent, height: Int = wrapContent,
                                    init: FrameLayout.LayoutParams.() -> Unit = {}): T {
        val params = FrameLayout.LayoutParams(width, height)
        params.init()
        layoutParams = params
        return this
    }
}
