/*
 * Declares the stay-selector screen contract: handlers for stay and logout results, a background
 * chosen by id, and the Boolean checkInfoStays.
 */
package clean.ui.view

import clean.domain.interactor.event.staysNormeRex.LogoutNormeRexDataEvent
import clean.domain.interactor.event.staysNormeRex.StayNormeRexDataEvent
import xyz.fenrador.kotlinexample.mvp.view.BaseView

interface SelectorComplexMainView: PresentationView, BaseView{
    fun StaysDataResponse (stayDataEvent: StayNormeRexDataEvent)
    fun LogoutDataResponse(logoutDataEvent: LogoutNormeRexDataEvent)
    fun showBackground(id: String)
    fun checkInfoStays(): Boolean
}
