package smart.resortuno.request;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;

import smart.resortuno.lib.FuncionesLanguages;
import smart.resortuno.modulos.Funciones_Utilidades;

/** A request type of a requests module (49, 73, 74): its name and the id of its icon image. */
public class ClassRequest {

    private final String name;
    private final String key_Icon;

    public ClassRequest(String name, String key_Icon) {
        this.name = name;
        this.key_Icon = key_Icon;
    }

    public String getName() {
        return name;
    }

    public String getKey_Icon() {
        return key_Icon;
    }

    /** The request types of the module: its items in the establishment's data (info "translatableName" and "icon"). */
    public static ArrayList<ClassRequest> getRequestTypes(int id_modulo, Context context) {
        ArrayList<ClassRequest> list = new ArrayList<ClassRequest>();
        JsonNode node = Funciones_Utilidades.node;
        if (node == null) return list;
        JsonNode data = node.has("data") ? node.path("data") : node;
        Iterator<JsonNode> items = data.path("modulesData").path(String.valueOf(id_modulo)).path("items").elements();
        while (items.hasNext()) {
            JsonNode info = items.next().path("info");
            list.add(new ClassRequest(FuncionesLanguages.getFiltroLanguage(info, "translatableName", context), info.path("icon").asText("")));
        }
        return list;
    }
}
