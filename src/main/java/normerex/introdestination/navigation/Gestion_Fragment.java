/*
 * Builds the fragment for a numeric module id, records it as the current screen and places it into
 * the shared frame container through a fragment transaction. switchFragment is the factory: it
 * replaces the static current fragment and module id, and it rebinds three callback references
 * (navigation control, simple result and advanced result) to that same fragment. Later next, back
 * and dialog events therefore reach the fragment built last. The dialog result handlers deal with
 * the exit and restart identifiers themselves and delegate every other identifier. All of this
 * state is static and shared.
 */
package normerex.introdestination.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import clean.ui.fragment.selectorcomplejos.normerex.FragmentTabSearchMain;
import clean.ui.fragment.selectorcomplejos.normerex.FragmentWebviewSelector;

import normerex.introdestination.fragments.FragmentSearchEstablishment;
import normerex.introdestination.fragments.Fragment_AllHotels;
import normerex.introdestination.fragments.Fragment_EstablishmentIntermedia;
import normerex.introdestination.fragments.Fragment_InicialGeolocation;
import normerex.introdestination.fragments.Fragment_InicialLocation;
import normerex.introdestination.fragments.Fragment_Pasarela_Stay;
import normerex.introdestination.fragments.Fragment_TabSearchList;
import normerex.introdestination.fragments.Fragment_TabSearchMap;
import normerex.introdestination.fragments.Fragment_TabSearchRegions;
import normerex.introdestination.functions.SelectorContextKt;
import normerex.introdestination.functions.UtilsStay;
import normerex.introdestination.interfaces.Fragment_Nav_Control;
import normerex.introdestination.interfaces.Fragment_Return_Param_Advanced;
import normerex.introdestination.interfaces.Fragment_Return_Param_Simple;
import normerex.introdestination.views.View_Tab_View_AND_Button;

import smart.resortuno.lib.Logger;

public class Gestion_Fragment {

    /**
     * Fragment built most recently by switchFragment; returned by getView and getCurrentFragment.
     */
    private static Fragment currentViewV = null;


    /**
     * Module id of currentViewV; stays 0 until a known id is switched to.
     */
    private static int currentView = 0;
    /**
     * Callback targets: each points at currentViewV after a known id and is null after an unknown
     * one.
     */
    private static Fragment_Nav_Control FNV = null;

    private static Fragment_Return_Param_Simple FRPS = null;
    private static Fragment_Return_Param_Advanced FRPA = null;


    /**
     * Builds a new instance for a known id; for an id with no case it returns the previously built
     * fragment, or null if none was built yet.
     */
    public static Fragment getView(int what) {
        switchFragment(what);

        return currentViewV;

    }

    /**
     * The callbacks are cleared first, so an unknown id leaves none bound while currentViewV and
     * currentView keep their old values. Each case casts the new fragment to all three interfaces,
     * so a fragment class lacking one throws ClassCastException here.
     */
    public static void switchFragment(int element) {
        FNV = null;
        FRPS = null;
        FRPA = null;

        Logger.debugSR1_Basic("key", "key " + element);
        switch (element) {

            case 0:
                currentViewV = new Fragment_InicialLocation();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 0;
                break;
            case 3:
                currentViewV = new FragmentTabSearchMain();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 3;
                break;
            case 4:
                currentViewV = new Fragment_TabSearchMap();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 4;
                break;
            case 8:
                currentViewV = new Fragment_InicialGeolocation();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 8;
                break;

            case 9:

                currentViewV = new Fragment_Pasarela_Stay();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 9;


                break;
            case 11:

                currentViewV = new Fragment_TabSearchRegions();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 11;


                break;
            case 12:


                currentViewV = new Fragment_TabSearchList();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 12;

                break;
            // Ids 12 and 13 build the same fragment class; only the stored id differs.
            case 13:


                currentViewV = new Fragment_TabSearchList();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 13;

                break;
            case 14:


                currentViewV = new Fragment_EstablishmentIntermedia();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 14;

                break;
            case 15:

                currentViewV = new FragmentWebviewSelector();

                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 15;

                break;
            case 16:

                currentViewV = new Fragment_AllHotels();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 16;

                break;
            case 17:

                currentViewV = new FragmentSearchEstablishment();
                FNV = (Fragment_Nav_Control) currentViewV;
                FRPS = (Fragment_Return_Param_Simple) currentViewV;
                FRPA = (Fragment_Return_Param_Advanced) currentViewV;
                currentView = 17;

                break;



        }
    }



    /**
     * Forwards the next-button press to the current fragment; does nothing when none is bound.
     */
    public static void nextTabButtonAction() {
        if (FNV != null) {
            FNV.nextFragmentAction();

        }
    }

