package smart.resortuno.mobileKey.Function;

import android.content.Context;
import android.view.View;

import com.kaba.mobileaccess.sdk.MobileAccessCallback;
import com.kaba.mobileaccess.sdk.MobileAccessManager;
import com.kaba.mobileaccess.sdk.MobileKey;
import com.kaopiz.kprogresshud.KProgressHUD;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.mobileKey.Class.Class_Keys;
import smart.resortuno.mobileKey.Class.Class_Step_Manager;
import smart.resortuno.mobileKey.Views.View_Key_List;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Kaba mobile keys through the Kaba SDK: phone registration confirmed by an SMS code, sync of the
 * keys into the key list, and card activation to open a door. Every call works on the MenuManager
 * activity; the SDK calls back on the main thread.
 */
public class Manager_Key_Kaba {

    /**
     * Created once by inicializar_sdk; null until then, and every method below then does nothing.
     */
    public static MobileAccessManager manager;

    public static void inicializar_sdk(Context context) {
        try {
            if (manager == null) {
                manager = new MobileAccessManager(context.getApplicationContext());
                Logger.debugSR1_Basic("MOBILE_KEY", "INI KABA");
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Error inicializar_sdk: " + e.toString(), "");
        }
    }

    private static void ShowToastKaba(Context context, String key) {
        FuncionesUtils.createToast(context, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, key));
    }

    /**
     * Opens the door with the card of index. The button is set back to its activation look when
     * the SDK reports the result; a door opened and a failure each show their toast.
     */
    public static void activateCard(final int index, final int id_button) {
        if (manager == null) return;
        final Context context = MenuManager.getMe();
        manager.activateCard(index, new MobileAccessCallback() {
            @Override
            public void onSuccess() {
                Manager_Key_Master.DesativeKey(context, index, id_button, "");
                ShowToastKaba(context, "DK_ACTIVATION_DOOR_OPENED_TEXT");
            }

            @Override
            public void onFailure(String error) {
                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Kaba activateCard: " + error, "");
                Manager_Key_Master.DesativeKey(context, index, id_button, "");
                ShowToastKaba(context, "DK_ERROR_ACCESS_KEYS");
            }
        });
    }

    public static void deactivateCard(int index) {
        if (manager != null) manager.deactivateCard(index);
    }

    public static void deactivateAllCards() {
        if (manager != null) manager.deactivateAllCards();
    }

    /**
     * Downloads the user's keys and adds one row per key to the key list; on failure the list is
     * hidden and the no-key view shown.
     */
    public static void synchronise(final int id_listview_key, final int id_view_no_key) {
        if (manager == null) return;
        final Context context = MenuManager.getMe();
        final KProgressHUD kProgressHUD = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel(Funciones_Utilidades.Obtener_String_Key(context, "DK_DOWNLOADING_KEYS"))
                .show();

        manager.synchronise(new MobileAccessCallback() {
            @Override
            public void onSuccess() {
                try {
                    kProgressHUD.dismiss();
                } catch (Exception ignored) {
                }
                for (MobileKey key : manager.getPersistentStore().getKeys()) {
                    View_Key_List.adapterlistkey.add(new Class_Keys(key.getValidFrom(), key.getValidTo(), key.getIndex(), key.getRoom(), "", "", ""));
                }
            }

            @Override
            public void onFailure(String error) {
                try {
                    kProgressHUD.dismiss();
                } catch (Exception ignored) {
                }
                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Kaba synchronise: " + error, "");
                Manager_Key_Master.getTrySync(context, true, id_listview_key, id_view_no_key);
            }
        });
    }

    /**
     * Asks for the SMS code for num_phone. On success the step STEP_PHONE_SEND_SMS is saved (so the
     * module reopens on the code screen) and, on a first registration, the code screen 231 opens;
     * a resend stays on the screen. The button is disabled while the request runs.
     */
    public static void register(final String num_phone, final View button, final boolean is_register) {
        if (manager == null) return;
        final Context context = MenuManager.getMe();
        if (button != null) button.setEnabled(false);

        manager.register(num_phone, new MobileAccessCallback() {
            @Override
            public void onSuccess() {
                if (button != null) button.setEnabled(true);
                Function_MobailKey.setStepInfo(context, new Class_Step_Manager("STEP_PHONE_SEND_SMS", num_phone));
                if (is_register) {
                    Function_MobailKey.OpenViewFragment(context, 231);
                }
            }

            @Override
            public void onFailure(String error) {
                if (button != null) button.setEnabled(true);
                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Kaba register: " + error, "");
                ShowToastKaba(context, "DK_ERROR_REGISTRATION");
            }
        });
    }

    /**
     * Registers with the SMS code; the phone comes from the tags of the area-code and number views,
     * as for Salto.
     */
    public static void registerFromView(View code_area, View code_part_two, View bt_next_step) {
        try {
            register(code_area.getTag().toString() + code_part_two.getTag().toString(), bt_next_step, true);
        } catch (Exception e) {
            Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Error registerFromView: " + e.toString(), "");
        }
    }

    /**
     * Confirms the registration with the SMS code and opens the key list 233; a wrong code shows
     * its error toast. The screen is disabled while the request runs.
     */
    public static void completeRegister(String code_sms, final View rootView) {
        if (manager == null) return;
        final Context context = MenuManager.getMe();
        if (rootView != null) rootView.setEnabled(false);

        manager.completeRegistration(code_sms, new MobileAccessCallback() {
            @Override
            public void onSuccess() {
                if (rootView != null) rootView.setEnabled(true);
                Function_MobailKey.OpenViewFragment(context, 233);
            }

            @Override
            public void onFailure(String error) {
                if (rootView != null) rootView.setEnabled(true);
                Logger.debugSR1_Full("LOG_KEY_DIGITAL", "Kaba completeRegister: " + error, "");
                ShowToastKaba(context, "DK_SMS_CODE_ERROR_TEXT");
            }
        });
    }
}
