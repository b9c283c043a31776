// Stand-in for Anko's AnkoComponent/AnkoContext: only the members this app calls; the context keeps the first view added as its root.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager

interface AnkoComponent<in T> {
    fun createView(ui: AnkoContext<T>): View
}

interface AnkoContext<out T> : ViewManager {
    val ctx: Context
    val owner: T

    companion object {
        fun create(ctx: Context, setContentView: Boolean = false): AnkoContext<Context> =
                AnkoContextImpl(ctx, ctx, setContentView)

        fun <T> create(ctx: Context, owner: T, setContentView: Boolean = false): AnkoContext<T> =
                AnkoContextImpl(ctx, owner, setContentView)
    }
}

internal class AnkoContextImpl<T>(
        override val ctx: Context,
        override val owner: T,
        private val setContentView: Boolean
) : AnkoContext<T> {
    private var root: View? = null

    override fun addView(view: View, params: ViewGroup.LayoutParams?) {
        if (root != null) throw IllegalStateException("AnkoContext already has a root view")
        if (params != null) view.layoutParams = params
        root = view
        if (setContentView && ctx is Activity) (ctx as Activity).setContentView(view)
    }

    override fun updateViewLayout(view: View, params: ViewGroup.LayoutParams) {
        view.layoutParams = params
    }

    override fun removeView(view: View) {
        if (root === view) root = null
    }
}

fun <T : Activity> AnkoComponent<T>.setContentView(activity: T): View =
        createView(AnkoContext.create(activity, activity, true))
