package smart.resortuno.funnel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.modulos.Campos_Leads_Reservas;
import smart.resortuno.modulos.Turnos_Available;
import smart.resortuno.newfragments.FragmentNewBookingForm;

/**
 * Helpers of the booking form (FragmentNewBookingForm) over its list of fields. A screen shows one
 * field (or the fields of a composed group); action, preBookingAction and hidden fields are no
 * screen. Screen n starts at the field index stored under n-1 in
 * FragmentNewBookingForm.arraylistusados (0 for the first screen).
 */
public class FuncionesFunnel {

    /** Index of the field named fieldName, -1 when there is none. */
    public static int ObtenerPosition(String fieldName, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (fieldName != null && fieldName.equals(Obtener_Datos_Leads.get(i).getfieldName())) return i;
        }
        return -1;
    }

    /** Value chosen in the field named fieldName ("" when none). */
    public static String getValueFromObtenerDatosLeadsName(String fieldName, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        int pos = ObtenerPosition(fieldName, Obtener_Datos_Leads);
        if (pos == -1) return "";
        Campos_Leads_Reservas campo = Obtener_Datos_Leads.get(pos);
        return Utils.checkStr(campo.getid_value_boton()) ? campo.getid_value_boton() : campo.gettext_value_boton();
    }

    private static int positionTipo(String tipo, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (tipo.equals(Obtener_Datos_Leads.get(i).gettype())) return i;
        }
        return -1;
    }

    public static int positionCampoAction(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        return positionTipo("action", Obtener_Datos_Leads);
    }

    public static int positionCampoPostBookingPayment(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        return positionTipo("postBookingPayment", Obtener_Datos_Leads);
    }

    public static int positionCampoApi(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        return positionTipo("api", Obtener_Datos_Leads);
    }

    /** Logs the fields and their values; donde tells the caller. */
    public static void pintaarraydatos(int donde, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            Campos_Leads_Reservas c = Obtener_Datos_Leads.get(i);
            Logger.debugSR1_Basic("BOOKNEW", donde + " pos " + i + " name " + c.getfieldName() + " tipo " + c.gettype()
                    + " id_tipo " + c.getid_tipo() + " id " + c.getid_value_boton() + " text " + c.gettext_value_boton());
        }
    }

    /**
     * The composed groups: [{COMPOSED_POSITION: index, COMPOSED_NAME: fieldName, COMPOSED_LISTA:
     * [names of the fields it is made of]}].
     */
    public static JSONArray getComposedList(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        JSONArray composed = new JSONArray();
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            Campos_Leads_Reservas c = Obtener_Datos_Leads.get(i);
            if ("composed".equals(c.gettype()) && c.getComposedFields() != null) {
                try {
                    JSONObject group = new JSONObject();
                    group.put(FunnelConstants.COMPOSED_POSITION, i);
                    group.put(FunnelConstants.COMPOSED_NAME, c.getfieldName());
                    group.put(FunnelConstants.COMPOSED_LISTA, new JSONArray(c.getComposedFields()));
                    composed.put(group);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return composed;
    }

    /** The field names of the composed group fieldName belongs to; empty when it is in none. */
    public static ArrayList<String> getListComposedItem(String fieldName, JSONArray json_composed) {
        ArrayList<String> lista = new ArrayList<String>();
        if (fieldName == null || json_composed == null) return lista;
        for (int i = 0; i < json_composed.length(); i++) {
            JSONArray miembros = json_composed.optJSONObject(i).optJSONArray(FunnelConstants.COMPOSED_LISTA);
            if (miembros == null) continue;
            for (int j = 0; j < miembros.length(); j++) {
                if (fieldName.equals(miembros.optString(j))) {
                    for (int k = 0; k < miembros.length(); k++) lista.add(miembros.optString(k));
                    return lista;
                }
            }
        }
        return lista;
    }

    /** True when the field makes a screen of its own (a composed group counts once). */
    private static boolean esPantalla(Campos_Leads_Reservas c, JSONArray json_composed) {
        String tipo = c.gettype();
        if (tipo == null || tipo.equals("action") || tipo.equals("preBookingAction") || tipo.equals("hidden")) return false;
        return getListComposedItem(c.getfieldName(), json_composed).size() == 0;
    }

    /** Indices of the fields of the screens, in order (screen n -> element n). */
    public static ArrayList<Integer> getListaIdsOpciones(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        ArrayList<Integer> ids = new ArrayList<Integer>();
        JSONArray composed = getComposedList(Obtener_Datos_Leads);
        for (int i = 0; i < Obtener_Datos_Leads.size(); i++) {
            if (esPantalla(Obtener_Datos_Leads.get(i), composed)) ids.add(i);
        }
        return ids;
    }

    /** Index of the field of screen bookingOrder, -1 when there is none. */
    private static int campoPantalla(int bookingOrder, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        int inicio = 0;
        try {
            if (bookingOrder > 0 && FragmentNewBookingForm.arraylistusados != null) {
                inicio = Math.max(0, FragmentNewBookingForm.arraylistusados.getInt(String.valueOf(bookingOrder - 1)));
            }
        } catch (Exception e) {
            inicio = 0;
        }
        JSONArray composed = getComposedList(Obtener_Datos_Leads);
        for (int i = inicio; i < Obtener_Datos_Leads.size(); i++) {
            if (esPantalla(Obtener_Datos_Leads.get(i), composed)) return i;
        }
        return -1;
    }

    /** True when a field of type tipo comes at or after the field of screen bookingOrder. */
    public static boolean checkExistsNextActionButton(int bookingOrder, String tipo, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        int pos = campoPantalla(bookingOrder, Obtener_Datos_Leads);
        if (pos == -1) return false;
        for (int i = pos; i < Obtener_Datos_Leads.size(); i++) {
            if (tipo.equals(Obtener_Datos_Leads.get(i).gettype())) return true;
        }
        return false;
    }

    /** True when the field right after screen bookingOrder (hidden ones skipped) is of type tipo. */
    public static boolean checkNextActionButton(int bookingOrder, String tipo, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        int pos = campoPantalla(bookingOrder, Obtener_Datos_Leads);
        if (pos == -1) return false;
        for (int i = pos + 1; i < Obtener_Datos_Leads.size(); i++) {
            String t = Obtener_Datos_Leads.get(i).gettype();
            if ("hidden".equals(t) || "preBookingAction".equals(t)) continue;
            return tipo.equals(t);
        }
        return false;
    }

    /** True when every field required by the field at pantalla has a value. */
    public static boolean checkRequiredFields(int pantalla, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        ArrayList<String> requeridos = Obtener_Datos_Leads.get(pantalla).getrequiredFields();
        if (requeridos == null) return true;
        for (String nombre : requeridos) {
            int pos = ObtenerPosition(nombre, Obtener_Datos_Leads);
            if (pos == -1) continue;
            if (!Utils.checkStr(getValueFromObtenerDatosLeadsName(nombre, Obtener_Datos_Leads))) return false;
        }
        return true;
    }

    /** Sum of the people chosen in the fields the composed "pax" field is made of. */
    public static int getNumberPersonsComposed(ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        int total = 0;
        int pos = ObtenerPosition("pax", Obtener_Datos_Leads);
        if (pos == -1 || Obtener_Datos_Leads.get(pos).getComposedFields() == null) return total;
        for (String nombre : Obtener_Datos_Leads.get(pos).getComposedFields()) {
            try {
                total += Integer.parseInt(getValueFromObtenerDatosLeadsName(nombre, Obtener_Datos_Leads));
            } catch (Exception e) {
                // no number chosen in that field
            }
        }
        return total;
    }

    /** The entries of the map ordered by value (equal values kept, by key). */
    public static <K extends Comparable<? super K>, V extends Comparable<? super V>> SortedSet<Map.Entry<K, V>> entriesSortedByValues(Map<K, V> map) {
        SortedSet<Map.Entry<K, V>> ordenadas = new TreeSet<Map.Entry<K, V>>(new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> e1, Map.Entry<K, V> e2) {
                int res = e1.getValue().compareTo(e2.getValue());
                return res != 0 ? res : e1.getKey().compareTo(e2.getKey());
            }
        });
        ordenadas.addAll(map.entrySet());
        return ordenadas;
    }

    /**
     * The turns of an availability reply ({"data":[turn...]} or {"data":{"turns":[turn...]}});
     * textField names the property shown as each turn's label.
     */
    public static ArrayList<Turnos_Available> Obtener_Turnos_Disponibles_Field(Context context, String content, String textField) {
        ArrayList<Turnos_Available> turnos = new ArrayList<Turnos_Available>();
        try {
            JSONObject root = new JSONObject(content);
            JSONArray arr = root.optJSONArray("data");
            if (arr == null && root.optJSONObject("data") != null) arr = root.optJSONObject("data").optJSONArray("turns");
            if (arr == null) return turnos;
            for (int i = 0; i < arr.length(); i++) {
                JSONObject t = arr.optJSONObject(i);
                if (t != null) turnos.add(new Turnos_Available(t, textField));
            }
        } catch (Exception e) {
            Logger.debugSR1_Basic("BOOKNEW", "turnos: " + e.toString());
        }
        return turnos;
    }

    /**
     * The questions of the turn chosen in the field the dynamicQuestions field takes them from
     * (its originField, else the api field), read from the turn's originProperty ("questions" by
     * default): [{"code","text"}].
     */
    public static ArrayList<QuestionClassTurn> dynamicQuestionsFunction(Campos_Leads_Reservas campo, ArrayList<Campos_Leads_Reservas> Obtener_Datos_Leads) {
        ArrayList<QuestionClassTurn> preguntas = new ArrayList<QuestionClassTurn>();
        int pos = Utils.checkStr(campo.getoriginField()) ? ObtenerPosition(campo.getoriginField(), Obtener_Datos_Leads) : positionCampoApi(Obtener_Datos_Leads);
        if (pos == -1) return preguntas;
        Campos_Leads_Reservas origen = Obtener_Datos_Leads.get(pos);
        String propiedad = Utils.checkStr(campo.getoriginProperty()) ? campo.getoriginProperty() : "questions";
        if (origen.getTurnos() == null) return preguntas;
        for (Turnos_Available turno : origen.getTurnos()) {
            if (turno.getid() == null || !turno.getid().equals(origen.getid_value_boton())) continue;
            JSONArray arr = turno.getJson().optJSONArray(propiedad);
            if (arr == null) break;
            for (int i = 0; i < arr.length(); i++) {
                JSONObject q = arr.optJSONObject(i);
                if (q != null) preguntas.add(new QuestionClassTurn(q.optString("code"), q.optString("text")));
            }
            break;
        }
        return preguntas;
    }

    /** Stores (or replaces) the answer to the question code: [{"code","answer"}]. */
    public static JSONArray addElemResponseQuestion(String codigo, String respuesta, JSONArray respuestas) {
        JSONArray nuevas = new JSONArray();
        try {
            if (respuestas != null) {
                for (int i = 0; i < respuestas.length(); i++) {
                    JSONObject r = respuestas.getJSONObject(i);
                    if (!codigo.equals(r.optString("code"))) nuevas.put(r);
                }
            }
            JSONObject r = new JSONObject();
            r.put("code", codigo);
            r.put("answer", respuesta);
            nuevas.put(r);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nuevas;
    }

    /** Adds the age chosen for guest row pos_fila to the ages already chosen ({"row": age}). */
    public static JSONObject addElemEdad(int pos_fila, String id, String jsonvalores) {
        JSONObject edades = new JSONObject();
        try {
            if (Utils.checkStr(jsonvalores)) edades = new JSONObject(jsonvalores);
            edades.put(String.valueOf(pos_fila), id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return edades;
    }

    /** The ages by row ({"0":..,"1":..}) as an array in row order, numbers where they parse. */
    public static JSONArray parseaAArray(JSONObject edades) {
        JSONArray arr = new JSONArray();
        for (int i = 0; i < edades.length(); i++) {
            String v = edades.optString(String.valueOf(i));
            try {
                arr.put(Integer.parseInt(v));
            } catch (NumberFormatException e) {
                arr.put(v);
            }
        }
        return arr;
    }

    /**
     * Shows the options of an age cell in a list popup titled label_value_popup; the chosen one is
     * written in the cell (its text view id_layout_usado_name) and stored for the guest row.
     */
    public static void muestraFunnel(TreeMap<String, String> valores, final LinearLayout cuadro, Context context,
                                     final int id_layout_usado_name, int pos_persona, int idspinner, String label_value,
                                     String label_value_popup, final int pos_datos, final int pos_fila, final int numfilas) {
        if (valores == null || valores.size() == 0) return;
        final String[] ids = valores.keySet().toArray(new String[valores.size()]);
        final String[] labels = valores.values().toArray(new String[valores.size()]);
        Logger.debugSR1_Basic("BOOKNEW", "muestraFunnel " + label_value + " persona " + pos_persona);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(label_value_popup)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        View texto = cuadro.findViewById(id_layout_usado_name);
                        if (texto instanceof TextView) ((TextView) texto).setText(labels[which]);
                        FragmentNewBookingForm.introduceEdadADatos(pos_datos, pos_fila, ids[which], numfilas);
                    }
                })
                .create();
        dialog.show();
        dialog.getListView().setId(idspinner);
    }
}
