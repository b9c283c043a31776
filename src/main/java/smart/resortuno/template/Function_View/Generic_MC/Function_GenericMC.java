package smart.resortuno.template.Function_View.Generic_MC;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TreeMap;

import smart.resortuno.fragments.ManagerInterno;
import smart.resortuno.fragments.MenuManager;
import smart.resortuno.lib.FuncionesGenericModule;
import smart.resortuno.lib.FuncionesRoomServices;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.AllowedCurrencies;
import smart.resortuno.modulos.Almacen_Navegacion;
import smart.resortuno.modulos.Funciones_Utilidades;
import smart.resortuno.modulos.Modulo_Generico;
import smart.resortuno.modulos.Navegacion;
import smart.resortuno.template.SR1.Views_GenericMC;

/**
 * What the generic module list (Views_GenericMC) does: which items it lists, their rows' open and
 * price lines, and the item detail (59) a row opens.
 */
public class Function_GenericMC {

    public static final String FILTER_BOOKING_ENABLE = "FILTER_BOOKING_ENABLE";
    public static final String FILTER_NO_BOOKING_ENABLE = "FILTER_NO_BOOKING_ENABLE";

    /** The shown list now lists these items (a category chosen, or all again). */
    public static void UpdateListView(Context context, ArrayList<Modulo_Generico> items, int id_voucher) {
        Views_GenericMC.Obtener_Todos_Item_Modulo_en_pantalla = items;
        Views_GenericMC.adapterGenericMC.clear();
        Views_GenericMC.adapterGenericMC.addAll(items);
        Views_GenericMC.adapterGenericMC.notifyDataSetChanged();
    }

    /**
     * Opens the item's detail (59) with its module, item, voucher, map (1 shows its place) and
     * title; in place of the screen shown when eliminaAnterior.
     */
    public static void load_generic_detail(int id_modulo, int id_item, int id_voucher, int mapa, String titulo, boolean eliminaAnterior, int id_template) {
        TreeMap<String, String> parametros_tree = new TreeMap<String, String>();
        parametros_tree.put("module", String.valueOf(id_modulo));
        parametros_tree.put("item", String.valueOf(id_item));
        parametros_tree.put("voucher", String.valueOf(id_voucher));
        parametros_tree.put("map", String.valueOf(mapa));
        parametros_tree.put("titulo", titulo == null ? "" : titulo);
        if (eliminaAnterior) Almacen_Navegacion.Eliminar_Ultimo_Elemento();
        Almacen_Navegacion.Aniadir_Elemento(new Navegacion(59, 0, parametros_tree));
        ManagerInterno.show(59, MenuManager.getMeFragmentManager(), 10, 0, String.valueOf(59));
    }

    /**
     * The items of the plans and bookings list (109): those of every module of the establishment
     * that may be booked (FILTER_BOOKING_ENABLE) or may not (FILTER_NO_BOOKING_ENABLE).
     */
    public static ArrayList<Modulo_Generico> getItemsFiltro(Context context, String filtro) {
        ArrayList<Modulo_Generico> lista = new ArrayList<Modulo_Generico>();
        boolean reservables = FILTER_BOOKING_ENABLE.equals(filtro);
        for (int modulo : Funciones_Utilidades.Obtener_Modulos_Con_Items()) {
            for (Modulo_Generico item : Funciones_Utilidades.Obtener_Todos_Item_Modulo(modulo, context)) {
                if ((item.getBookingEnable() != 0) == reservables) lista.add(item);
            }
        }
        return lista;
    }

    /** The items of every module of the establishment whose name holds every word of the text (any case and accents). */
    public static ArrayList<Modulo_Generico> buscar(Context context, String texto) {
        ArrayList<Modulo_Generico> lista = new ArrayList<Modulo_Generico>();
        String[] palabras = normaliza(texto).trim().split("\\s+");
        if (palabras[0].isEmpty()) return lista;
        for (int modulo : Funciones_Utilidades.Obtener_Modulos_Con_Items()) {
            for (Modulo_Generico item : Funciones_Utilidades.Obtener_Todos_Item_Modulo(modulo, context)) {
                String nombre = normaliza(item.gettitulo());
                boolean todas = true;
                for (String p : palabras) todas &= nombre.contains(p);
                if (todas) lista.add(item);
            }
        }
        return lista;
    }

    private static String normaliza(String texto) {
        return java.text.Normalizer.normalize(texto == null ? "" : texto, java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }

    /**
     * True when the opening hours ({"monday":["09:00-20:00", ...], ...}) hold the moment: a span
     * of that weekday from its start up to (not at) its end.
     */
    public static boolean estaAbierto(JsonNode horario, Calendar ahora) {
        int dia = ahora.get(Calendar.DAY_OF_WEEK);
        String hora = String.format(Locale.US, "%02d:%02d", ahora.get(Calendar.HOUR_OF_DAY), ahora.get(Calendar.MINUTE));
        for (int i = 0; i < FuncionesGenericModule.DIAS.length; i++) {
            if (FuncionesGenericModule.DIAS_CALENDAR[i] != dia) continue;
            for (JsonNode franja : horario.path(FuncionesGenericModule.DIAS[i])) {
                String[] p = franja.asText().split("-");
                if (p.length == 2 && hora.compareTo(p[0].trim()) >= 0 && hora.compareTo(p[1].trim()) < 0) return true;
            }
        }
        return false;
    }

    /** The row's open or closed line, from the item's opening hours; null when it has none. */
    public static View getContentOpenClosed(Context context, int margen, Modulo_Generico modulo, int alto, int margen_left) {
        if (modulo.getServiceTimetable() == null) return null;
        boolean abierto = estaAbierto(modulo.getServiceTimetable(), Calendar.getInstance());
        return linea(context, Funciones_Utilidades.Obtener_String_Key(context, abierto ? "OPEN" : "CLOSED"),
                abierto ? "CELL_OPEN_STD_SECTIONV2_FONT" : "CELL_CLOSED_STD_SECTIONV2_FONT", margen, alto, margen_left);
    }

    /** The row's price line (the price with its currency's symbol); null when the item has no price. */
    public static View getContentPrice(Context context, int margen, Modulo_Generico modulo, int alto, int margen_left) {
        if (modulo.getPrice() < 0) return null;
        String simbolo = "";
        AllowedCurrencies moneda = Funciones_Utilidades.Obtener_AllowedCurrency_by_id(context,
                String.valueOf(Funciones_Utilidades.Obtener_Currency_Item(String.valueOf(modulo.getid_modulo()), String.valueOf(modulo.getid_Item()), context)));
        if (moneda != null && moneda.getsymbol() != null) simbolo = " " + moneda.getsymbol();
        return linea(context, FuncionesRoomServices.DecimalDos(modulo.getPrice()) + simbolo, "CELL_PRICE_STD_SECTIONV2_FONT", margen, alto, margen_left);
    }

    private static TextView linea(Context context, String texto, String fontKey, int margen, int alto, int margen_left) {
        TextView t = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, alto);
        lp.setMargins(margen_left, 0, 0, 0);
        t.setLayoutParams(lp);
        t.setSingleLine();
        Funciones_Utilidades.Pon_Atributos_texto_Full(texto, context, fontKey, t, 4, Gravity.CENTER_VERTICAL, margen, 0, margen, 0);
        if (!Utils.checkStr(texto)) t.setVisibility(View.GONE);
        return t;
    }
}
