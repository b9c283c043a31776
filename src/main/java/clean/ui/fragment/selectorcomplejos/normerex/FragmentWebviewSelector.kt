/*
 * Shows a web page inside a fragment and follows its page loads to run a login flow. initView
 * reads the "action" and "url" parameters of the last navigation entry; action 4 turns on login
 * mode. onViewCreated then builds the AdvancedWebView and loads that url. The page callbacks share
 * four fields: isactionlogin, isactionhome, clearHistory and contadorWebViewActionLogin. With them
 * the fragment can replace the page with a fresh login entry when the home redirection appears,
 * leave the screen when the index page reports success, or show an error popup. onCreate must run
 * initView before onViewCreated, because the WebView loads whatever url holds at that point.
 */
package clean.ui.fragment.selectorcomplejos.normerex

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.legacyData.sendFirebaseEventLogin
import clean.data.legacyData.sendFirebaseEventScreen
import clean.di.MyLibDependencyInjectionHelper
import clean.di.subcomponent.SelectorWebViewModule
import clean.ui.fragment.BaseFragment
import clean.ui.legacyUI.applicationLegacyInicioUI
import clean.ui.presenter.FragmentSelectorWebViewPresenter
import clean.ui.screens.selectorcomplex.normerex.SelectorComplexWebViewUI
import clean.ui.view.SelectorWebViewView
import clean.utilsClean.checkStrTrimEmpty

import normerex.introdestination.alerts.AlertStay
import normerex.introdestination.config.Config_Static_IMAGES
import normerex.introdestination.functions.Fuctions_Search
import normerex.introdestination.interfaces.Fragment_Nav_Control
import normerex.introdestination.interfaces.Fragment_Return_Param_Advanced
import normerex.introdestination.interfaces.Fragment_Return_Param_Simple
import normerex.introdestination.navigation.Almacen_Navegacion_Stay
import normerex.introdestination.navigation.Gestion_Fragment
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay
import normerex.introdestination.views.View_Tab_View_AND_Button

import com.example.octodroid.views.helpers.ProgressDialogHelper

import im.delight.android.webview.AdvancedWebView

import java.util.TreeMap

import javax.inject.Inject

import smart.resortuno.config.Clase_Configuracion
import smart.resortuno.interfaces.NetworkInterface
import smart.resortuno.lib.FuncionesLanguages
import smart.resortuno.lib.FuncionesMemory
import smart.resortuno.lib.FuncionesUtils
import smart.resortuno.lib.Logger
import smart.resortuno.lib.Utils
import smart.resortuno.modulos.Funciones_Utilidades
import smart.resortuno.modulos.Navegacion
import smart.resortuno.tools.Funciones_aux

import xyz.fenrador.kotlinexample.mvp.view.BaseView

/**
 * Web view for the index and login pages.
 *
 */
