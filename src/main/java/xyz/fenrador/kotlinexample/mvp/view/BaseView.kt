/*
 * Declares the progress-indicator and message callbacks every implementing view must provide.
 */
package xyz.fenrador.kotlinexample.mvp.view

interface BaseView {

    fun showProgress()

    fun hideProgress()

    /**
     * Callers omitting the argument get the literal text "error".
     */
    fun showMessage(message: String = "error")
}
