/*
 * Shows the logged-in stay panel of the selector screen and forwards the user's actions to an
 * injected presenter. onCreate first resets the shared selector and geolocation globals in
 * initView, then injects the presenter and mappers and calls presenter.onCreate; the presenter
 * must be injected before any handler or lifecycle hook uses it. Click handlers pass the context
 * and this fragment, as both network callbacks, to the presenter. Stay and logout events come back
 * through StaysDataResponse and LogoutDataResponse, which map each event to a model and replace
 * the content of ui.relativeStay with a login, no-stay, card or reload view. Raw network replies
 * go to Funciones_Search_List or Funciones_Elastic.
 */
package clean.ui.fragment.selectorcomplejos.normerex

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.CardView
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.legacyData.sendFirebaseEventScreen
import clean.di.MyLibDependencyInjectionHelper
import clean.di.subcomponent.SelectorMainModule
import clean.domain.interactor.event.staysNormeRex.LogoutNormeRexDataEvent
import clean.domain.interactor.event.staysNormeRex.StayNormeRexDataEvent
import clean.ui.fragment.BaseFragment
import clean.ui.legacyUI.applicationLegacyInicioUI
import clean.ui.legacyUI.getIdImageForKey
import clean.ui.legacyUI.paintBackgroundWithTemplate
import clean.ui.legacyUI.setkeyImage
import clean.ui.presenter.FragmentSelectorMainPresenter
import clean.ui.screens.selectorcomplex.normerex.FragmentStayLoggedUI
import clean.ui.util.front.TemplatesImagesSelectorComplex
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.util.selectorcomplex.normerex.TemplatesImagesStayLogged
import clean.ui.util.selectorcomplex.normerex.UtilsConfigStayLogged
import clean.ui.view.SelectorComplexMainView
import clean.ui.view.selectorcomplex.normerex.CardStayView
import clean.ui.view.selectorcomplex.normerex.ContentLogin
import clean.ui.view.selectorcomplex.normerex.NoStayView
import clean.ui.view.selectorcomplex.normerex.ReloadStay
import clean.ui.viewmodel.staysNormeRex.entity.LogoutModel
import clean.ui.viewmodel.staysNormeRex.entity.StayModel
import clean.ui.viewmodel.staysNormeRex.mapper.LogoutModelMapper
import clean.ui.viewmodel.staysNormeRex.mapper.StayModelMapper

import normerex.introdestination.functions.Funciones_Elastic
import normerex.introdestination.functions.Funciones_Search_List
import normerex.introdestination.functions.Funciones_Stay
import normerex.introdestination.functions.fragmentActivity
import normerex.introdestination.functions.header_str_geo
import normerex.introdestination.functions.id_imagen_background
import normerex.introdestination.functions.lat_posicion
import normerex.introdestination.functions.lon_posicion
import normerex.introdestination.functions.UtilsSelector
import normerex.introdestination.functions.UtilsStay
import normerex.introdestination.interfaces.Fragment_Nav_Control
import normerex.introdestination.interfaces.Fragment_Return_Param_Advanced
import normerex.introdestination.interfaces.Fragment_Return_Param_Simple
import normerex.introdestination.loading.Loading
import normerex.introdestination.navigation.Almacen_Navegacion_Stay
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay
import normerex.introdestination.navigation.Gestion_View_Stay_Free
import normerex.introdestination.views.View_Tab_View_AND_Button

import com.example.octodroid.views.helpers.ProgressDialogHelper

import javax.inject.Inject

import org.jetbrains.anko.AnkoContext

import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.interfaces.NetworkInterfaceElastic
import smart.resortuno.lib.FuncionesMemory
import smart.resortuno.lib.FuncionesNodes
import smart.resortuno.lib.Logger
import smart.resortuno.lib.Utils
import smart.resortuno.selectordestinations.Constants_Selector

import xyz.fenrador.kotlinexample.mvp.view.BaseView

/**
 * The fragment acts as its own network and parameter-return callback, so initView can store this
 * in net and netelastic and hand itself to the presenter and the response helpers.
 */
