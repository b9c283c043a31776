/*
 * Lets an Anko component build its layout with an existing ViewGroup as context owner, using that
 * view's context.
 */
package clean.ui.activity

import android.view.View
import android.view.ViewGroup

import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

interface ViewAnkoComponent<T : ViewGroup> : AnkoComponent<T> {
    val view: T

    fun inflate(): View = createView(AnkoContext.create(view.context, view))
}
