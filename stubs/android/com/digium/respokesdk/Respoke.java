// Stand-in for the Respoke chat SDK (com.digium.respokesdk), which no registry serves: only the members this app
// calls. Its clients talk to the chat addresses of the stand-in server (stubs/server, "/chat/respoke/...").
package com.digium.respokesdk;

import android.content.Context;

public class Respoke {

    /** Tells how a task (a send, a connect) ended; called on the main thread. */
    public interface TaskCompletionListener {
        void onSuccess();

        void onError(String errorMessage);
    }

    private static final Respoke instance = new Respoke();

    public static Respoke sharedInstance() {
        return instance;
    }

    /** A new client, not connected yet. */
    public RespokeClient createClient(Context context) {
        return new RespokeClient();
    }
}
