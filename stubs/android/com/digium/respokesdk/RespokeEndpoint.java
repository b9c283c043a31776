// Stand-in for the Respoke chat SDK's endpoint (another user of the chat app): only the members this app calls.
package com.digium.respokesdk;

public class RespokeEndpoint {

    private final RespokeClient client;
    private final String endpointID;
    Object presence = "unavailable";

    RespokeEndpoint(RespokeClient client, String endpointID) {
        this.client = client;
        this.endpointID = endpointID;
    }

    public String getEndpointID() {
        return endpointID;
    }

    /** "available" while the endpoint is connected, as last reported by the server. */
    public Object getPresence() {
        return presence;
    }

    /**
     * Sends a message (any text) to this endpoint through the server; push asks the server to notify it when it
     * is not connected, ccSelf to copy it to the sender's other connections.
     */
    public void sendMessage(String message, boolean push, boolean ccSelf, Respoke.TaskCompletionListener listener) {
        client.call("send", RespokeClient.query("from", String.valueOf(client.getEndpointID()), "to", endpointID, "push", String.valueOf(push),
                "ccSelf", String.valueOf(ccSelf)), message, listener);
    }
}
