/*
 * Shows a web page inside a fragment and, when the navigation entry asks for it, runs a login flow
 * in that page. onCreateView reads the "url" and "action" parameters from the last entry of
 * Almacen_Navegacion_Stay, builds a full-width container with CargarTemplate and adds a new
 * AdvancedWebView that loads the URL. The page callbacks show a spinner while a page loads and
 * close it when the load ends. In login mode, a finished address with "success" goes back with a
 * toast, one with "error" opens a retry dialog, and repeated sign-in loads also open it. The
 * context, container, view, web view and spinner are static fields, so they are shared by every
 * instance and replaced by the most recent onCreateView.
 */
package normerex.introdestination.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import normerex.introdestination.alerts.AlertStay;
import normerex.introdestination.config.Config_Static_IMAGES;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsStay;
import normerex.introdestination.interfaces.Fragment_Nav_Control;
import normerex.introdestination.interfaces.Fragment_Return_Param_Advanced;
import normerex.introdestination.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.navigation.Almacen_Navegacion_Stay;
import normerex.introdestination.navigation.Gestion_Nav_Bar_Stay;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import com.kaopiz.kprogresshud.KProgressHUD;

import im.delight.android.webview.AdvancedWebView;

import java.util.TreeMap;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.lib.FuncionesMemory;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.tools.Funciones_aux;

public class Fragment_Webview extends Fragment implements Fragment_Nav_Control, Fragment_Return_Param_Simple, Fragment_Return_Param_Advanced, AdvancedWebView.Listener
{
    public static String TAG_GENERAL = "FRAGMENT_TAB_SEARCH_REGIONS";
    /**
     * Set in onCreateView from the container before CargarTemplate runs, because CargarTemplate
     * and the spinner builder both read it.
     */
    public static Context context = null;
    /**
     * Parent of the web view. CargarTemplate creates it, onCreateView adds the web view to it, and
     * onDestroy clears it.
     */
    public static LinearLayout layoutFondo = null;// LinearLayout
    static View view = null;// View
    /**
     * Replaced with a new web view on every onCreateView. Back navigation, pause, resume and
     * activity results all act on whichever instance was created last.
     */
    private static AdvancedWebView mWebView;
    //spinner
    public static KProgressHUD kProgressHUD;

    /**
     * True only when the navigation entry's "action" parameter is 4. It is reset to false on each
     * onCreateView before the parameter is read.
     */
    boolean isactionlogin = false;
    /**
     * Counts page starts in login mode where the loaded address contains the login domain and
     * "signin". A finished page with neither "success" nor "error" shows the error dialog once
     * this count exceeds 1.
     */
    int contadorWebViewActionLogin = 0;
    /**
     * Holds the address read from the navigation entry. It stays empty when the entry has no
     * usable "url" parameter.
     */
    String url = "";

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate enter", "");
        super.onInflate(activity, attrs, savedInstanceState);
        Logger.debugSR1_Full(TAG_GENERAL, "onInflate exit", "");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onCreateView enter");
        View view;
        // With no container, the app is restarted and a null view is returned, so no web view is
        // built.
        if (container == null) {
            Logger.debugSR1_Basic("STAYCONTEXT", "oncreate tabsearchregions cantainer null");

            UtilsStay.restart();
            view = null;

        } else {
            context = container.getContext();
            contadorWebViewActionLogin = 0;
            isactionlogin = false;
            // Stays -1 when the "action" parameter is missing or not a number, because the parse
            // exception is swallowed. In that case login mode stays off.
            int action = -1;
            if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null ){
                Navegacion navegacion = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();
                try
                {
                    action = Integer.parseInt(navegacion.Obtener_Parametro("action"));
                }
                catch (Exception e)
                {
                }
                // action 4: login flow
                if (action == 4){
                    isactionlogin = true;
                }
            }
            Logger.debugSR1_Basic("isactionlogin", "isactionlogin " + isactionlogin);
            // Height factor for the container. On a 2000-pixel-tall device, CargarTemplate makes
            // the container 2000 × 0.9 = 1800 pixels high.
            double size_fragment = 0.9;

            try {
                Gestion_Nav_Bar_Stay.BasicOperationFragmentTab();

            }catch (Exception ex){

            }
            Gestion_Nav_Bar_Stay.LoadImagenLeftNavBarStatic(Config_Static_IMAGES.BACK_ARROW);
            View_Tab_View_AND_Button.MostrarOnlyNavBarView();

            // Must run before the web view is built, since it creates the layoutFondo that
            // receives the web view below.
            view = CargarTemplate(container, size_fragment);

            url = "";

