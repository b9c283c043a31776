package smart.resortuno.update;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Iterator;
import java.util.Map;

import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Logger;
import smart.resortuno.modulos.Funciones_Utilidades;

/**
 * Brings fresh parts of the establishment's JSON into the one the app uses
 * (Funciones_Utilidades.node).
 */
public class UpdateData {

    /**
     * json is {"data":{"modulesData":{"<code>":{...}}}}: each module given replaces the stored one
     * whole; the rest of the establishment's JSON is kept.
     */
    public static void UpdateInfoForceModule(String json, Context context) {
        try {
            JsonNode nuevo = new ObjectMapper().readTree(json);
            if (!(nuevo instanceof ObjectNode)) return;
            JsonNode actual = Funciones_Utilidades.node;
            ObjectNode merged = actual instanceof ObjectNode ? ((ObjectNode) actual).deepCopy() : new ObjectMapper().createObjectNode();
            merge(merged, (ObjectNode) nuevo, 0);
            FuncionesNodes.setStringHotel(merged.toString());
        } catch (Exception e) {
            Logger.debugSR1_Full("UPDATE_DATA", "UpdateInfoForceModule: " + e.toString());
        }
    }

    /**
     * json is a part of the establishment's JSON ({"data":{"modulesData":{...}}}) brought into it:
     * completo merges it at every level (only the values given change, e.g. an item's rating);
     * otherwise each module given replaces the stored one, as UpdateInfoForceModule.
     */
    public static void UpdateInfo(String json, Context context, boolean completo) {
        if (!completo) {
            UpdateInfoForceModule(json, context);
            return;
        }
        try {
            JsonNode nuevo = new ObjectMapper().readTree(json);
            if (!(nuevo instanceof ObjectNode)) return;
            JsonNode actual = Funciones_Utilidades.node;
            ObjectNode merged = actual instanceof ObjectNode ? ((ObjectNode) actual).deepCopy() : new ObjectMapper().createObjectNode();
            merge(merged, (ObjectNode) nuevo, Integer.MIN_VALUE);
            FuncionesNodes.setStringHotel(merged.toString());
        } catch (Exception e) {
            Logger.debugSR1_Full("UPDATE_DATA", "UpdateInfo: " + e.toString());
        }
    }

    /**
     * Merges data and data.modulesData level by level; deeper values (one module) are replaced.
     * Starting from Integer.MIN_VALUE every level is merged.
     */
    private static void merge(ObjectNode destino, ObjectNode origen, int nivel) {
        Iterator<Map.Entry<String, JsonNode>> it = origen.fields();
        while (it.hasNext()) {
            Map.Entry<String, JsonNode> e = it.next();
            JsonNode d = destino.get(e.getKey());
            if (nivel < 2 && d instanceof ObjectNode && e.getValue() instanceof ObjectNode) {
                merge((ObjectNode) d, (ObjectNode) e.getValue(), nivel + 1);
            } else {
                destino.set(e.getKey(), e.getValue());
            }
        }
    }
}
