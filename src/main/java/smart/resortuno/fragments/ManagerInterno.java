package smart.resortuno.fragments;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import clean.ui.fragment.FragmentFrontPageKotlin;
import clean.ui.fragment.activities.FragmentActivitiesCalendarKotlin;

import smart.resortuno.checkin.FragmentCheckin;
import smart.resortuno.concierge.FragmentConcierge;
import smart.resortuno.lib.FuncionesExitApp;
import smart.resortuno.lib.Logger;
import smart.resortuno.meetme.controller.fragment.FragmentMeetmeMatchings;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Detail;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_List;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Phone;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Sms;
import smart.resortuno.mobileKey.Fragment.Fragment_Key_Start;
import smart.resortuno.mask.FragmentDialogChatMask;
import smart.resortuno.mask.FragmentEventExitMask;
import smart.resortuno.new_frontpage.FragmentNewFrontPage;
import smart.resortuno.new_frontpage.NewFrontPage_Static_Establishment;
import smart.resortuno.tools.Funciones_aux;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentGallery;
import smart.resortuno.newfragments.FragmentGenericDetails;
import smart.resortuno.newfragments.FragmentGenericList;
import smart.resortuno.newfragments.FragmentActivitiesDetailNew;
import smart.resortuno.newfragments.FragmentChatAgent;
import smart.resortuno.newfragments.FragmentChatList;
import smart.resortuno.newfragments.FragmentLogin;
import smart.resortuno.newfragments.FragmentSearch;
import smart.resortuno.newfragments.FragmentNewUser;
import smart.resortuno.newfragments.FragmentModuloURL;
import smart.resortuno.newfragments.FragmentMyTickets;
import smart.resortuno.newfragments.FragmentTicketDetail;
import smart.resortuno.newfragments.FragmentTicketLocator;
import smart.resortuno.newfragments.FragmentWeather;
import smart.resortuno.request.FragmentRequest;
import smart.resortuno.ticketing.FuncionesTicketing;
import smart.resortuno.newfragments.FragmentPlainDetail;
import smart.resortuno.newfragments.FragmentNewBookingForm;
import smart.resortuno.newfragments.FragmentSportCarousel;
import smart.resortuno.newfragments.FragmentResortCredit;
import smart.resortuno.newfragments.FragmentResortCreditDetail;
import smart.resortuno.lib.FuncionesUser;

/**
 * Builds the screen of a module view number and shows it in MenuManager's frame.
 */
public class ManagerInterno {

    private static int currentView = 0;

    /** Identifiers of the alerts (AlertSR1) of the screens. */
    public static final String TIPO_POUP_OK_GENERIC = "TIPO_POUP_OK_GENERIC";
    public static final String TIPO_POUP_TOAST_GENERIC = "TIPO_POUP_TOAST_GENERIC";
    public static final String TIPO_POUP_EXIT = "TIPO_POUP_EXIT";
    public static final String TIPO_POUP_ERROR_CONNECTION = "TIPO_POUP_ERROR_CONNECTION";
    public static final String TIPO_POUP_NEED_LOGIN_BOOKING = "TIPO_POUP_NEED_LOGIN_BOOKING";
    public static final String TIPO_POUP_ALARMA_TURNOS_ACTIVAR = "TIPO_POUP_ALARMA_TURNOS_ACTIVAR";
    public static final String TIPO_POUP_TURN_WAKE_UP = "TIPO_POUP_TURN_WAKE_UP";

    /**
     * Parameters of the login screen (61) saying where to go once logged in: the flow that asked
     * for the login (e.g. the mobile key's) and the view to open then (e.g. 232 or 230).
     */
    public static final String PARAMETER_NAV_LOGIN_BOOKING = "nav_login_booking";
    public static final String PARAMETER_NAV_LOGIN_MEETME = "nav_login_meetme";
    public static final int PARAMETER_VALUE_NAV_LOGIN_MOBILE_KEY_OK = 232;

    /** View number of the screen shown last. */
    public static int getCurrentView() {
        return currentView;
    }

    /** Preferences where the view shown (and the chat open in it) is kept for other processes. */
    private static final String CURRENT_VIEW_SHARED = "currentViewShared";

    /** View number of the screen shown last, as saved in the preferences (0 when none). */
    public static int getCurrentViewShared(Context context) {
        return context.getSharedPreferences(CURRENT_VIEW_SHARED, Context.MODE_MULTI_PROCESS).getInt("currentView", 0);
    }

    /** Id of the chat open on screen, as saved in the preferences by the chat screen ("" when none). */
    public static String getCurrentIdChatShared(Context context) {
        return context.getSharedPreferences(CURRENT_VIEW_SHARED, Context.MODE_MULTI_PROCESS).getString("currentIdChat", "");
    }

    /** The screen shown now (as it is, not rebuilt), null when there is none. */
    public static Fragment getViewWithoutRefresh() {
        return MenuManager.getMeFragmentManager().findFragmentById(MenuManager.getIdContenido());
    }

    /** Records the view number of a screen that shows itself. */
    public static void setCurrentView(int view) {
        currentView = view;
    }

