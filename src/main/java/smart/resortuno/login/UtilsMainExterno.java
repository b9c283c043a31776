package smart.resortuno.login;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import clean.data.utilsData.PrefsNodes;
import smart.resortuno.lib.FuncionesNodes;
import smart.resortuno.lib.Utils;

/**
 * Texts and template keys the app shows before an establishment is loaded (selector, gateway).
 */
public class UtilsMainExterno {

    public static final String PRECARGA_KEYS_SELECTOR_ASSET = "precarga_keys_selector.json";
    public static final String PRECARGA_KEYS_SELECTOR_SHARED = "PRECARGA_KEYS_SELECTOR";

    /**
     * The preload node ({"data":{"strings":{..},"template":{..}}}): the one shipped in the assets,
     * saved on the device the first time, else the one saved before. Null when there is none.
     */
    public static JsonNode inserta_precarga_keys_selector(Context context) {
        String str = FuncionesNodes.loadSharedUnique(context, PRECARGA_KEYS_SELECTOR_SHARED);
        if (!Utils.checkStr(str)) {
            try {
                str = PrefsNodes.Companion.AssetJSONFile(PRECARGA_KEYS_SELECTOR_ASSET, context);
                if (Utils.checkStr(str)) {
                    FuncionesNodes.saveSharedUnique(context, PRECARGA_KEYS_SELECTOR_SHARED, str);
                }
            } catch (Exception e) {
                str = null;
            }
        }
        if (!Utils.checkStr(str)) return null;
        try {
            return new ObjectMapper().readTree(str);
        } catch (Exception e) {
            return null;
        }
    }
}
