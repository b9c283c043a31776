/*
 * Base presenter contract: registers on the bus at resume and unregisters at pause.
 */
package clean.ui.presenter

import clean.domain.interactor.base.Bus

interface Presenter<T> {

    val bus: Bus

    val view: T

    fun onCreate() {

    }

    fun onPause() {
        bus.unregister(this)
    }

    fun onResume() {
        bus.register(this)
    }
}
