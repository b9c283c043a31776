/*
 * Shows one resort credit voucher, picked by the id_voucher parameter of the top navigation entry
 * and looked up in MenuManager.user_sync_data. Its campaign and the module item it points at are
 * fetched next. A white, padded vertical layout inside a scroll view is filled top-down with the
 * discount, the item's name, the expiry line and the campaign description, and ends with the
 * redeem row from View_ActionButton_ResortCredit, which is handed the description view, the item
 * and the voucher. Back pops one navigation entry.
 */
package smart.resortuno.newfragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import smart.resortuno.fragments.MenuManager;
import smart.resortuno.fragments.TabButtonControl;
import smart.resortuno.lib.Utils;
import smart.resortuno.moduloUserSync.Campaign;
import smart.resortuno.moduloUserSync.FuncionesUserSync;
import smart.resortuno.moduloUserSync.Funciones_Booking;
import smart.resortuno.moduloUserSync.Voucher;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.NavegacionMenuManager;
import smart.resortuno.nav_bar.Gestion_Nav_Bar;

/**
 * A resort credit voucher's detail (view 210, parameter id_voucher): its campaign, discount, the
 * service it is for, until when it is valid, and the redeem row (View_ActionButton_ResortCredit),
 * which books the service with the voucher.
 */
public class FragmentResortCreditDetail extends Fragment implements TabButtonControl, FragmentControl {

    /** What the voucher is for: the item of its module (a Modulo_Generico). */
    public static Object getObjectFromVoucher(Context context, int itemtype, int itemid, int module, int serviceId) {
        // Only module and itemid reach the lookup; itemtype and serviceId take no part in it. The
        // result goes back untyped, and getNameFromObject casts it to Modulo_Generico.
        return Funciones_Utilidades.Obtener_Item_Modulo(module, itemid, context, null, null);
    }

    /** The name of what the voucher is for. */
    public static String getNameFromObject(Context context, Object objeto, int itemtype, int itemid, int module) {
        // Expects the object from getObjectFromVoucher. A null objeto throws NullPointerException
        // on gettitulo, and any type other than Modulo_Generico throws ClassCastException.
        return ((Modulo_Generico) objeto).gettitulo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context comes from the container, so this needs a non-null container.
        Context context = container.getContext();
        NavegacionMenuManager.setBackTabNuevoManager();
        // The voucher is looked up by the id string as stored in navigation. It may come back
        // null, which the check below handles.
        Voucher voucher = FuncionesUserSync.getVoucherById(MenuManager.user_sync_data, context,
                Almacen_Navegacion.Obtener_Ultimo_Elemento().Obtener_Parametro("id_voucher"));
        ScrollView scroll = new ScrollView(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int margen = Utils.getTamanioMargenTemplate(context);
        layout.setPadding(margen, margen, margen, margen);
        // The scroll view is built before the voucher check, so even the empty screen keeps the
        // white padded look.
        scroll.addView(layout);
        // With no voucher the empty scroll is returned, and the nav bar title is left as it was.
        if (voucher == null) return scroll;
        // The campaign is looked up by the voucher's campaign id turned to a string. It can be
        // null, so the title and the description below fall back to "".
        Campaign campaign = FuncionesUserSync.getCampaignsById(context, MenuManager.user_sync_data, String.valueOf(voucher.getcampaign()));
        Object objeto = getObjectFromVoucher(context, voucher.getitemType(), voucher.getitemId(), voucher.getCmsModule(), voucher.getServiceId());
        Gestion_Nav_Bar.ChangeTextNavBar(campaign != null ? campaign.getName() : "");
        // Sizes go 24, 18, 14, so the discount reads largest, then the item's name, then the
        // expiry and the description.
        texto(layout, Funciones_Booking.DiscountVoucher(voucher, campaign, context), 24);
        texto(layout, getNameFromObject(context, objeto, voucher.getitemType(), voucher.getitemId(), voucher.getCmsModule()), 18);
        texto(layout, Funciones_Utilidades.Obtener_String_Key(context, "VALID_UNTIL") + " " + voucher.getexpirationDate(), 14);
        // This TextView is kept so that the redeem row can receive it.
        TextView descripcion = texto(layout, campaign != null ? campaign.getDescription() : "", 14);
        layout.addView(View_ActionButton_ResortCredit.CargarBotonesAcciones(descripcion, context, objeto, voucher));
        return scroll;
    }

    /**
     * Adds a dark grey, horizontally centred line of the given size and returns it, so a caller
     * can pass it on, as at 206.
     */
    private static TextView texto(LinearLayout layout, String texto, int tamanio) {
        TextView t = new TextView(layout.getContext());
        t.setText(texto);
        t.setTextSize(tamanio);
        t.setTextColor(Color.DKGRAY);
        t.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.addView(t);
        return t;
    }

    @Override
    public void backTabButtonAction() {
        Almacen_Navegacion.Back_Navegation_View();
    }

    @Override
    public void nextTabButtonAction() {
    }

    @Override
    public void optionTabButtonAction(String identificador, int option) {
    }
}
