// Stand-in for Anko's design builder: only tabLayout, which builds a design TabLayout and adds it to its parent.
package org.jetbrains.anko.design

import android.support.design.widget.TabLayout
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.tabLayout(init: TabLayout.() -> Unit): TabLayout = ankoView(::TabLayout, 0, init)