class FragmentWebviewSelector : BaseFragment<SelectorComplexWebViewUI>(),
                        SelectorWebViewView,
                        BaseView,Fragment_Nav_Control,Fragment_Return_Param_Simple,Fragment_Return_Param_Advanced,NetworkInterface,AdvancedWebView.Listener {
    /**
     * Set to this fragment in initView.
     */
    var net: NetworkInterface? = null

    /**
     * Filled by the subcomponent injection in onCreate; being lateinit, any access before that
     * call throws.
     */
    @Inject
    lateinit var presenter: FragmentSelectorWebViewPresenter

    /**
     * True only when the navigation entry's "action" parameter parses to 4. It gates the login
     * branches in onPageStarted and onPageFinished.
     */
    internal var isactionlogin: Boolean = false
    /**
     * Counts page starts on the sign-in URL in login mode. onPageFinished shows the error popup
     * once it exceeds 1. For example, the first sign-in load makes it 1 with no popup, and a
     * second sign-in load makes it 2, which brings up the popup.
     */
    internal var contadorWebViewActionLogin: Int = 0
    /**
     * Set by onPageStarted when the home redirection URL starts loading; the next onPageFinished
     * uses it and clears it.
     */
    internal var isactionhome: Boolean = false
    /**
     * Asks for WebView history to be cleared, but it is consumed only in the home branch of
     * onPageFinished.
     */
    var clearHistory: Boolean = false

    /**
     * Replaced by a new AlertStay on each showError; HideError dismisses whichever instance is
     * current.
     */
    var dialog: AlertStay = AlertStay()

    var layoutFondo: LinearLayout? = null
    /**
     * Used as the log tag, and saved under "tag" in onSaveInstanceState so onCreate can log it
     * back.
     */
    val TAG_GENERAL: String = "FRAGMENT_TAB_SEARCH_REGIONS"

    override val ui: SelectorComplexWebViewUI = SelectorComplexWebViewUI()
    /**
     * Ends up empty when the navigation entry has no "url". It is replaced by the login URL when
     * the home redirection is reached.
     */
    var url: String = ""
    private var progressDialogHelper: ProgressDialogHelper? = null

    /**
     * Created only in onViewCreated, so every earlier lifecycle call reaches it through null-safe
     * access.
     */
    private var mWebView: AdvancedWebView? = null


    /**
     * initView runs before injection and needs a context, so the fragment must already be attached
     * here. presenter.onCreate can run only after injectTo has set the presenter.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + savedInstanceState.getString("tag"))
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null")
        }

        clearHistory= false
        isactionhome = false

        LoggerPretty.d("fragmentfrontpagekotlin oncreate")
        LoggerPretty.d("NEWFRONT onCreate")

        initView()
        // Builds the SelectorWebViewModule subcomponent around this fragment and injects the
        // presenter field.
        MyLibDependencyInjectionHelper.getApplicationComponent(applicationLegacyInicioUI).plus(SelectorWebViewModule(this)).injectTo(this)
        presenter.onCreate()
    }

    /**
     * Reads the "action" and "url" parameters of the last navigation entry
     * and prepares the nav bar unless this is the login action.
     */
    fun initView() {
        View_Tab_View_AND_Button.MostrarOnlyFragment()
        isactionlogin = false
        contadorWebViewActionLogin = 0
        progressDialogHelper =  ProgressDialogHelper(context!!)
        net = this
        // Stays -1 when there is no entry or the parameter is missing or not numeric. For example,
        // "4" gives 4 and login mode, while "abc" throws, the exception is swallowed, and the
        // value stays -1.
        var action = -1

        if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento()!= null) {

            val nav: Navegacion? = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento()

            try {
                // A null entry, a null parameter or a failed toInt all throw here, and the empty
                // catch absorbs each case.
                action =  nav!!.Obtener_Parametro("action")!!.toInt()
            } catch (e: Exception) {

            }

            if (action == 4) {
                isactionlogin = true
            }
        }

        View_Tab_View_AND_Button.MostrarOnlyFragment()
        LoggerPretty.d("isactionlogin " + isactionlogin)

        if (!isactionlogin) {
            // The nav bar height is 10% of the device height; for example, 1920 becomes 192.
            val h = Utils.getHeightDevice(getContext())
            Gestion_Nav_Bar_Stay.Tamanio_Height_NavBar = (h!!*0.1).toInt()
            Gestion_Nav_Bar_Stay.NavBarVisible()
            try {
                // Failures in the nav bar setup and in the back-arrow image are ignored, so the
                // page still loads.
                Gestion_Nav_Bar_Stay.BasicOperationFragmentTab()
            } catch (e: Exception) {
            }

            try {
                Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW)
            } catch (e: Exception) {
            }
        } else {
            // Login mode skips the nav bar setup and only reports the screen event.
            context?.let { sendFirebaseEventScreen(it, "pleLogin", "welcome", false) }
        }

        // Reset first, so a missing "url" parameter leaves an empty string instead of a stale
        // value.
        url = ""

        try {
            if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {

                val nav: Navegacion? = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento()

                try {
                    url = nav!!.Obtener_Parametro("url")!!
                } catch (e: Exception) {

                }
                Logger.debugSR1_Full(TAG_GENERAL, "la url es: " + url)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new WebView is built each time the view is created and is added full size to the UI's
        // background container.
        mWebView = AdvancedWebView(context)

        val lp_mWebView = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mWebView?.layoutParams = lp_mWebView


        // Registers this fragment as the listener, so the page start, finish and error callbacks
        // below receive the WebView events.
        mWebView?.setListener(activity, this)

        ui.relativeBackground.addView(mWebView)

        if (url != null) {
            mWebView?.loadUrl(url)
        }

        LoggerPretty.d("$TAG_GENERAL url a mostrar: $url")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter")
        super.onActivityCreated(savedInstanceState)
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit")
    }


    override fun onAttach(activity: Activity?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter")
        super.onAttach(activity)
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit")
    }

    /**
     * Destroys the WebView, ignoring any exception, and resets the login counter and the
     * clearHistory flag so no state outlives the fragment.
     */
    override fun onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter")
        super.onDestroy()
        hideProgress()
        layoutFondo = null
        try {
            mWebView?.onDestroy()
        } catch (e: Exception) {
        }

        contadorWebViewActionLogin = 0
        clearHistory = false
        System.gc()
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit")
    }

    override fun onDestroyView() {
        hideProgress()
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter")
        // Releases the drawables of the view tree before the base class tears the view down.
        FuncionesMemory.nullViewDrawablesRecursive(view)
        FuncionesMemory.unbindDrawables(view)
        super.onDestroyView()

        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit")
    }

    override fun onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter")
        super.onDetach()
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit")
    }


    override fun onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter")
        super.onPause()
        // Passes pause and resume on to the WebView so it follows the fragment's lifecycle.
        mWebView?.onPause()
        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit")
    }

    override fun onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter")
        super.onResume()
        mWebView?.onResume()
        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter")
        super.onViewStateRestored(savedInstanceState)
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter")
        super.onSaveInstanceState(outState)

        // Saves the tag that onCreate logs when it gets a non-null state.
        outState.putString("tag", TAG_GENERAL)
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit")
    }


    override fun onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter")
        super.onStart()
        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit")
    }

    override fun onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter")
        super.onStop()
        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit")
    }






    //FRGAGMENT back
    override fun Return_Param_Advanced(identificador: String, option: Int, info: String) {
        LoggerPretty.d("Return_Param_Advanced: "
                + " identificador: " + identificador
                + " option: " + option + " info: " + info)
    }

    /**
     * Option 1 pops the navigation store. Any other option hides progress, resets the sign-in
     * counter and reloads url.
     */
    override fun Return_Param_Simple(identificador: String, option: Int) {
        if (option == 1) {//ok
            Almacen_Navegacion_Stay.Back_Navegation_View()

        } else {        //LOAD URL

            hideProgress()

            contadorWebViewActionLogin = 0
            if (url != null) {

                mWebView?.loadUrl(url)

                // This flag only has an effect if a later onPageFinished goes through the home
                // branch.
                clearHistory = true

            }
        }

    }

    //izquierda
    override fun backFragmentAction() {
        // Back goes through the WebView's own history first and pops the navigation store only
        // when there is nothing left to go back to. mWebView!! assumes onViewCreated has already
        // run.
        contadorWebViewActionLogin = 0
        if (!mWebView!!.canGoBack()) {
            Almacen_Navegacion_Stay.Back_Navegation_View()
        } else {
            mWebView!!.goBack()
        }
    }

    //derecha
    override fun nextFragmentAction() {

    }



    /*********************************/

    override fun onPageStarted(url: String?, favicon: Bitmap?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onPageStarted url: " + url)
        // Each page start dismisses any error popup.
        HideError()
        hideProgress()

        // Sign-in case: login mode and a URL that contains both the login domain and "signin". The
        // counter goes up and progress is shown.
        if (isactionlogin && Utils.checkStr(url)
                && url!!.contains(Clase_Configuracion.getDomainLoginNormeRex())
                && url.contains("signin")
                ) {

            isactionhome = false
            contadorWebViewActionLogin = contadorWebViewActionLogin + 1
            Logger.debugSR1_Full(TAG_GENERAL, "onPageStarted onPageStarted isactionlogin contadorWebViewActionLogin: " + contadorWebViewActionLogin)



            try {
                showProgress()
            } catch (e: Exception) {

            }
        } else if (isactionlogin && Utils.checkStr(url) && url!!.contains(Clase_Configuracion.getHomeRedirectionNormeRex())) {
            Logger.debugSR1_Full(TAG_GENERAL, "pillo Clase_Configuracion.getHomeRedirectionNormeRex(), la url inicial: " + url!!.toString())
            isactionhome = true
            clearHistory = true

        } else {
            try {
                showProgress()
            } catch (e: Exception) {

            }
        }
    }

    override fun onPageFinished(siteurl: String?) {
        Logger.debugSR1_Full(TAG_GENERAL, "onPageFinished url: " + siteurl)

        // Home branch: clears the history if asked, resets the flags and counter, and then goes
        // online or warns about the connection.
        if (isactionhome) {
            if (clearHistory) {
                mWebView?.clearHistory()
                clearHistory = false
            }

            Logger.debugSR1_Full(TAG_GENERAL, "carga home")
            isactionhome = false

            contadorWebViewActionLogin = 0

            try {
                hideProgress()
            } catch (e: Exception) {
            }


            // With no connection, it shows a toast and stays on the page.
            if (Funciones_aux.NoHayConexion(context)) {
                FuncionesUtils.createToast(activity, fragmentManager, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(activity, "NO_CONNECTION"))

            } else {
                // Pops the current entry before pushing the login entry, so the new entry takes
                // its place instead of stacking on top.
                Almacen_Navegacion_Stay.Back_Navegation_View()

                val parametros_tree = TreeMap<String, String>()
                var language: String
                try {
                    // If reading the selected language throws, it falls back to the phone
                    // language.
                    language = FuncionesLanguages.getSelectedLanguage(context)
                } catch (e: Exception) {
                    Logger.debugSR1_Full("DESTINATION_RESORT", "error getSelectedLanguage: " + e.toString())
                    language = Utils.getLanguagePhone(context)
                }

                Logger.debugSR1_Full("DESTINATION_RESORT", "language: " + language)
                if (language == null) {
                    language = "en"
                }

                // url now points to the login page in the chosen language; it is also stored in
                // the new entry's "url" parameter.
                url = Fuctions_Search.getLoginNormeRex(context, language)



                // Action 4 is the value initView checks for, so the fragment shown next starts in
                // login mode.
                parametros_tree["action"] = 4.toString() + ""
                parametros_tree["url"] = url

                // Builds the new navigation entry with the action and url parameters; the
                // Gestion_Fragment.show call then displays it.
                val navegacion_login = Navegacion(15, 0, parametros_tree)
                Almacen_Navegacion_Stay.Aniadir_Elemento(navegacion_login)
                Gestion_Fragment.show(15, fragmentManager, 10, 0, 15.toString() + "")

            }
        } else if (isactionlogin) {
            // Login branch: an empty or blank URL only hides progress.
            if (checkStrTrimEmpty(siteurl)) {

                // An index URL that also contains "success" finishes the login. It pops the
                // navigation, reports the login event when online, and returns before the error
                // checks.
                if (siteurl!!.contains(Clase_Configuracion.getIndexNormeRex())) {

                    if (siteurl.contains("success")) {

                        if (Funciones_aux.NoHayConexion(context)) {
                            FuncionesUtils.createToast(activity, fragmentManager, Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(activity, "NO_CONNECTION"))

                            try {
                                hideProgress()
                            } catch (e: Exception) {

                            }

                            Almacen_Navegacion_Stay.Back_Navegation_View()
                        } else {
                            sendFirebaseEventLogin(context!!, "ple login")
                            Almacen_Navegacion_Stay.Back_Navegation_View()
                        }

                        return
                    }
                }

                // Any finished URL containing "error" shows the popup.
                if (siteurl.contains("error")) {
                    showError()

                    try {
                        hideProgress()
                    } catch (e: Exception) {

                    }

                } else if (contadorWebViewActionLogin > 1) {


                    showError()
                    try {
                        hideProgress()
                    } catch (e: Exception) {

                    }

                } else {
                    try {
                        hideProgress()
                    } catch (e: Exception) {

                    }
                }
            } else {

                try {
                    hideProgress()
                } catch (e: Exception) {

                }
            }
        } else {
            try {
                hideProgress()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Closes the current popup and ignores any exception from dismissing it.
     */
    internal fun HideError() {

        try {
            if (dialog != null) {
                dialog.dismiss()
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Hides progress and closes the old popup, then builds a new AlertStay. Its two button labels
     * are keyed "1" and "2" and are shown under the "alert_dialog" tag. Any failure, including a
     * null fragmentManager, is swallowed.
     */
    internal fun showError() {
        hideProgress()

        try {
            if (dialog != null) {
                dialog.dismiss()
            }
        } catch (e: Exception) {

        }
        try {
            dialog = AlertStay()
            val parametros_tree = TreeMap<String, String>()
            parametros_tree["1"] = Funciones_Utilidades.Obtener_String_Key(activity, "MOB_NORMEREX_LOGIN_POPUP_BTN1_TEXT")
            parametros_tree["2"] = Funciones_Utilidades.Obtener_String_Key(activity, "MOB_NORMEREX_LOGIN_POPUP_BTN2_TEXT")
            dialog.init(activity, "POPUP_ERR_LOGIN_NORMEREX", Funciones_Utilidades.Obtener_String_Key(activity, "MOB_NORMEREX_LOGIN_POPUP_TEXT"), "", 0, 0, parametros_tree, 2)
            dialog.show(fragmentManager!!, "alert_dialog")
        } catch (e: Exception) {

        }

    }

    /**
     * Load errors only stop the progress dialog; no popup is shown.
     */
    override fun onPageError(errorCode: Int, description: String, failingUrl: String) {
        hideProgress()
    }

    override fun onDownloadRequested(url: String, suggestedFilename: String, mimeType: String, contentLength: Long, contentDisposition: String, userAgent: String) {

    }

    override fun onExternalPageRequest(url: String?) {

    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Passes activity results on to the WebView after the base class has handled them.
        mWebView?.onActivityResult(requestCode, resultCode, intent)
    }


    /**
     * ProgressDialog **/

    override fun showProgress() {
        // Shows the dialog only when the helper exists and is not already showing, so repeated
        // page starts never stack dialogs.
        if (progressDialogHelper != null) {
            val showing = if(progressDialogHelper != null) progressDialogHelper!!.isShowing else null
            if (showing == null || showing == false) {
                progressDialogHelper?.show()
            }
        }
    }

    override fun hideProgress() {
        // Does nothing while the helper is null, so onDestroy and onDestroyView can call it before
        // initView has run.
        progressDialogHelper?.dismiss()
    }

    override fun showBackground(id: String) {

    }

    override fun showMessage(message: String) {

    }

    override fun onResponse(success: Int, content: String?, whoIsCalling: Int) {

    }

}
