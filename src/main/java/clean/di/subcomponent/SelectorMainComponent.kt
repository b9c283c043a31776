/*
 * Dagger subcomponent whose injectTo fills a FragmentTabSearchMain, drawing bindings from both
 * SelectorMainModule and SelectorWebViewModule.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain

import dagger.Subcomponent

@Subcomponent(modules = [(SelectorMainModule::class), (SelectorWebViewModule::class)])
@ActivityScope
interface SelectorMainComponent {
    fun injectTo(fragment: FragmentTabSearchMain)
}
