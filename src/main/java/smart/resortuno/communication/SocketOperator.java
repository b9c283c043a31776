package smart.resortuno.communication;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import smart.resortuno.config.Clase_Configuracion;
import smart.resortuno.interfaces.NetworkInterface;
import smart.resortuno.interfaces.NetworkInterfaceElastic;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;

/**
 * HTTP requests of the web services, over OkHttp. An endpoint that is a path is sent to the
 * SmartPlaces host (elastic requests to the search host); a full address is sent as it is.
 * Socket 0 (background) runs the request on its own thread; socket 1 (thread) runs it on the
 * calling thread, which must not be the UI thread, and also returns the reply. Either way the
 * listener gets (0 ok, 1 bad response, 2 exception) and the reply text on the UI thread.
 */
public class SocketOperator {

    public static final int GET = 0;
    public static final int POST = 1;

    public static final int OK_RESPONSE = 0;
    public static final int BAD_RESPONSE = 1;
    public static final int EXCEPTION = 2;

    public static final int SOCKET_BACKGROUND = 0;
    public static final int SOCKET_THREAD = 1;

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient client;

    private final String endpoint;

    public SocketOperator(String endpoint) {
        this.endpoint = endpoint;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).build();
        }
        return client;
    }

    private String url(String base) {
        if (endpoint.startsWith("http://") || endpoint.startsWith("https://")) return endpoint;
        return base + endpoint;
    }

    /** GET of the endpoint on the SmartPlaces host; data is not sent. */
    public String sendHttpRequestRawGet(String data, Context context, final NetworkInterface listener, final int id, int socket) {
        Request request = new Request.Builder().url(url(Clase_Configuracion.get_URL_SMART_PLACES())).get().build();
        return send(request, socket, new Reply() {
            public void deliver(int success, String content) {
                if (listener != null) listener.onResponse(success, content, id);
            }
        });
    }

    /** POST of data (JSON) to the endpoint on the SmartPlaces host. */
    public String sendHttpRequestRawPost(String data, Context context, final NetworkInterface listener, final int id, int socket, String version) {
        Request request = new Request.Builder().url(url(Clase_Configuracion.get_URL_SMART_PLACES()))
                .post(RequestBody.create(JSON, data != null ? data : "{}"))
                .addHeader("Content-Type", "application/json").build();
        return send(request, socket, new Reply() {
            public void deliver(int success, String content) {
                if (listener != null) listener.onResponse(success, content, id);
            }
        });
    }

    /** Search request to the elastic host: tipo POST sends data as the query body, GET sends none. */
    public String sendHttpRequestElasticPost(String data, Context context, final NetworkInterfaceElastic listener, final int id, int socket, int tipo) {
        Request.Builder builder = new Request.Builder().url(url(Clase_Configuracion.getUrlElasticSearch()));
        if (tipo == GET) {
            builder.get();
        } else {
            builder.post(RequestBody.create(JSON, data != null ? data : "{}")).addHeader("Content-Type", "application/json");
        }
        String user = Clase_Configuracion.getElasticSearchUser(context);
        if (Utils.checkStr(user)) {
            builder.addHeader("Authorization", Credentials.basic(user, Clase_Configuracion.getElasticSearchPass(context)));
        }
        return send(builder.build(), socket, new Reply() {
            public void deliver(int success, String content) {
                if (listener != null) listener.onResponseElastic(success, content, id);
            }
        });
    }

    private interface Reply {
        void deliver(int success, String content);
    }

    private String send(final Request request, int socket, final Reply reply) {
        Logger.debugSR1_Full("SOCKET", "request: " + request.method() + " " + request.url(), "");
        if (socket == SOCKET_THREAD && Looper.myLooper() != Looper.getMainLooper()) {
            return execute(request, reply);
        }
        new Thread() {
            public void run() {
                execute(request, reply);
            }
        }.start();
        return null;
    }

    private String execute(Request request, final Reply reply) {
        int success;
        String content;
        try {
            Response response = getClient().newCall(request).execute();
            content = response.body() != null ? response.body().string() : "";
            success = response.isSuccessful() ? OK_RESPONSE : BAD_RESPONSE;
            response.close();
        } catch (Exception e) {
            Logger.debugSR1_Full("SOCKET", "error " + request.url() + ": " + e.toString(), "");
            content = "";
            success = EXCEPTION;
        }
        final int s = success;
        final String c = content;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                reply.deliver(s, c);
            }
        });
        return content;
    }
}
