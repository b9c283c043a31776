/*
 * Kotlin DSL builders that insert a NoStayView into any Anko ViewManager. The Java-facing class is
 * named NoStayViewKt.
 */
@file:JvmName("NoStayViewKt")

package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

// Shorthand without arguments; cont stays null.
@Suppress("UNREACHABLE_CODE")
inline fun ViewManager.noStayView(theme: Int = 0): View = noStayView(theme) {}

/**
 * Builds the component with the given arguments and lets ankoView add the view it creates. init
 * then runs with that component, so its lateinit views can be read there.
 */
@Suppress("UNREACHABLE_CODE")
inline fun ViewManager.noStayView(theme: Int = 0,name : String?=null, height : Int = 0, width:Int = 0, heightMargin: Int=0,
                                  cont :  AnkoContext<FragmentTabSearchMain>?=null,
                                  init: View.(NoStayView) -> Unit): View {
    val noStayView = NoStayView(name ,height, width,heightMargin,cont)
    return ankoView({ noStayView.createView(AnkoContext.create(it)) }, theme) { init(noStayView) }
}
