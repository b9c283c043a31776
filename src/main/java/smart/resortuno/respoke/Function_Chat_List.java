package smart.resortuno.respoke;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Unread chat messages, counted per agent and establishment (prefs CHAT_MESSAGE_NO_READ_NO_PUSH,
 * {agent: count} per establishment).
 */
public class Function_Chat_List {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Function_Chat_Agent.CHAT_MESSAGE_NO_READ_NO_PUSH, Context.MODE_MULTI_PROCESS);
    }

    private static JSONObject read(Context context, String establishment) {
        try {
            return new JSONObject(prefs(context).getString(establishment, "{}"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    private static void write(Context context, String establishment, String agent, int count) {
        try {
            JSONObject counts = read(context, establishment);
            counts.put(agent, count);
            prefs(context).edit().putString(establishment, counts.toString()).commit();
        } catch (Exception e) {
        }
    }

    public static void addMessageNoRead(Context context, String agent, String establishment) {
        write(context, establishment, agent, getMessageNoRead(context, agent, establishment) + 1);
    }

    /** The agent's chat was read. */
    public static void removeMessageNoRead(Context context, String agent, String establishment) {
        write(context, establishment, agent, 0);
    }

    public static int getMessageNoRead(Context context, String agent, String establishment) {
        return read(context, establishment).optInt(agent, 0);
    }
}
