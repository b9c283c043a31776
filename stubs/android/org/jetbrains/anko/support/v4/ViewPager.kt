// Stand-in for Anko's support-v4 builder: only viewPager, which builds a support ViewPager and adds it to its parent.
package org.jetbrains.anko.support.v4

import android.support.v4.view.ViewPager
import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.viewPager(init: ViewPager.() -> Unit): ViewPager = ankoView(::ViewPager, 0, init)
