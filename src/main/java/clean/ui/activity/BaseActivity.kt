/*
 * Base activity whose onCreate injects dependencies from the application component, then builds
 * the Anko ui into this activity and sets that ui's toolbar as the support action bar. Subclasses
 * supply ui and injectDependencies, and injection runs before ui is first used.
 */
package clean.ui.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import clean.di.ApplicationComponent
import clean.di.MyLibDependencyInjectionHelper

import org.jetbrains.anko.setContentView

abstract class BaseActivity<out UI : ActivityAnkoComponent<out AppCompatActivity>> : AppCompatActivity() {

    companion object {
        val IMAGE_TRANSITION_NAME = "activity_image_transition"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies(MyLibDependencyInjectionHelper.getApplicationComponent(application))
        // The cast drops the out projection so setContentView can take this activity as its owner.
        @Suppress("UNCHECKED_CAST")
        (ui as ActivityAnkoComponent<AppCompatActivity>).setContentView(this)
        setSupportActionBar(ui.toolbar)
    }

    abstract val ui: UI

    abstract fun injectDependencies(applicationComponent: ApplicationComponent)
}
