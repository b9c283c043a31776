/*
 * Anko builder functions that add a GlobeView_5_NormeRex view to any ViewManager, under a fixed
 * Java class name.
 */
@file:JvmName("GlobeView_5_NormeRexKt")

package clean.ui.view.frontPage.stay

import android.view.View
import android.view.ViewManager

import clean.ui.fragment.FragmentFrontPageKotlin
import clean.ui.viewmodel.front.ElementLevel1Model

import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.custom.ankoView

/**
 * Uses the default height 0 and a null list, so every globe gets a null model.
 */
inline fun ViewManager.globeView_5_NormeRex(theme: Int = 0): View = globeView_5_NormeRex(theme) {}

/**
 * init runs after createView, so the globe fields are already set when it reads them.
 */
inline fun ViewManager.globeView_5_NormeRex(theme: Int = 0, height_content: Int = 0, frontLevel1Model: List<ElementLevel1Model>? = null, cont: AnkoContext<FragmentFrontPageKotlin>? = null, init: View.(GlobeView_5_NormeRex) -> Unit): View {
    return GlobeView_5_NormeRex(height_content, frontLevel1Model, cont).let { globeView_5_NormeRex ->
        ankoView({ globeView_5_NormeRex.createView(AnkoContext.create(it)) }, theme) {
            init(globeView_5_NormeRex)
        }
    }
}
