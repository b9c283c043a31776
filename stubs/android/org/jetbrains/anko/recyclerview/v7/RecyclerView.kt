// Stand-in for Anko's recyclerview-v7 builder: only recyclerView, which builds a support RecyclerView and adds it to its parent.
package org.jetbrains.anko.recyclerview.v7

import android.support.v7.widget.RecyclerView
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.recyclerView(init: RecyclerView.() -> Unit): RecyclerView = ankoView(::RecyclerView, 0, init)
