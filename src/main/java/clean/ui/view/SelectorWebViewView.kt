/*
 * Declares the web-view selector screen, which only needs a background chosen by id.
 */
package clean.ui.view

import xyz.fenrador.kotlinexample.mvp.view.BaseView

interface SelectorWebViewView: PresentationView, BaseView{
    fun showBackground(id: String)
}