    /** True when the module's screen is the generic list of its items (a module without a screen of its own). */
    public static boolean isGenericList(int view) {
        return getView(view) instanceof FragmentGenericList;
    }

    /** The screen of a view number, or null when this build has none for it. */
    private static Fragment getView(int view) {
        switch (view) {
            case 10:
                return new FragmentActivitiesCalendarKotlin();
            case 20:
                return NewFrontPage_Static_Establishment.checkEstablishmentNewFrontPage() ? new FragmentNewFrontPage() : new FragmentFrontPageKotlin();
            case 60:
                return new FragmentNewUser();
            case 61:
                return new FragmentLogin();
            case 68:
                return new FragmentNewBookingForm();
            case 81:
                return new FragmentSportCarousel();
            case 22:
                return new FragmentResortCredit();
            case 210:
                return new FragmentResortCreditDetail();
            case 59:
                return new FragmentGenericDetails();
            case 62:
                return new FragmentGallery();
            case 215:
                return new FragmentSearch();
            case 109:
                return new FragmentGenericList();
            case 42:
            case 213:
                return new FragmentModuloURL();
            case 49:
            case 73:
            case 74:
            case 218:
                return new FragmentRequest();
            case 70:
                return new FragmentWeather();
            case FuncionesTicketing.VIEW_MY_TICKETS:
                return new FragmentMyTickets();
            case 111:
                return new FragmentTicketLocator();
            case 112:
                return new FragmentTicketDetail();
            case 979:
                return new FragmentMeetmeMatchings();
            case 230:
                return new Fragment_Key_Start();
            case 231:
                return new Fragment_Key_Sms();
            case 232:
                return new Fragment_Key_Phone();
            case 233:
                return new Fragment_Key_List();
            case 234:
                return new Fragment_Key_Detail();
            case 69:
            case 85:
            case 93:
                return new FragmentPlainDetail();
            case 101:
                return new FragmentActivitiesDetailNew();
            case 206:
                return new FragmentChatAgent();
            case 207:
            case 208:
            case 217:
                return new FragmentChatList();
            case 72:
                return new FragmentCheckin();
            case 28:
            case 201:
                return new FragmentConcierge();
            default:  // a module without a screen of its own: its items' list
                return Funciones_Utilidades.GetActiveModule(view, null) ? new FragmentGenericList() : null;
        }
    }

    /**
     * addView 0 replaces the frame content, any other value adds the screen on top with tag name.
     * typeAnimation other than 0 fades the screens. Call on the UI thread.
     */
    public static Fragment show(int view, FragmentManager fm, int typeAnimation, int addView, String name) {
        Fragment fragment = getView(view);
        if (fragment == null) {
            Logger.debugSR1_Basic("MANAGER_INTERNO", "no screen for view " + view);
            return null;
        }
        currentView = view;
        if (MenuManager.getMe() != null) MenuManager.getMe().getSharedPreferences(CURRENT_VIEW_SHARED, Context.MODE_MULTI_PROCESS).edit().putInt("currentView", view).commit();
        FragmentTransaction ft = fm.beginTransaction();
        if (typeAnimation != 0) {
            ft.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        if (addView == 0) {
            ft.replace(MenuManager.getIdContenido(), fragment, name);
        } else {
            ft.add(MenuManager.getIdContenido(), fragment, name);
        }
        ft.commit();
        if (view == 20 || view == 85) showMask(view, fm);
        return fragment;
    }

    /** The coach mark over the front page (20) or the event (85): each shows once (its own prefs flag). */
    private static void showMask(int view, FragmentManager fm) {
        ColorDrawable fondo = new ColorDrawable(0xB3000000);
        if (view == 20) {
            FragmentDialogChatMask mask = new FragmentDialogChatMask();
            mask.setContext(MenuManager.getMe());
            mask.setDragable(fondo);
            mask.show(fm, "mask");
        } else {
            FragmentEventExitMask mask = new FragmentEventExitMask();
            mask.setContext(MenuManager.getMe());
            mask.setDragable(fondo);
            mask.show(fm, "mask");
        }
    }

    /**
     * A button pressed in an alert: "yes" (1) in the exit alert leaves the establishment back to the
     * selector (FuncionesExitApp; the host app is told); "yes" in the booking's login prompt opens
     * the login (61), which comes back once logged in; any other goes to the shown screen's
     * optionTabButtonAction.
     */
    public static void OptionButtonControl(String identificador, int option) {
        MenuManager menu = MenuManager.getMe();
        if (menu == null) return;
        if (TIPO_POUP_EXIT.equals(identificador)) {
            if (option == 1) {
                FuncionesExitApp.back_exit_app(menu, Funciones_aux.getVieneDePasarela(menu), true);
            }
            return;
        }
        if (TIPO_POUP_NEED_LOGIN_BOOKING.equals(identificador)) {
            if (option == 1) FuncionesUser.aIniciarSession();
            return;
        }
        Fragment fragment = menu.getSupportFragmentManager().findFragmentById(MenuManager.getIdContenido());
        if (fragment instanceof TabButtonControl) {
            ((TabButtonControl) fragment).optionTabButtonAction(identificador, option);
        }
    }
}
