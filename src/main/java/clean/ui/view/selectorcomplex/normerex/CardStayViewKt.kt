package clean.ui.view.selectorcomplex.normerex

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain
import clean.ui.viewmodel.staysNormeRex.entity.StayModel

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.internals.AnkoInternals

@Suppress("SpellCheckingInspection")

fun ViewManager.cardStayView (theme:Int = 0) = cardStayView (theme) {}

// Builds the card's view in the themed context, runs [init] on it and adds it to this manager.
inline fun ViewManager.cardStayView (theme:Int = 0,stayModel: StayModel? = null, height: Int = 0 , width: Int = 0, heightMargin: Int = 0, cont: AnkoContext<FragmentTabSearchMain>? = null, init: View.(CardStayView) -> Unit ):  View {
    // With no cont the card's buttons take no clicks.
    val cardStayView = CardStayView(stayModel, height, width, heightMargin, cont)
    // With theme 0 the manager's own context is used unwrapped; any other value wraps it in that
    // theme.
    val ctx = AnkoInternals.wrapContextIfNeeded(AnkoInternals.getContext(this), theme)
    val view = cardStayView.createView(AnkoContext.create(ctx))
    view.init(cardStayView)
    AnkoInternals.addView(this, view)
    return view
}
