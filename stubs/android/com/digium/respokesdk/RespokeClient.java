// Stand-in for the Respoke chat SDK's client: only the members this app calls. It connects an endpoint to the
// stand-in server (POST <base>/respoke/connect), sends through it (/respoke/send), and receives messages and the
// presence of the endpoints it knows by polling it (/respoke/poll) every second on a thread of its own. Listeners
// are called on the main thread, the presence listener when a known endpoint's presence changes.
package com.digium.respokesdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Keeps one endpoint's session as a connected flag plus one polling thread: connect() first ends
 * any earlier session, posts the connect call from a worker thread and, on success, starts the
 * poller, which each second asks the server at baseURL for messages after the highest seq seen so
 * far and for the presence of every endpoint made through getEndpoint. Replies reach the listener
 * through a main-thread Handler and are dropped once disconnected. disconnect() interrupts the
 * poller (a replaced poller also exits because it is no longer the current one) and calls
 * onDisconnect on the caller's thread.
 */
public class RespokeClient {

    /** What happens to the client: connection, and the messages sent to its endpoint. */
    public interface Listener {
        void onConnect(RespokeClient sender);

        void onDisconnect(RespokeClient sender, boolean reconnecting);

        void onError(RespokeClient sender, String errorMessage);

        void onMessage(String message, RespokeEndpoint endpoint, Date timestamp);

        /** The presence of a known endpoint changed. */
        void onPresence(RespokeEndpoint endpoint);
    }

    private static final OkHttpClient http = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, RespokeEndpoint> endpoints = new LinkedHashMap<>();
    private String baseURL = "";
    private String endpointID;
    private volatile boolean connected;
    private Thread poller;
    private Listener listener;

    public void setBaseURL(String baseURL) {
        this.baseURL = baseURL;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    public String getEndpointID() {
        return connected ? endpointID : null;
    }

    /** The endpoint of that id, made on first use unless skipCreate. */
    public synchronized RespokeEndpoint getEndpoint(String endpointID, boolean skipCreate) {
        RespokeEndpoint e = endpoints.get(endpointID);
        if (e == null && !skipCreate && endpointID != null) {
            e = new RespokeEndpoint(this, endpointID);
            endpoints.put(endpointID, e);
        }
        return e;
    }

    /** Connects as endpointID of the app appID; then the listener's onConnect, and polling starts. */
    public void connect(final String endpointID, String appID, final Respoke.TaskCompletionListener completion) {
        disconnect();
        this.endpointID = endpointID;
        call("connect", query("endpoint", endpointID, "app", String.valueOf(appID)), "", new Respoke.TaskCompletionListener() {
            @Override
            public void onSuccess() {
                connected = true;
                startPolling();
                if (completion != null) completion.onSuccess();
                if (listener != null) listener.onConnect(RespokeClient.this);
            }

            @Override
            public void onError(String errorMessage) {
                if (completion != null) completion.onError(errorMessage);
                if (listener != null) listener.onError(RespokeClient.this, errorMessage);
            }
        });
    }

    public void disconnect() {
        boolean was = connected;
        connected = false;
        if (poller != null) poller.interrupt();
        poller = null;
        if (was && listener != null) listener.onDisconnect(this, false);
    }

    private void startPolling() {
        final Thread thread = new Thread() {
            long after = 0;

            @Override
            public void run() {
                while (connected && poller == this) {
                    try {
                        String watch;
                        synchronized (RespokeClient.this) {
                            watch = String.join(",", endpoints.keySet());
                        }
                        JSONObject reply = new JSONObject(request("poll", query("endpoint", endpointID, "after", String.valueOf(after), "watch", watch), null));
                        JSONObject presence = reply.optJSONObject("presence");
                        for (Iterator<String> it = presence == null ? null : presence.keys(); it != null && it.hasNext(); ) {
                            String id = it.next();
                            final RespokeEndpoint e = getEndpoint(id, false);
                            if (e.presence.equals(presence.optString(id))) continue;
                            e.presence = presence.optString(id);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null && connected) listener.onPresence(e);
                                }
                            });
                        }
                        JSONArray messages = reply.optJSONArray("messages");
                        for (int i = 0; messages != null && i < messages.length(); i++) {
                            final JSONObject m = messages.getJSONObject(i);
                            after = Math.max(after, m.optLong("seq"));
                            final RespokeEndpoint from = getEndpoint(m.optString("from"), false);
                            main.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null && connected) listener.onMessage(m.optString("message"), from, new Date(m.optLong("timestamp")));
                                }
                            });
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException stop) {
                            return;
                        }
                    }
                }
            }
        };
        poller = thread;
        thread.setDaemon(true);
        thread.start();
    }

    /** POSTs body to <base>/respoke/<op>?query on a thread; the listener hears of it on the main thread. */
    void call(final String op, final Map<String, String> query, final String body, final Respoke.TaskCompletionListener listener) {
        new Thread() {
            @Override
            public void run() {
                String error = null;
                try {
                    JSONObject reply = new JSONObject(request(op, query, body));
                    if (!reply.optBoolean("success")) error = reply.optString("error", "refused");
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                }
                final String result = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) return;
                        if (result == null) listener.onSuccess();
                        else listener.onError(result);
                    }
                });
            }
        }.start();
    }

    static Map<String, String> query(String... keysAndValues) {
        Map<String, String> q = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) q.put(keysAndValues[i], keysAndValues[i + 1]);
        return q;
    }

    private String request(String op, Map<String, String> query, String body) throws Exception {
        StringBuilder url = new StringBuilder(baseURL).append("/respoke/").append(op).append('?');
        for (Map.Entry<String, String> q : query.entrySet()) {
            url.append(q.getKey()).append('=').append(URLEncoder.encode(q.getValue(), "UTF-8")).append('&');
        }
        Request.Builder request = new Request.Builder().url(url.toString());
        request.post(RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), body == null ? "" : body));
        try (Response response = http.newCall(request.build()).execute()) {
            return response.body().string();
        }
    }
}
