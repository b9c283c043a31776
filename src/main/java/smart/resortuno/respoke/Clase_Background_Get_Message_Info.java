package smart.resortuno.respoke;

import android.content.Context;

import smart.resortuno.interfaces.NetworkInterface;

/** What the chat's background load needs: the screen's context, its listener and the chat's user (agent) id. */
public class Clase_Background_Get_Message_Info {

    private final Context context;
    private final NetworkInterface net;
    private final String user_id;

    public Clase_Background_Get_Message_Info(Context context, NetworkInterface net, String user_id) {
        this.context = context;
        this.net = net;
        this.user_id = user_id;
    }

    public Context getContext() {
        return context;
    }

    public NetworkInterface getNet() {
        return net;
    }

    public String getUser_id() {
        return user_id;
    }
}
