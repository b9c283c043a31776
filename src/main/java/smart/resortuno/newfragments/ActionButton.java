package smart.resortuno.newfragments;

import android.content.Context;

import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.modulos.Modulo_Generico;

/**
 * What an item's action button does: booking (1), leads (2, the request of the fields the item
 * asks for) and the catalogue (0, its products) all go to the item's booking form, with the
 * voucher when there is one.
 */
public class ActionButton {

    public static void Cargar_Ventana_Acction(int identificador, Modulo_Generico modulo, Context context, int id_voucher, String id_combo, int id_item) {
        String voucher = id_voucher > 0 ? String.valueOf(id_voucher) : "";
        UtilsNavegacion.va_a_booking_form(context, modulo, "", "", voucher, id_combo);
    }
}
