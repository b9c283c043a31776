/*
 * Dagger subcomponent that injects a FragmentWebviewSelector, using bindings from the same two
 * modules as SelectorMainComponent.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.ui.fragment.selectorcomplejos.normerex.FragmentWebviewSelector

import dagger.Subcomponent

@Subcomponent(modules = [(SelectorMainModule::class), (SelectorWebViewModule::class)])
@ActivityScope
interface SelectorWebViewComponent {
    fun injectTo(fragment: FragmentWebviewSelector)
}