class FragmentTabSearchMain : BaseFragment<FragmentStayLoggedUI> (), SelectorComplexMainView, BaseView,
    Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, NetworkInterface, NetworkInterfaceElastic {

    /**
     * Used as the log tag and also written to the saved state under "tag", which onCreate reads
     * back after re-creation.
     */
    var TAG_GENERAL = "FRAGMENT_TAB_SEARCH_MAIN"

    /**
     * Created again on each CargarTemplate call and set to null in onDestroy.
     */
    var Layout_Fondo: LinearLayout? = null
    override val ui: FragmentStayLoggedUI = FragmentStayLoggedUI()

    /**
     * Injected in onCreate. onPause and onResume use it, so those hooks rely on onCreate having
     * run first.
     */
    @Inject
    lateinit var presenter: FragmentSelectorMainPresenter

    @Inject
    lateinit var logoutModelMapper: LogoutModelMapper

    @Inject
    lateinit var stayModelMapper: StayModelMapper

    /**
     * Set only by CargarTemplate, and stays null if that call fails; onDestroy passes it to the
     * memory cleanup helpers.
     */
    internal var view: View? = null

    /**
     * Both are assigned this in initView. Any action method called before initView would throw an
     * UninitializedPropertyAccessException.
     */
    internal lateinit var net: NetworkInterface
    internal lateinit var netelastic: NetworkInterfaceElastic

    /**
     * Created in initView; showProgress and hideProgress use safe calls, so they do nothing while
     * it is null.
     */
    private var progressDialogHelper: ProgressDialogHelper? = null

    /**
     * Companion fields are shared by every instance. initView resets the counter to 0 and
     * onDestroy sets the handler to null, so one instance's lifecycle changes what the others see.
     */
    companion object {
        var imageSwitcherHandler: Handler?=null
        var animationCounter=0
    }

    /**
     * This hook and most of the lifecycle overrides below only wrap the super call in enter and
     * exit log lines. onPause and onResume also notify the presenter, onSaveInstanceState stores
     * the tag, and onDestroy releases resources.
     */
    override fun onInflate(activity: Activity?, attrs: AttributeSet?, savedInstanceState: Bundle?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "" );
        super.onInflate(activity, attrs, savedInstanceState)
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "" );
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is non-null only when the fragment is re-created, and it then holds the tag
        // that onSaveInstanceState stored.
        if(savedInstanceState!=null) {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag="+savedInstanceState.getString("tag") );
        }else{
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }
        LoggerPretty.d("fragmentfrontpagekotlin oncreate")
        LoggerPretty.d("NEWFRONT onCreate")
        // initView runs before injection because it does not touch the presenter. It does need an
        // attached context, since it calls context!! when building the progress helper.
        this.initView()

        // Builds a subcomponent around this fragment through SelectorMainModule and fills the
        // three @Inject fields. presenter.onCreate must come after this line, or the lateinit
        // access would throw.
        MyLibDependencyInjectionHelper.getApplicationComponent(applicationLegacyInicioUI)
            .plus(SelectorMainModule(this))
            .injectTo(this)
        presenter.onCreate()

    }

    /**
     * Resets the geolocation header and flags, prepares the progress dialog and hides the nav bar
     * so that state from an earlier screen does not carry over. It then records the initial-app
     * flag and starts the visitor check.
     */
    fun initView() {
        net = this
        netelastic=this
        // Takes a fresh id from Utils.getNumberId for the shared background image id.
        id_imagen_background= Utils.getNumberId()
        animationCounter = 0
        header_str_geo =""
        UtilsSelector.pulso_boton_geo=false
        UtilsSelector.onlocationchangedGeo =false

        // Throws if the fragment has no context at this point.
        progressDialogHelper = ProgressDialogHelper(context!!)
        // Any exception from loading the nav bar is swallowed, so setup continues even if that
        // fails.
        try {
            View_Tab_View_AND_Button.LoadNavBar()
        } catch (e: Exception) {
        }
        try {
            // The nav bar height is set to 0 before the bar is hidden and only the fragment area
            // is shown. Exceptions are swallowed here as well.
            Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar=0
            Gestion_Nav_Bar_Stay.NavBarInVisible()
            View_Tab_View_AND_Button.MostrarOnlyFragment()
        } catch (e: Exception) {
        }

        // Stores "1" under the initial-app shared preference key.
        FuncionesNodes.saveSharedUnique(context, Constants_Selector.SHAREPREFERENCES_INICIAL_APP, "1");
        Loading.HideLoading()
        // Passes UtilsSelector.net, not this fragment's net field, as the callback for the visitor
        // check.
        Funciones_Stay.checkAndCallVisitor(context,UtilsSelector.net)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
        super.onActivityCreated(savedInstanceState)
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
    }

    override fun onAttach(activity: Activity?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter" );
        super.onAttach(activity)
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }


    /**
     * Hides any progress dialog, then clears the drawables of the loaded view and drops the
     * references to the background layout and the shared image handler before asking for garbage
     * collection.
     */
    override fun onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter" );
        super.onDestroy()
        // An exception from hiding the dialog during teardown is swallowed so that the rest of the
        // cleanup still runs.
        try{
            hideProgress()
        }catch(e:Exception){
        }
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        Layout_Fondo=null
        try{
        // Clearing this companion field stops the image handler for every instance, not only this
        // one.
        imageSwitcherHandler=null
        }catch(e:Exception){
        }
        System.gc()
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
    }

    override fun onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter" );
        super.onDestroyView()
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
    }

    override fun onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter" );
        super.onDetach()
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
    }

    override fun onPause() {
        // The presenter is notified before the super call and before logging.
        presenter.onPause()
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter" );
        super.onPause()
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
    }

    override fun onResume() {
        // The presenter is notified before the super call, the mirror of onPause.
        presenter.onResume()
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter" );
        super.onResume()
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter" );
        super.onViewStateRestored(savedInstanceState)
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter" );
        super.onSaveInstanceState(outState)
        // Saves the tag that onCreate logs when the fragment is re-created.
        outState.putString("tag", TAG_GENERAL)
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
    }

    override fun onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter" );
        super.onStart()
        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");
    }

    override fun onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter" );
        super.onStop()
        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");
    }

    override fun Return_Param_Advanced(identificador: String, option: Int, info: String) {
    }

    override fun backFragmentAction() {
        // Back navigation goes to the stay navigation store and not to the fragment manager.
        Almacen_Navegacion_Stay.Back_Navegation_View()
    }

    override fun nextFragmentAction() {
    }

    /**
     * Creates a new background layout and asks Gestion_View_Stay_Free for the initial location
     * template inside the container. If that throws, it returns whatever view held before, which
     * may be null.
     */
    fun CargarTemplate(container: ViewGroup): View? {

        try {
            Layout_Fondo = LinearLayout(context)
            view = Gestion_View_Stay_Free.Load_View_InicialLocationTemplate(container, Layout_Fondo)
        } catch (e: Exception) {
        }

        return view
    }

    override fun onResponse(success: Int, content: String, whoIsCalling: Int) {
        // Hides the loading indicator first. The reply is then handed on with a fixed false flag
        // and 0.
        Loading.HideLoading()
        Funciones_Search_List.GestionInfoServer(context, success, content, whoIsCalling, false, 0)
    }
    override fun onResponseElastic(success: Int, content: String, whoIsCalling: Int) {
        // Passes the current shared geo header and coordinates along with net, so the elastic
        // handler gets this fragment as its network callback.
        var globalActivity = context;
        Funciones_Elastic.GestionInfoServer(globalActivity, success, content, whoIsCalling,
            header_str_geo,lat_posicion, lon_posicion, net)
    }
    override fun Return_Param_Simple(identificador: String, option: Int) {
        // Only the "POPUP_CHECK_GEO" popup with option 1 opens the location settings; every other
        // id or option is ignored.
        if (identificador == "POPUP_CHECK_GEO" && option == 1) {
            UtilsStay.goToLocationSettings(fragmentActivity as Context)
        }
    }

    override fun showProgress() {
        LoggerPretty.d("dentro de showProgress")
        progressDialogHelper?.show()
    }

    override fun hideProgress() {
        progressDialogHelper?.dismiss()
    }

    override fun showMessage(message: String) {
    }

    fun actionSearch(callback: CardView){
        // Forwards the search to the presenter with both network callbacks. Throws if the fragment
        // is detached, because of context!!.
        presenter.onclickSearch(context!!, net,netelastic)
    }

    fun actionButton(callback: CardView, action:Int){
        LoggerPretty.d("actionbutton "+action)
        // The action code is passed through to the presenter unchanged, together with the context
        // and both callbacks.
        presenter.onclickActionButton(action,context!!, net,netelastic)
    }

    fun actionDiscoverResort(idStay:String?){
        // A null idStay is passed on as is; only the plain network callback goes with it.
        presenter.loadResort(context!!,idStay, net)
    }

    fun logoutClientNormeRex(){
        // The logout result is handled by LogoutDataResponse.
        presenter.logoutClient()
    }

    /**
     * Three outcomes. On success it paints the main background, clears the panel, hides the logout
     * button and shows the login view. On a no-connection error the presenter shows the error and
     * the panel is left as it is. On any other error it shows a reload view with the logout error
     * text. A null model, or one without success or error, changes nothing.
     */
    override fun LogoutDataResponse(logoutNormeRexDataEvent: LogoutNormeRexDataEvent) {
        val background=TemplatesImagesSelectorComplex.SELECTOR_NORMEREX_MAIN_SCREEN_BACKGROUND
        val logoutModel: LogoutModel? = logoutModelMapper.transform(context!!,logoutNormeRexDataEvent.logoutNormeRexData)

        // The comparison with true also covers a null model, because success?.==true is false when
        // logoutModel is null.
        if(logoutModel?.success==true){
            paintBackgroundWithTemplate(context!!, background, Utils.getWidthDevice(context), Utils.getHeightDevice(context),
                ui.imagenBackground)
            // The panel is cleared before the login view is added, so it holds only that one view
            // afterwards.
            ui.relativeStay.removeAllViews()
            ui.buttonLogout.visibility=View.INVISIBLE
            ui.layoutContentOr.visibility=View.VISIBLE

                    val height = UtilsConfigStayLogged(context!!).heightContentNoStay
                    val width = UtilsConfigStayLogged(context!!).widthContentNoStay
                    val login = ContentLogin(height, width,0,AnkoContext.create(context!!,this,false))

                    val layoutLogin = login.createView(AnkoContext.create(context!!))
                    ui.relativeStay.addView(layoutLogin)

        }else if(logoutModel?.error!=null){
            // In this case the panel and the logout button are left untouched, so checkInfoStays
            // still reports the earlier content.
            if(logoutModel?.error==StringStayLogged.NO_CONNECTION){
                presenter.showErrorNoConnection(context!!)
            }else{
                paintBackgroundWithTemplate(context!!, background, Utils.getWidthDevice(context), Utils.getHeightDevice(context),
                    ui.imagenBackground)
                ui.layoutContentOr.visibility=View.VISIBLE
            val height = UtilsConfigStayLogged(context!!).heightContentNoStay
            val width = UtilsConfigStayLogged(context!!).widthContentNoStay
            val error = StringStayLogged.MOB_LOGOUT_ERROR_TEXT
            val relative = ReloadStay(height, width, 0,error,AnkoContext.create(context!!,this,false))
            val relativeStay = relative.createView(AnkoContext.create(context!!))
            // Clearing right before the add keeps a single reload view in the panel.
            ui.relativeStay.removeAllViews()
            ui.relativeStay.addView(relativeStay)
            }
        }

    }

    /**
     * Maps the event and rebuilds the panel. A model with no error means the user is logged in:
     * the logout button is shown, and the panel holds either a no-stay greeting (when
     * numberBooking is null) or a stay card. Otherwise the logout button is hidden and the panel
     * shows a reload view on no connection, or the login view.
     */
    override fun StaysDataResponse(stayNormeRexDataEvent: StayNormeRexDataEvent) {
        LoggerPretty.d("StaysDataResponse "+stayNormeRexDataEvent.staysNormeRexData.toString())
        val stayModel: StayModel? = stayModelMapper.transform(context!!,stayNormeRexDataEvent.staysNormeRexData)

        // Cleared before every branch, so each branch leaves exactly one child. checkInfoStays
        // depends on that child count.
        ui.relativeStay.removeAllViews()

        if(stayModel!=null && stayModel.error==null) {
            // The logged-in path sends "welcomePagePle", while the other path sends "welcomePage",
            // so the two states can be told apart in analytics.
            sendFirebaseEventScreen(context!!,"welcomePagePle","welcome",false)
            ui.buttonLogout.visibility=View.VISIBLE

            setkeyImage(context!!,
                getIdImageForKey(context!!, TemplatesImagesStayLogged.MOB_FRONTV3_LOGOUT_NAVBAR_IMAGE),
                ui.buttonLogout,
                UtilsConfigStayLogged(context!!).widthButtonLogout,
                UtilsConfigStayLogged(context!!).heightButtonLogout,
                ImageView.ScaleType.FIT_CENTER
            )

            // A null booking number selects the no-stay layout: a different background, the
            // content area hidden, and the client's name shown.
            if(stayModel.numberBooking==null){
                val background= TemplatesImagesStayLogged.MOB_NORMEREX_LOGINOK_NOSTAYS_BACKGROUND_IMAGE
                paintBackgroundWithTemplate(context!!, background, Utils.getWidthDevice(context), Utils.getHeightDevice(context),
                    ui.imagenBackground)
                ui.layoutContentOr.visibility=View.INVISIBLE

                val name= stayModel.nameClient
                val height = UtilsConfigStayLogged(context!!).heightContentNoStay
                val width = UtilsConfigStayLogged(context!!).widthContentNoStay
                val noStayView = NoStayView(name,height,width,0,AnkoContext.create(context!!,this,false))
                val layoutNoStayView = noStayView.createView(AnkoContext.create(context!!))
                ui.relativeStay.addView(layoutNoStayView)
            }else {
                ui.layoutContentOr.visibility=View.VISIBLE

                val height = UtilsConfigStayLogged(context!!).heightContentNoStay
                // The card uses widthCardContent, while every other panel view uses
                // widthContentNoStay.
                val width = UtilsConfigStayLogged(context!!).widthCardContent
                val cardStayView= CardStayView(stayModel,height,width,0, AnkoContext.create(context!!,this,false))
                val contentCardStay = cardStayView.createView(AnkoContext.create(context!!))
                ui.relativeStay.addView(contentCardStay)
            }
        }
        else{
            sendFirebaseEventScreen(context!!,"welcomePage","welcome",false)
            ui.buttonLogout.visibility=View.INVISIBLE
            // The no-connection error shows both the presenter's error and a reload view in the
            // panel.
            if(stayModel?.error==StringStayLogged.NO_CONNECTION){
                presenter.showErrorNoConnection(context!!)
                ui.layoutContentOr.visibility=View.VISIBLE

                val height = UtilsConfigStayLogged(context!!).heightContentNoStay
                val width = UtilsConfigStayLogged(context!!).widthContentNoStay
                val error = StringStayLogged.MOB_NORMEREX_LOGIN_NOCONNECTION_TEXT
                val relative = ReloadStay(height, width, 0,error,AnkoContext.create(context!!,this,false))
                val relativeStay = relative.createView(AnkoContext.create(context!!))
                ui.relativeStay.addView(relativeStay)
            }else {
                // Any other error, or a missing model, falls back to the login form.
                ui.layoutContentOr.visibility=View.VISIBLE

                val height = UtilsConfigStayLogged(context!!).heightContentNoStay
                val width = UtilsConfigStayLogged(context!!).widthContentNoStay

                val login = ContentLogin(height, width,0,AnkoContext.create(context!!,this,false))

                val layoutLogin = login.createView(AnkoContext.create(context!!))
                ui.relativeStay.addView(layoutLogin)
            }
        }


    }

    /**
     * Returns true once either response handler has put a view into the panel. For example, 0
     * children gives false and 1 child gives true.
     */
    override fun checkInfoStays():Boolean{
        var check = false
        if(ui.relativeStay.getChildCount()>0){
            check = true
        }
        return check
    }

    /**
     * The id is ignored and the method does nothing.
     */
    override fun showBackground(id: String){
    }

}
