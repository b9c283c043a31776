/*
 * Abstract base module that stores the web-view fragment for SelectorWebViewModule and provides
 * its host activity and context, scoped per component instance.
 */
package clean.di.subcomponent.main

import android.content.Context
import android.support.v4.app.FragmentActivity

import clean.di.scope.ActivityScope
import clean.ui.fragment.selectorcomplejos.normerex.FragmentWebviewSelector

import dagger.Module
import dagger.Provides

@Module
abstract class SelectorWebViewContextModule(fragment: FragmentWebviewSelector) {

    protected val fragment: FragmentWebviewSelector

    init {
        this.fragment = fragment
    }

    /**
     * Must first be requested while the fragment is attached, or !! throws NullPointerException on
     * the null activity or context.
     */
    @ActivityScope
    @Provides
    fun provideActivity(): FragmentActivity {
        return fragment.activity!!
    }

    @ActivityScope
    @Provides
    fun provideActiviyContext(): Context = fragment.context!!
}
