package smart.resortuno.elasticsearch;

import android.content.Context;

import normerex.introdestination.functions.Constants;

import smart.resortuno.interfaces.NetworkInterfaceElastic;

/**
 * Elastic requests made outside the selector screens.
 */
public class Funciones_Elastic {

    /** Asks for the establishments of the app appId; the reply goes to net with SEARCHBYAPP (4). */
    public static void callElasticNetworkElastic(Context context, int appId, NetworkInterfaceElastic net) {
        new ElasticSearch(context, net, ElasticSearch.SOCKET_BACKGROUND, appId);
        ElasticSearch.callElasticSearchByApp(Constants.MAX_ELASTIC_ESTABLISHMENTS, 0, context);
    }
}
