/*
 * Drives the selector screen that lists stays. On resume it requests the stays only when the view
 * reports it has none, and it handles the stays and logout results by hiding the progress spinner
 * and forwarding the event to the view. Reload and logout show the spinner before starting their
 * interactor, and the matching onEvent handler hides it. Other button and search clicks go to
 * top-level functions, and loadResort passes a stay id to Funciones_Stay.
 */
package clean.ui.presenter

import android.content.Context
import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.domain.interactor.event.staysNormeRex.LogoutNormeRexDataEvent
import clean.domain.interactor.event.staysNormeRex.StayNormeRexDataEvent
import clean.domain.interactor.staysNormeRex.GetLogoutNormeRexInteractor
import clean.domain.interactor.staysNormeRex.GetStaysNormeRexInteractor
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.selectorcomplex.clickSearchBar
import clean.ui.legacyUI.selectorcomplex.clickButtonSelectorComplex
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConstantStayLogged
import clean.ui.view.SelectorComplexMainView
import normerex.introdestination.functions.Funciones_Stay
import normerex.introdestination.functions.UtilsSelector
import org.jetbrains.anko.toast
import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.interfaces.NetworkInterfaceElastic

class FragmentSelectorMainPresenter(override val view: SelectorComplexMainView,
                                    override val bus: Bus,
                                    val iteratorStaysNormeRex: GetStaysNormeRexInteractor,
                                    val iteratorLogoutNormeRex: GetLogoutNormeRexInteractor,
                                    val interactorExecutor: InteractorExecutor) : Presenter<SelectorComplexMainView>
{


    override fun onResume() {
        super.onResume()
        // Hiding first clears any spinner left over; it is shown again only if a fetch is started.
        view.hideProgress()

        // When checkInfoStays returns true the request is skipped and the spinner stays hidden.
        if (!view.checkInfoStays()) {
            view.showProgress()

            interactorExecutor.execute(iteratorStaysNormeRex)
        }
    }

    fun onEvent(event: StayNormeRexDataEvent) {

        view.hideProgress()

        view.StaysDataResponse(event)

    }

    // response to logout service
    fun onEvent(event: LogoutNormeRexDataEvent) {

        view.hideProgress()

        view.LogoutDataResponse(event)

    }


    /**
     * Only logs; the stays request is started from onResume, after bus registration.
     */
    override fun onCreate() {
        super.onCreate()
        LoggerPretty.d("antes de llamar a iteratorStaysNormeRex")
    }


    fun onclickSearch(context: Context, net: NetworkInterface, netelastic: NetworkInterfaceElastic){

        clickSearchBar(context, net, netelastic)
    }


    fun showErrorNoConnection(context: Context) {
        context.toast(getStringForKey(context, StringStayLogged.NO_CONNECTION).toString())
    }

    // handles a selector complex action button; reload fetches the stays again
    fun onclickActionButton(action: Int, context: Context, net: NetworkInterface, netelastic: NetworkInterfaceElastic) {
        // Reload shows the spinner and fetches the stays again. The StayNormeRexDataEvent handler
        // hides the spinner.
        if (action == UtilsConstantStayLogged.ACTION_RELOAD_STAY){

            view.showProgress()
            // Uses the shared UtilsSelector.net rather than the net parameter, and runs before the
            // stays request starts.
            Funciones_Stay.checkAndCallVisitor(context, UtilsSelector.net)
            interactorExecutor.execute(iteratorStaysNormeRex)
        } else {
            // Every other action goes to clickButtonSelectorComplex, which takes netelastic before
            // net.
            clickButtonSelectorComplex(action, context, netelastic, net)
        }
    }


    /**
     * The spinner stays up until LogoutNormeRexDataEvent reaches onEvent.
     */
    fun logoutClient(){
        LoggerPretty.d("cargando interactor logoutClient")
        view.showProgress()
        interactorExecutor.execute(iteratorLogoutNormeRex)

    }

    fun loadResort(context: Context, idStay: String?, net: NetworkInterface){
        LoggerPretty.d("idStay $idStay")
        // A null idStay does nothing; otherwise it is parsed with Integer.parseInt, so "42" loads
        // stay 42 and non-numeric text throws NumberFormatException.
        idStay?.let { Funciones_Stay.LoadInfoStayElasticSR1(context, Integer.parseInt(it), net, true) }
    }

}
