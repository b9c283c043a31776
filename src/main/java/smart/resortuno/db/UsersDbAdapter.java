package smart.resortuno.db;

import android.content.Context;

/** Local table of the users logged in on the device. */
public class UsersDbAdapter extends TablaLocal {

    public UsersDbAdapter(Context ctx) {
        super(ctx, "users", "id_user text, json text");
    }

    public boolean deleteAllUsers() {
        return deleteAll();
    }
}
