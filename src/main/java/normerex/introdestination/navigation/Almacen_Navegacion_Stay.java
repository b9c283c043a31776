/*
 * Keeps one app-wide navigation stack of Navegacion entries in a static list, with the root screen
 * first and the current screen last, and drives screen changes through Gestion_Fragment.show.
 * Forward moves push an entry: Aniadir_Elemento adds on top, while muestraFragmentMenu resets the
 * stack to a single root. Back_Navegation_View pops the top and redisplays the entry beneath it.
 * The back path never pops the last entry: a root of module 0 is swapped for module 3, and any
 * other root raises the exit confirmation dialog. All state is static, so every caller works on
 * the same stack.
 */
package normerex.introdestination.navigation;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import normerex.introdestination.alerts.AlertStay;
import normerex.introdestination.functions.SelectorContextKt;

import java.util.ArrayList;
import java.util.TreeMap;

import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Navegacion;

public class Almacen_Navegacion_Stay {

    /**
     * Navigation stack where index 0 is the root and the last index is the screen on display;
     * public and mutable, so it is shared with any code that touches it.
     */
    public static ArrayList<Navegacion> Array_Navegacion = new ArrayList<Navegacion>();


    /**
     * Empties the stack, for example before a new root is pushed; the final clear() guarantees an
     * empty list whatever the loop removed, and any exception is only printed.
     */
    public static void Limpiar_Array() {
        try {
            if (Array_Navegacion != null) {
                for (int i = 0; i < Array_Navegacion.size(); i++) {
                    Array_Navegacion.remove(i);
                }
                Array_Navegacion.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pushes nav as the new current screen; nav must be non-null because its module is read for
     * the log before the add.
     */
    public static void Aniadir_Elemento(Navegacion nav) {
        Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Eliminar_Ultimo_Elemento tam:" + nav.Modulo());

        Array_Navegacion.add(nav);
        Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Array_Navegacion:" + Array_Navegacion.size());
    }

    /**
     * Swaps the top entry for nav and keeps the depth unchanged, e.g. [0, 3] becomes [0, nav]; on
     * an empty stack nothing is stored.
     */
    public static void Elemento_anterior_al_actual(Navegacion nav) {
        if (Array_Navegacion.size() > 0) {
            Array_Navegacion.remove(Array_Navegacion.size() - 1);
            Array_Navegacion.add(nav);
        }
    }

    /**
     * Peeks at the current screen without removing it, and returns null when the stack is empty.
     */
    public static Navegacion Obtener_Ultimo_Elemento() {

        Navegacion nav = null;
        if (Array_Navegacion != null && Array_Navegacion.size() > 0) {
            nav = Array_Navegacion.get(Array_Navegacion.size() - 1);

        }


        return nav;

    }

    /**
     * Pops only while at least two entries remain, so the root survives: [0, 3] becomes [0], but
     * [0] stays [0]; exceptions are swallowed.
     */
    public static void Eliminar_Ultimo_Elemento() {
        try{

            Logger.debugSR1_Basic("NAV_MENU_LATERAL","Eliminar_Ultimo_Elemento tam:" + Array_Navegacion.size());
            if (Array_Navegacion.size() > 1) {
                Array_Navegacion.remove(Array_Navegacion.size() - 1);

            }
        }catch (Exception ex){

        }




    }

    /**
     * Like Eliminar_Ultimo_Elemento but also removes a lone root, leaving the stack empty; an
     * empty stack is left as is.
     */
    public static void Eliminar_Ultimo_Elemento_Forzado() {

            Logger.debugSR1_Basic("NAV_MENU_LATERAL","Eliminar_Ultimo_Elemento tam:" + Array_Navegacion.size());
            if (Array_Navegacion.size() > 1) {
                Array_Navegacion.remove(Array_Navegacion.size() - 1);

            }else if(Array_Navegacion.size() ==1){
                Limpiar_Array();
            }

    }

    /**
     * True when only the root remains, the case in which back navigation stops popping; a null
     * list gives false, as in the predicates below.
     */
    public static boolean tieneSoloUnElemento() {
        if (Array_Navegacion != null && Array_Navegacion.size() == 1) {
            return true;
        } else {

            return false;
        }
    }

    /**
     * Strictly greater than two, so this is true from three entries upward.
     */
    public static boolean tieneMasdeDosElementos() {
        if (Array_Navegacion != null && Array_Navegacion.size() > 2) {

            return true;
        } else {

            return false;
        }
    }

    public static boolean tieneMasdeUnElementos() {
        if (Array_Navegacion != null && Array_Navegacion.size() > 1) {

            return true;
        } else {

            return false;
        }
    }

    public static boolean tienesAlgunElemento() {
        if (Array_Navegacion != null && Array_Navegacion.size() > 0) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * True from four entries upward.
     */
    public static boolean tieneMasdeTresElementos() {
        if (Array_Navegacion != null && Array_Navegacion.size() > 3) {

            return true;
        } else {

            return false;
        }
    }

    /**
     * Returns the root only when it is the sole entry; with zero or several entries the result is
     * null.
     */
    public static Navegacion getNavegacionSiSoloUnElemento() {
        if (Array_Navegacion != null && Array_Navegacion.size() == 1) {

            return Array_Navegacion.get(0);
        } else {

            return null;
        }
    }

    /**
     * Hides the soft keyboard using the window token of the focused view; with no focused view
     * nothing happens, and any failure, such as a null activity, is only printed.
     */
    public static void hideKeyboard(Activity activity) {
        try{
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }


    }

    /**
     * Refresh panel function
     */
    public static void Reload_Navegation_View() {
        try {
            hideKeyboard(SelectorContextKt.getActivity());

            // Si tengo 1 objeto Navegación en Array: no hago nada
            if (Almacen_Navegacion_Stay.tieneSoloUnElemento() == false) {

                try {
                    // With zero or with two or more entries the current top is shown again; an
                    // empty stack yields null here, so nothing is shown.
                    if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {

                        Navegacion nav = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();
                        // The module number is also the fragment name; typeAnimation 10 and
                        // addView 0 make show replace the container's current fragment.
                        Gestion_Fragment.show(nav.Modulo(), SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(nav.Modulo()));


                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }


            }
        } catch (Exception ex) {

        }

    }


    /**
     * Back panel function
     */
    public static void Back_Navegation_View_Social_Register() {
        // Unlike Back_Navegation_View, offers to exit whatever the stack holds.
        hideKeyboard(SelectorContextKt.getActivity());
        try {

            // Popup de confirmación de salir del App
            AlertStay dialog = new AlertStay();
            // Button texts are keyed "1" and "2"; POPUP_EXIT_APP_STAY is the identifier that
            // Gestion_Fragment's option handlers match, ending the process on option 1.
            TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
            parametros_tree.put(String.valueOf(1) , Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity() , "YES"));
            parametros_tree.put(String.valueOf(2) , Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity() , "NO"));
            dialog.init(SelectorContextKt.getActivity(), "POPUP_EXIT_APP_STAY", "", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity() , "EXIT_APP"),0,0,parametros_tree,0);
            dialog.show(SelectorContextKt.getFragmentManager(), "alert_dialog");

        } catch (Exception ex) {

        }


    }

    /**
     * Back handling traced: [0] shows module 3 as the new root; [12] asks to exit; [0, 3, 12] pops
     * 12 and redisplays 3 as returning; an empty stack pops nothing, finds no top and falls
     * through to the exit dialog.
     */
    public static void Back_Navegation_View() {
        try {
            hideKeyboard(SelectorContextKt.getActivity());
            Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Almacen_Navegacion_Stay: " + Almacen_Navegacion_Stay.Array_Navegacion.size());

            if (Almacen_Navegacion_Stay.tieneSoloUnElemento() == true) {


                // A root of module 0 moves forward to module 3 instead of offering to exit; 3
                // becomes the new root.
                if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Modulo() == 0) {
                    muestraFragmentMenu(3, SelectorContextKt.getActivity());
                }else{
                    Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Almacen_Navegacion_Stay2: " + Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento().Modulo());

                    // Popup de confirmación de salir del App
                    try {
                        AlertStay dialog = new AlertStay();
                        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                        parametros_tree.put(String.valueOf(1) , Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity() , "YES"));
                        parametros_tree.put(String.valueOf(2) , Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity() , "NO"));
                        dialog.init(SelectorContextKt.getActivity(), "POPUP_EXIT_APP_STAY", "", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity() , "EXIT_APP"),0,0,parametros_tree,0);
                        dialog.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
                    } catch (Exception ex) {

                    }

                }




            } else {
            /*
            - Caso Tengo mas de 1 objeto Navegación en Array:
                    - Borro el último objeto de Array
                    - Cargo la vista (panel) que tenga ahora el último objeto del Array
            */
                Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Eliminar_Ultimo_Elemento");
                // A single-entry stack would be left untouched, but this branch runs only with
                // zero or with two or more entries.
                Almacen_Navegacion_Stay.Eliminar_Ultimo_Elemento();
                try {
                    if (Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento() != null) {

                        Navegacion nav = Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento();
                        nav.addReturning();
                        Gestion_Fragment.show(nav.Modulo(), SelectorContextKt.getFragmentManager(), 10, 0, String.valueOf(nav.Modulo()));
                        // Returning here skips the exit dialog below, which is then reached only
                        // when no top entry exists.
                        return;
                    }else{
                        Logger.debugSR1_Basic("Almacen_Navegacion_Stay","Almacen_Navegacion_Stay: " + Almacen_Navegacion_Stay.Obtener_Ultimo_Elemento());

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // A failure while showing also returns, so no exit dialog is raised for it.
                    return;

                }


                // Popup de confirmación de salir del App
                try {
                    // Reached only when the stack was empty.
                    AlertStay dialog = new AlertStay();
                    TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
                    parametros_tree.put(String.valueOf(1) , Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity() , "YES"));
                    parametros_tree.put(String.valueOf(2) , Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity() , "NO"));
                    dialog.init(SelectorContextKt.getActivity(), "POPUP_EXIT_APP_STAY", "", Funciones_Utilidades.Obtener_String_Key(SelectorContextKt.getActivity() , "EXIT_APP"),0,0,parametros_tree,0);
                    dialog.show(SelectorContextKt.getFragmentManager(), "alert_dialog");
                } catch (Exception ex) {

                }



            }
        } catch (Exception ex) {

        }

    }

    /**
     * Resets navigation to a single root of module elem with an empty parameter map, then shows it
     * by replacing the container's fragment. context must be a FragmentActivity; otherwise the
     * cast fails after the stack was already reset, and the exception is swallowed.
     */
    public static void muestraFragmentMenu(int elem, final Context context) {

        try {
            Almacen_Navegacion_Stay.Limpiar_Array();
            TreeMap<java.lang.String, java.lang.String> parametros_tree = new TreeMap<java.lang.String, java.lang.String>();
            Navegacion nav = new Navegacion(elem, 0, parametros_tree);
            Almacen_Navegacion_Stay.Aniadir_Elemento(nav);
            Gestion_Fragment.getCurrentView();
            Gestion_Fragment.show(elem, ((FragmentActivity)context).getSupportFragmentManager(), 10, 0, String.valueOf(elem));

        } catch (Exception ex) {

        }
    }
}
