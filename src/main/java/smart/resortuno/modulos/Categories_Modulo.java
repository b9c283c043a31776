package smart.resortuno.modulos;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.lib.FuncionesLanguages;

/**
 * A category of a CMS module (data.modulesData.<module>.categories.<id>):
 * {"id", "categoryName":{lang:text}, "categoryOrder"}.
 */
public class Categories_Modulo {

    private final int id_categoria;
    private final String name_category;
    private final int order;

    public Categories_Modulo(int id_categoria, JsonNode categoria, Context context) {
        this.id_categoria = id_categoria;
        this.name_category = FuncionesLanguages.getFiltroLanguage(categoria, "categoryName", context);
        this.order = categoria.path("categoryOrder").asInt(0);
    }

    public int getid_categoria() {
        return id_categoria;
    }

    public String getName_category() {
        return name_category;
    }

    /** Place of the category among the module's (lowest first). */
    public int getOrder() {
        return order;
    }
}
