package smart.resortuno.modulos;

import android.content.Context;

import smart.resortuno.lib.Logger;

/**
 * Debug traces of the user data.
 */
public class Test {

    /** Logs who the user is in the current establishment after a login. */
    public static void pintaUserInfo(User_Info user_info, Context context) {
        try {
            Logger.debugSR1_Full("USER_INFO", "user: " + user_info.getname() + " photo: " + user_info.getphoto()
                    + " client: " + user_info.checkUserIsClientInComplex(context), "");
        } catch (Exception e) {
            Logger.debugSR1_Full("USER_INFO", "user info not readable: " + e.toString(), "");
        }
    }
}
