/*
 * Abstract base module that holds the front-page fragment and provides its host FragmentActivity
 * and Context, each cached per component instance.
 */
package clean.di.subcomponent.main

import android.content.Context
import android.support.v4.app.FragmentActivity

import clean.di.scope.ActivityScope
import clean.ui.fragment.FragmentFrontPageKotlin

import dagger.Module
import dagger.Provides

@Module
abstract class ActivityModule(fragment: FragmentFrontPageKotlin) {

    protected val fragment: FragmentFrontPageKotlin

    init {
        this.fragment = fragment
    }

    /**
     * The !! throws NullPointerException unless the fragment is attached when first requested.
     */
    @ActivityScope
    @Provides
    fun provideActivity(): FragmentActivity = fragment.activity!!

    @ActivityScope
    @Provides
    fun provideActiviyContext(): Context = fragment.context!!
}
