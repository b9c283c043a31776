/*
 * Turns a list of map points into a JSON array of objects and reads such text back into points, so
 * the two methods must keep the same keys. Neither method throws: each logs the failure and
 * returns what it had built up to that point, so a bad point drops itself and every point after
 * it.
 */
package smart.resortuno.lib;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import smart.resortuno.modulos.ClaseMaps;

/**
 * Passes the points of a map between screens as JSON text.
 */
public class FuncionesMaps {

    /**
     * The keys written here are the ones getArrayListClaseMaps reads. An empty list gives "[]".
     */
    public static String getJsonMapa(ArrayList<ClaseMaps> puntos) {
        JSONArray arr = new JSONArray();
        try {
            for (ClaseMaps p : puntos) {
                JSONObject o = new JSONObject();
                o.put("id", p.getId());
                o.put("longitud", p.getLongitud());
                o.put("latitud", p.getLatitud());
                o.put("name", p.getName());
                o.put("description", p.getDescription());
                o.put("module", p.getModule());
                o.put("service", p.getService());
                o.put("type", p.getType());
                o.put("id_icon", p.getId_icon());
                o.put("level", p.getLevel());
                o.put("id_imagen", p.getId_imagen());
                arr.put(o);
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("JSON_MAPA", "getJsonMapa: " + e.toString());
        }
        return arr.toString();
    }

    /** The points of a text made by getJsonMapa; empty for a null or broken text. */
    public static ArrayList<ClaseMaps> getArrayListClaseMaps(String json) {
        ArrayList<ClaseMaps> puntos = new ArrayList<ClaseMaps>();
        if (!Utils.checkStr(json)) return puntos;
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                // A missing module, service, id_icon or id_imagen reads as -1. A missing id, type
                // or level reads as 0, and missing coordinates read as NaN.
                puntos.add(new ClaseMaps(o.optInt("id"), o.optDouble("longitud"), o.optDouble("latitud"),
                        o.optString("name"), o.optString("description"), o.optInt("module", -1),
                        o.optInt("service", -1), o.optInt("type"), o.optInt("id_icon", -1),
                        o.optInt("level"), o.optInt("id_imagen", -1)));
            }
        } catch (Exception e) {
            Logger.debugSR1_Full("JSON_MAPA", "getArrayListClaseMaps: " + e.toString());
        }
        return puntos;
    }
}
