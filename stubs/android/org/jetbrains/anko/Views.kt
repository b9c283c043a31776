// Stand-in for Anko's view builders: only the ones this app calls; each builds the view, runs init and adds it to its parent.
package org.jetbrains.anko

import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.linearLayout(init: _LinearLayout.() -> Unit): LinearLayout =
        ankoView(::_LinearLayout, 0, init)

inline fun ViewManager.verticalLayout(init: _LinearLayout.() -> Unit): LinearLayout =
        ankoView({ _LinearLayout(it).apply { orientation = LinearLayout.VERTICAL } }, 0, init)

inline fun ViewManager.relativeLayout(init: _RelativeLayout.() -> Unit): RelativeLayout =
        ankoView(::_RelativeLayout, 0, init)

inline fun ViewManager.frameLayout(init: _FrameLayout.() -> Unit): FrameLayout =
        ankoView(::_FrameLayout, 0, init)

inline fun ViewManager.textView(init: TextView.() -> Unit = {}): TextView =
        ankoView(::TextView, 0, init)

inline fun ViewManager.imageView(init: ImageView.() -> Unit = {}): ImageView =
        ankoView(::ImageView, 0, init)

inline fun ViewManager.searchView(init: SearchView.() -> Unit = {}): SearchView =
        ankoView(::SearchView, 0, init)
