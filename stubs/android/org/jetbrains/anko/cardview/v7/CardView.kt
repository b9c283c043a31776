// Stand-in for Anko's cardview-v7 builder: only cardView, which builds a support CardView and adds it to its parent.
package org.jetbrains.anko.cardview.v7

import android.support.v7.widget.CardView
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.cardView(init: CardView.() -> Unit): CardView = ankoView(::CardView, 0, init)
