/*
 * Fetches TripAdvisor data for a complex and feeds it into the app's data update.
 * getInfoTripAdvisorThread runs CallTripadvisor on a new thread, which builds a
 * WebServicesExternal request and hands its response to GestionInfoTripadvisor. That method trims
 * the body, checks for success, rewraps the data field and passes the result to
 * UpdateData.UpdateInfo. isModuleExternalTripAdvisor lets callers recognise the module ids that
 * belong to this feed.
 */
package smart.resortuno.lib;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.update.UpdateData;
import smart.resortuno.webservices.WebServicesExternal;

public class FuncionesTripAdvisor {


    public static void getInfoTripAdvisorThread( final Context context, final NetworkInterface frag,
                                                 final int idComplex){
        // The request runs off the calling thread and nothing joins it, so the caller returns at
        // once and the results arrive only through UpdateData.
        Thread loginThread = new Thread() {
            public void run() {
                CallTripadvisor(context, frag, idComplex);
            }
        };
        loginThread.start();
    }

    public static String TAG_TRIPADVISOR = "TAG_TRIPADVISOR";
    public static void CallTripadvisor(final Context context, final NetworkInterface frag,
                                        final int idComplex){
        WebServicesExternal webservice = new WebServicesExternal(context, frag, String.valueOf(idComplex)
                , 1);
        webservice.initializeParams();
        // The frag listener is passed to the constructor, but the response from this call goes to
        // this anonymous listener, which routes it to GestionInfoTripadvisor.
        webservice.getExternalTripAdvisor(new NetworkInterface() {
            @Override
            public void onResponse(int success, String responseStr, int whoIsCalling) {
                GestionInfoTripadvisor(context, success, responseStr, whoIsCalling);
            }
        });
    }

    // Module ids 77, 78 and 79 are the external TripAdvisor modules
    public static boolean isModuleExternalTripAdvisor(int id_modulo){
        boolean bn_is_adivsor = false;
        if (id_modulo == 79
                || id_modulo == 78
                || id_modulo == 77) {
            bn_is_adivsor = true;
        }
        return bn_is_adivsor;
    }

    public static void GestionInfoTripadvisor(Context context, int success, String responseStr
            , int whoIsCalling){

        Logger.debugSR1_Full(TAG_TRIPADVISOR, "listener dentro content: "
                + responseStr, "");

        // Strip a trailing "null" appended to the response
        if (responseStr != null && responseStr.length() > 4) {
            // For example, a body ending in "}null" is cut back to end at "}"; a body that is
            // exactly "null" is left as is, because its length must exceed four.
            if (responseStr.substring(responseStr.length() - 4, responseStr
                    .length()).equals("null"))
                responseStr = responseStr.substring(0, responseStr.length() - 4);
        }

        // Process JSON response
        if (success == 0) {
            // Only a zero status code together with a successful JSON body leads to an update;
            // every other outcome is only logged or ignored.
            if (UtilsLoginAndUpdate.getSuccess(responseStr)) {
                Logger.debugSR1_Full(TAG_TRIPADVISOR, "getSuccess true", "");
                ObjectNode node_raiz = JsonNodeFactory.instance.objectNode();
                ObjectNode node_modulesData = JsonNodeFactory.instance.objectNode();

                try {
                    ObjectMapper mapper = new ObjectMapper();
                    JsonNode modulesMainJson = mapper.readTree(responseStr);

                    // A data value whose JSON text is two characters or shorter, such as {} or [],
                    // counts as empty; node_raiz then stays {} and is still passed to UpdateInfo.
                    if (modulesMainJson.has("data") &&
                            modulesMainJson.get("data").toString().length() > 2) {

                        // Rewraps the payload as {"data":{"modulesData": <data>}} before it is
                        // handed on.
                        node_modulesData.put("modulesData", modulesMainJson.get("data"));
                        node_raiz.put("data", node_modulesData);
                    }

                    Logger.debugSR1_Full(TAG_TRIPADVISOR, "node_raiz.toString(): "
                            + node_raiz.toString(), "");
                    UpdateData.UpdateInfo(node_raiz.toString(), context, true);

                } catch (Exception e) {
                    // Parse and update failures are logged and dropped, so no error reaches the
                    // caller.
                    Logger.debugSR1_Full(TAG_TRIPADVISOR, "EL ERROR ES: : " + e.toString(), "");
                }
            } else {
                Logger.debugSR1_Full(TAG_TRIPADVISOR, "getSuccess false", "");
            }


        }
    }
}
