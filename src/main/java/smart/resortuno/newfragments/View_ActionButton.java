package smart.resortuno.newfragments;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.templates.TemplateType;

/**
 * The action buttons under a generic item's detail: booking (1) when the item may be booked,
 * else leads (2) when it takes requests; the catalogue (0) when its catalogue shows as an icon.
 */
public class View_ActionButton {

    /** The actions of the item, in the order their buttons show. */
    public static ArrayList<Integer> getAcciones(Modulo_Generico modulo, boolean action_status_menu) {
        ArrayList<Integer> acciones = new ArrayList<Integer>();
        if (modulo.getBookingEnable() == 1 || modulo.getBookingEnable() == 2) {
            acciones.add(1);
        } else if (modulo.getleadsEnabled()) {
            acciones.add(2);
        }
        if (action_status_menu) acciones.add(0);
        return acciones;
    }

    /**
     * A row with one button an action, side by side. The text above keeps a minimum height: half
     * the screen with no button, less with some (tamano_extras extras take their own room).
     */
    public static View CargarBotonesAcciones(TextView Texto_Dimensionable, final Context context, final Modulo_Generico modulo, final int id_voucher,
                                             boolean action_status_menu, int tamano_extras) {
        LinearLayout fila = new LinearLayout(context);
        fila.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ArrayList<Integer> acciones = getAcciones(modulo, action_status_menu);
        int alto = TemplateType.getTamanioBotonActionBooking(context);
        if (tamano_extras == 0) {
            Texto_Dimensionable.setMinHeight(acciones.isEmpty() ? (int) (Utils.getHeightDevice(context) * 0.5) : alto * 2);
        }
        String[] textos = {"CATALOGUE", "BOOK", "REQUEST_INFO"};
        for (final int accion : acciones) {
            TextView boton = new TextView(context);
            boton.setLayoutParams(new LinearLayout.LayoutParams(0, alto, 1));
            Funciones_Utilidades.Obtener_Image_Template(context, boton, 2, "BACKGROUND_ACTION_BUTTON_IMAGE",
                    Utils.getTamanioImageDownload(acciones.size(), context), Utils.getWidthDevice(context) / acciones.size(), alto, 0, 0);
            Funciones_Utilidades.Pon_Atributos_texto_Full(Funciones_Utilidades.Obtener_String_Key(context, textos[accion]), context,
                    "ACTION_BUTTON_FONT", boton, 4, Gravity.CENTER, 0, 0, 0, 0);
            boton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActionButton.Cargar_Ventana_Acction(accion, modulo, context, id_voucher, "", modulo.getid_Item());
                }
            });
            fila.addView(boton);
        }
        return fila;
    }
}
