package smart.resortuno.respoke;

import android.content.Context;

/** Names of the chat's agents. */
public class Function_Chat_LanguageAvailable {

    /** The name the staff list gives the agent, null when it is not listed. */
    public static String getStringNamebyId(Context context, String id) {
        for (Function_All_Staff.Clase_All_Staff staff : Function_All_Staff.ArrayListClase_All_Staff) {
            if (staff.getEndpointId().equals(id)) return staff.getName();
        }
        return null;
    }
}
