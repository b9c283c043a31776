/*
 * Dagger subcomponent, built from MainActivityModule, whose injectTo fills the injectable members
 * of a FragmentFrontPageKotlin.
 */
package clean.di.subcomponent

import clean.di.scope.ActivityScope
import clean.ui.fragment.FragmentFrontPageKotlin

import dagger.Subcomponent

@Subcomponent(modules = [(MainActivityModule::class)])
@ActivityScope
interface MainActivityComponent {
    fun injectTo(fragment: FragmentFrontPageKotlin)
}
