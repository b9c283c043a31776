/*
 * Keeps one push-token state string in a shared-preferences file whose name and key are both
 * STATE_PUSH. The setter writes it synchronously with commit. The two getters read it back, one as
 * the raw string and one folded into a boolean.
 */
package smart.resortuno.push;

import android.content.Context;
import android.content.SharedPreferences;

public class FunctionPush {


    /** CHECK ESTADOS**/
    public static final String STATE_CHANGE    = "STATE_CHANGE";
    public static final String STATE_NO_CHANGE = "STATE_NO_CHANGE";
    public static final String STATE_NO_CONTENT = "STATE_NO_CONTENT";
    public static final String STATE_SEND = "STATE_SEND";
    public static final String STATE_PUSH  = "STATE_PUSH";





    /*** guardar el estado del token push **/
    public static void setStatePushTokenVisitor(Context context,String state)
    {
        SharedPreferences UserData2 = context.getSharedPreferences(FunctionPush.STATE_PUSH, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = UserData2.edit();
        edit.putString(FunctionPush.STATE_PUSH, state);
        edit.commit();
    }

    public static boolean getStatePushTokenVisitor(Context context)
    {
        boolean o=false;
        SharedPreferences UserData2 = context.getSharedPreferences(FunctionPush.STATE_PUSH, Context.MODE_MULTI_PROCESS);
        String estado=UserData2.getString(FunctionPush.STATE_PUSH,"");
        // Only STATE_NO_CONTENT and STATE_CHANGE give false. An unset value (read as the empty
        // string), STATE_NO_CHANGE, STATE_SEND or any other text gives true.
        if (estado.equals(FunctionPush.STATE_NO_CONTENT) || estado.equals(FunctionPush.STATE_CHANGE))
        {
            o=false;
        }else
        {
            o=true;
        }

        return  o;
    }


    public static String getStatePushTokenVisitorState(Context context)
    {
        String o="";
        SharedPreferences UserData2 = context.getSharedPreferences(FunctionPush.STATE_PUSH, Context.MODE_MULTI_PROCESS);
        o=UserData2.getString(FunctionPush.STATE_PUSH,"");


        return  o;
    }
}
