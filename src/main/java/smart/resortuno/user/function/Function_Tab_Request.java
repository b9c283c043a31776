package smart.resortuno.user.function;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;

import smart.resortuno.moduloUserSync.FuncionesUserSync;

/** The requests tab of the user zone. */
public class Function_Tab_Request {

    /**
     * The user's requests in the establishment: the "requests" list of the user sync data; a
     * missing node when the establishment keeps none.
     */
    public static JsonNode getRequests(Context context) {
        JsonNode sync = FuncionesUserSync.node_user_sync;
        if (sync == null) return com.fasterxml.jackson.databind.node.MissingNode.getInstance();
        return (sync.has("data") ? sync.path("data") : sync).path("requests");
    }

    /** True when the establishment keeps the user's requests, so the user zone shows their tab. */
    public static boolean ShowZoneRequest(Context context) {
        return getRequests(context).isArray();
    }
}
