package smart.resortuno.ticketing;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.lib.FuncionesUtils;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.newfragments.FragmentMyTickets;
import smart.resortuno.webservices.Llamadas;

/**
 * The ticket sync of the tickets screen: a booking's locator and e-mail (from the deep link, the locator
 * entry or a ticket's QR code) fetch its tickets, which are stored and then shown.
 */
public class UtilsTicketing {

    /** Where a sync comes from. */
    public static final int PROCEDE_QR = 1;
    public static final int PROCEDE_LINK = 2;
    public static final int PROCEDE_LOCATOR = 3;

    /** Locator and origin of the sync under way. */
    public static String locator = "";
    public static int procede = 0;

    private static KProgressHUD loading;

    public static boolean hasTickets(ArrayList<MyTicketsData> list) {
        return list != null && !list.isEmpty();
    }

    /** Starts the sync of the booking, showing mensaje while it runs; the answer (60) goes to net. */
    public static void llamadaSyncTicketing(Activity activity, String mensaje, int procede_, int altura, String locator_, String email, NetworkInterface net) {
        locator = locator_.trim();
        procede = procede_;
        try {
            if (loading == null) loading = KProgressHUD.create(activity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(mensaje).show();
        } catch (Exception e) {
        }
        Llamadas.llamadaSyncTicketing(activity, locator, email.trim(), net);
    }

    /**
     * A ticket's QR code holds the link of its booking (with its locator and e-mail, as the deep link has them):
     * it starts that booking's sync; a code without them shows the sync error.
     */
    public static void gestionCapturaQR(String codigo, Activity activity, NetworkInterface net) {
        String locator_ = null, email = null;
        try {
            Uri uri = Uri.parse(codigo.trim());
            locator_ = uri.getQueryParameter("locator");
            email = uri.getQueryParameter("email");
        } catch (Exception e) {
        }
        if (Utils.checkStr(locator_) && Utils.checkStr(email)) {
            Llamadas.llamadaCorrespondencias(activity, false);
            llamadaSyncTicketing(activity, Funciones_Utilidades.Obtener_String_Key(activity, "SYNCHRONIZING_TICKETS"), PROCEDE_QR,
                    Utils.getHeightDevice(activity), locator_, email, net);
        } else {
            FuncionesUtils.createToast(activity, MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(activity, "SYNC_TICKETS_ERR"));
        }
    }

    /** The sync's answer: the booking's tickets are stored and the tickets screen opens them; an error is told. */
    public static void respuestaLlamada(Context context, String content, String locator_, int procede_) {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
        if (Funciones_Utilidades.getSuccessResponse(content)) {
            FragmentMyTickets.actualizaFragmento(FuncionesTicketing.insertaTicketsLocalizador(context, content, locator_));
        } else {
            FuncionesUtils.createToast(MenuManager.getMe(), MenuManager.getMeFragmentManager(), Utils.getNameComplex(), Funciones_Utilidades.Obtener_String_Key(context, "SYNC_TICKETS_ERR"));
        }
    }
}
