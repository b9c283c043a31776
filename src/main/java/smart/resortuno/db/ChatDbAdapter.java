package smart.resortuno.db;

import android.content.Context;

/** Local table of the chat messages kept on the device. */
public class ChatDbAdapter extends TablaLocal {

    public ChatDbAdapter(Context ctx) {
        super(ctx, "chats", "id_chat text, message text, date text");
    }

    public boolean deleteAllChats() {
        return deleteAll();
    }
}