            try {
                if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null ){
                    Navegacion navegacion = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();
                    try
                    {
                        url = navegacion.Obtener_Parametro("url");
                    }
                    catch (Exception e) {
                    }

                    Logger.debugSR1_Full(TAG_GENERAL, "la url es: " +url);
                    mWebView = new AdvancedWebView(context);
                    // Width comes from the shared fragment width and height fills the container,
                    // so the page takes the whole 90 % area.
                    android.widget.LinearLayout.LayoutParams lp_mWebView = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), ViewGroup.LayoutParams.MATCH_PARENT);
                    mWebView.setLayoutParams(lp_mWebView);
                    // Routes page start, finish, error and download callbacks to this fragment.
                    // The login handling below depends on this.
                    mWebView.setListener(getActivity(), this);
                    mWebView.loadUrl(url);
                    layoutFondo.addView(mWebView);
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated enter");
        super.onActivityCreated(savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL, "onActivityCreated exit");
    }

    @Override
    public void onAttach(Activity activity) {
        Logger.debugSR1_Full(TAG_GENERAL, "onAttach enter");
        super.onAttach(activity);

        Logger.debugSR1_Full(TAG_GENERAL, "onAttach exit");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Logger.debugSR1_Full(TAG_GENERAL, "onCreate enter");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String tag = savedInstanceState.getString("tag");
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState.tag=" + (tag == null ? "null" : tag));
        } else {
            Logger.debugSR1_Full(TAG_GENERAL, "savedInstanceState is null");
        }

        Logger.debugSR1_Full(TAG_GENERAL, "onCreate exit");
    }

    @Override
    public void onDestroy() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy enter");
        super.onDestroy();
        // Drawables are released before the static references are dropped, so the old view tree
        // does not keep bitmaps alive.
        FuncionesMemory.nullViewDrawablesRecursive(view);
        FuncionesMemory.unbindDrawables(view);
        layoutFondo = null;
        
        if (mWebView != null) {
            mWebView.onDestroy();
        }
        
        view = null;

        System.gc();

        Logger.debugSR1_Full(TAG_GENERAL, "onDestroy exit");
    }

    @Override
    public void onDestroyView() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView enter");
        super.onDestroyView();

        Logger.debugSR1_Full(TAG_GENERAL, "onDestroyView exit");
    }

    @Override
    public void onDetach() {
        Logger.debugSR1_Full(TAG_GENERAL, "onDetach enter");
        super.onDetach();

        Logger.debugSR1_Full(TAG_GENERAL, "onDetach exit");
    }

    @Override
    public void onPause() {
        Logger.debugSR1_Full(TAG_GENERAL, "onPause enter");
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }

        Logger.debugSR1_Full(TAG_GENERAL, "onPause exit");
    }

    @Override
    public void onResume() {
        Logger.debugSR1_Full(TAG_GENERAL, "onResume enter");
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }

        Logger.debugSR1_Full(TAG_GENERAL, "onResume exit");
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored enter");
        super.onViewStateRestored(savedInstanceState);

        Logger.debugSR1_Full(TAG_GENERAL, "onViewStateRestored exit");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState enter");
        super.onSaveInstanceState(outState);
        // Written so onCreate can log the tag when the fragment is recreated from saved state.
        outState.putString("tag", TAG_GENERAL);
        Logger.debugSR1_Full(TAG_GENERAL, "onSaveInstanceState exit");
    }

    @Override
    public void onStart() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStart enter");
        super.onStart();

        Logger.debugSR1_Full(TAG_GENERAL, "onStart exit");
    }

    @Override
    public void onStop() {
        Logger.debugSR1_Full(TAG_GENERAL, "onStop enter");
        super.onStop();

        Logger.debugSR1_Full(TAG_GENERAL, "onStop exit");
    }



    @Override
    public void nextFragmentAction() {

    }

    /**
     * In login mode, back leaves the fragment through the navigation store. Otherwise it steps
     * back in the web view's own history.
     */
    @Override
    public void backFragmentAction() {
        if(isactionlogin){
            Almacen_Navegacion_Stay.Back_Navegation_View();
        }else {
            mWebView.goBack();
        }
        // Java builds the string argument before the call, so mWebView.canGoBack() runs every
        // time this method runs, whatever the log level.
        Logger.debugSR1_Full(TAG_GENERAL, "mWebView.canGoBack()" + mWebView.canGoBack());

    }

    @Override
    public void Return_Param_Simple(String identificador, int option) {
    }


    @Override
    public void Return_Param_Advanced(String identificador, int option, String info) {
    }


    /**
     *  cargar template
     * */
    public static View CargarTemplate(ViewGroup container, double size_fragment) {
        // If building the container throws, the exception is swallowed and the previous static
        // view is returned unchanged.
        try {
            layoutFondo = new LinearLayout(context);
            ViewGroup.LayoutParams lp_layout_fondo = new LinearLayout.LayoutParams(View_Tab_View_AND_Button.getAnchoFragment(), (int) (Utils.getHeightDevice(context)*size_fragment));
            layoutFondo.setLayoutParams(lp_layout_fondo);
            view = layoutFondo;
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onPageStarted(String pageUrl, Bitmap favicon) {
        Logger.debugSR1_Full(TAG_GENERAL, "onPageStarted onPageStarted");

        if (isactionlogin){
                // The test reads the url field loaded in onCreateView, not pageUrl. So every page
                // start in login mode counts once that initial address is a sign-in page on the
                // login domain.
                if (Utils.checkStr(url) && url.contains(Clase_Configuracion.getDomainLoginNormeRex()) && url.contains("signin")){
                    contadorWebViewActionLogin ++;
                }

        }

        try
        {
            //spinner
            if (kProgressHUD == null || !kProgressHUD.isShowing())
            {
                // A new spinner is made only when none exists or the current one is hidden. This
                // keeps redirects that fire several page starts from stacking dialogs.
                kProgressHUD = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel(Funciones_Utilidades.Obtener_String_Key(context, "LOADING"))
                        .show();
            }
        }catch (Exception e){}

    }

    @Override
    public void onExternalPageRequest(String pageUrl) {
        Logger.debugSR1_Basic(TAG_GENERAL, "onExternalPageRequest s:" + pageUrl);
    }


    @Override
    public void onPageFinished(String pageUrl) {
        Logger.debugSR1_Basic(TAG_GENERAL, "onPageFinished: " + pageUrl);
        // Outside login mode and for empty addresses, a finished page only closes the spinner.
        if (isactionlogin){
            if (Utils.checkStr(pageUrl)) {
                if (pageUrl.contains("success")) {
                    // A success page with no network still returns to the previous screen, but
                    // shows a no-connection toast instead of the login-ok toast.
                    if (Funciones_aux.NoHayConexion(SelectorContextKt.getContext())){
                        FuncionesUtils.createToast(getActivity(), SelectorContextKt.getFragmentManager(),
                                Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "NO_CONNECTION"));
                        try
                        {
                            // The spinner may be null or already closed. Each dismiss is wrapped
                            // so that case does not throw.
                            kProgressHUD.dismiss();
                        }catch (Exception e){}
                        Almacen_Navegacion_Stay.Back_Navegation_View();

                    }else{
                        FuncionesUtils.createToast2secs(getActivity(), SelectorContextKt.getFragmentManager(),
                                Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(getActivity(), "LOGIN_OK"));
                        try
                        {
                            kProgressHUD.dismiss();
                        }catch (Exception e){}
                        Almacen_Navegacion_Stay.Back_Navegation_View();
                    }
                }else if (pageUrl.contains("error")) {
                    showError();
                    try {
                        kProgressHUD.dismiss();
                    }catch (Exception e){}
                } else {
                    // Example: the sign-in page loads once (count 1) and finishes quietly. After a
                    // failed submit reloads it (count 2), the next such finish shows the error
                    // dialog.
                    if (contadorWebViewActionLogin > 1) {
                        showError();
                    }
                    try {
                        kProgressHUD.dismiss();
                    }catch (Exception e){}

                }
            } else {
                try {
                    kProgressHUD.dismiss();
                } catch (Exception e) {
                }
            }

        }else {
            try {
                kProgressHUD.dismiss();
            } catch (Exception e) {
            }
        }

    }
    void showError(){
        try {
            AlertStay dialog = new AlertStay();
            // A TreeMap orders its keys, so the retry label under "1" comes before the back label
            // under "2".
            TreeMap<String, String> parametros_tree = new TreeMap<>();
            parametros_tree.put("1",Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(),"RETRY"));
            parametros_tree.put("2",Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(), "BACK"));
            dialog.init(SelectorContextKt.getActivity(),
                    "POPUP_ERR_LOGIN_NORMEREX",
                    "",
                    Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity(), "LOGIN_WRONG"),
                    0,
                    0,
                    parametros_tree,
                    2);

            // Any failure while building or showing the dialog is swallowed, so the page stays on
            // screen without the alert.
            dialog.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
        }catch (Exception e){}
    }
    @Override
    public void onPageError(int errorCode, String description, String failingUrl){
        // Load errors are only logged. The spinner is closed by onPageFinished, not here.
        Logger.debugSR1_Basic(TAG_GENERAL, "onPageError onPageError s:" + description + " s1:" + failingUrl);

    }

    @Override
    public void onDownloadRequested(String url, String suggestedFilename, String mimeType,
                                    long contentLength, String contentDisposition, String userAgent) {
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.debugSR1_Basic(TAG_GENERAL, "onActivityResult");
        Logger.debugSR1_Basic(TAG_GENERAL, "onActivityResult resultCode: " + resultCode + " requestCode:" + requestCode + " intent:" + intent);
        // Forwards results to the web view so it can complete requests it started through the
        // activity, such as choosing files.
        mWebView.onActivityResult(requestCode, resultCode, intent);
    }


}