    /**
     * Returns true once the bound fragment has handled back, and false when none is bound, so the
     * caller can handle it itself.
     */
    public static boolean onBackPressed() {
        if (FNV != null) {
            FNV.backFragmentAction();
            return true;

        } else {
            return false;
        }


    }

    public static int getCurrentView() {
        return currentView;

    }

    public static Fragment getCurrentFragment() {
        return currentViewV;

    }

    /**
     * Routes a dialog result: option 1 of POPUP_EXIT_APP_STAY ends the process, its other options
     * are ignored, and every other identifier goes to the advanced handler if one is bound. A null
     * IDENTIFICADOR throws.
     */
    public static void OptionTabButtonActionExtends(String IDENTIFICADOR, int OPTION, String activity_and_option) {

        Logger.debugSR1_Full("ALERT_NOTIFICATION", "IDENTIFICADOR OptionTabButtonActionExtends: " + IDENTIFICADOR + " OPTION: " + OPTION + " INFO:" + activity_and_option);

        if (IDENTIFICADOR.equals( "POPUP_EXIT_APP_STAY")) {
            if (OPTION == 1) {


                System.exit(0);
            }
        } else if (FRPA != null ) {

            FRPA.Return_Param_Advanced(IDENTIFICADOR, OPTION, activity_and_option);

        }
    }

    /**
     * Builds the fragment for what and commits one transaction on fm. addView 0 replaces the
     * container's fragment, while 1 or any other value adds it under tag name. The add or replace
     * runs inside runOnUiThread, which executes at once when the caller is already on the UI
     * thread.
     */
    public static Fragment show(int what, FragmentManager fm, int typeAnimation, int addView, final String name) {

        Fragment vista = Gestion_Fragment.getView(what);

        final FragmentTransaction ft = fm.beginTransaction();

        final Fragment fragment = vista;

        if (addView == 0) {

            ((Activity) SelectorContextKt.getContext()).runOnUiThread(new Runnable() {

                @Override

                @SuppressLint("NewApi")
                public void run() {
                    Logger.debugSR1_Basic("key", "show antes");
                    try {
                        // The container id comes from View_Tab_View_AND_Button.frameLayout; if the
                        // first replace throws, it is tried again with an open transition and a
                        // back-stack entry.
                        ft.replace(View_Tab_View_AND_Button.frameLayout.getId(), fragment);
                    } catch (Exception ex) {
                        ft.replace(View_Tab_View_AND_Button.frameLayout.getId(), fragment);

                        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                        ft.addToBackStack(null);

                    }

                    Logger.debugSR1_Basic("key", "show post");
                }
            });
        } else if (addView == 1) {

            ((Activity) SelectorContextKt.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Adding keeps existing fragments in the container, and the tag lets
                    // findFragmentByTag locate this one.
                    ft.add(View_Tab_View_AND_Button.frameLayout.getId(), fragment, name);
                }
            });
        } else {

            ((Activity) SelectorContextKt.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any addView other than 0 or 1 behaves like 1.
                    ft.add(View_Tab_View_AND_Button.frameLayout.getId(), fragment, name);
                }
            });
        }
        // When show is called on the UI thread, the Runnable above has already run, so the replace
        // or add belongs to this commit.
        ft.commit();

        return fragment;
    }

    /**
     * Simple-result counterpart of OptionTabButtonActionExtends: option 1 of POPUP_EXIT_APP_STAY
     * exits, option 1 of POPUP_EXIT_APP_STAY_BRANCH restarts through UtilsStay.restart, and other
     * options of those two are ignored. Any other identifier goes to the simple handler. Errors,
     * including a null identifier, are logged rather than thrown.
     */
    public static void OptionButtonControl(String IDENTIFICADOR, int OPTION) {
        try {
            Logger.debugSR1_Full("ALERT_NOTIFICATION", "OptionButtonControl: " + IDENTIFICADOR + " OPTION: " + OPTION);

            if (IDENTIFICADOR.equals( "POPUP_EXIT_APP_STAY")) {
                if (OPTION == 1) {


                    System.exit(0);
                }
            }else if(IDENTIFICADOR.equals( "POPUP_EXIT_APP_STAY_BRANCH")){
                if (OPTION == 1) {


                    UtilsStay.restart(SelectorContextKt.getActivity());
                }

            }  else if (FRPS != null) {

                FRPS.Return_Param_Simple(IDENTIFICADOR, OPTION);

            }
        } catch (Exception ex) {
            Logger.debugSR1_Basic("ALERT_NOTIFICATION", "OptionButtonControl error: " + IDENTIFICADOR + " OPTION: " + OPTION + " " + ex);
        }
    }


}
