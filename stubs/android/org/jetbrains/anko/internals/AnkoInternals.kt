// Stand-in for Anko's internals.AnkoInternals: only the members this app calls (context lookup, theming, adding to a parent).
package org.jetbrains.anko.internals

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import org.jetbrains.anko.AnkoContext

object AnkoInternals {
    fun getContext(manager: ViewManager): Context = when (manager) {
        is ViewGroup -> manager.context
        is AnkoContext<*> -> manager.ctx
        else -> throw IllegalArgumentException("$manager is not a ViewGroup or an AnkoContext")
    }

    fun wrapContextIfNeeded(ctx: Context, theme: Int): Context =
            if (theme != 0) ContextThemeWrapper(ctx, theme) else ctx

    fun addView(manager: ViewManager, view: View) {
        when (manager) {
            is ViewGroup -> manager.addView(view)
            is AnkoContext<*> -> manager.addView(view, null)
            else -> throw IllegalArgumentException("$manager is not a ViewGroup or an AnkoContext")
        }
    }
}
