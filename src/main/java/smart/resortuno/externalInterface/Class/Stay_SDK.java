/*
 * Connects code that reports establishment events to one registered StayFrameworkManager listener,
 * reached through a lazily created singleton. Each public event method does nothing unless a
 * listener is set. When one is set, the method stores the event's data in a field, and the
 * listener reads it back through the matching getter after being notified. The current
 * establishment id and a pending push are also saved in two shared-preference files, so they
 * outlast the instance. A pending push is read from memory first and from preferences second, and
 * getestablishmentPush clears both copies.
 */
package smart.resortuno.externalInterface.Class;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import smart.resortuno.lib.Logger;

public class Stay_SDK {

    public static final String STAY_STATE_ENTER_ESTABLISHMENT = "STAY_STATE_ENTER_ESTABLISHMENT";
    public static final String STAY_ID_ESTABLISHMENT = "STAY_ID_ESTABLISHMENT";
    /**
     * Written whenever no establishment is active. getStatusEstablisment also returns it when the
     * key is absent or reading fails.
     */
    public static final int STAY_VALUE_NO_ESTABLISHMENT = -1;

    /**
     * Used both as the preferences file name and as the single string key in it that holds the
     * pending push as JSON, or an empty string once cleared.
     */
    public static final String STAY_PUSH_SAVE_ESTABLISHMENT = "STAY_PUSH_SAVE_ESTABLISHMENT";

    /**
     * Last state passed to establishmentState or establishmentStateIdEstablisment, returned by
     * getestablishmentState.
     */
    private String nstate;
    private String dataUser;
    /**
     * Keeps the value from the last establishmentClosed call that had a listener, and is false
     * before any such call.
     */
    private boolean mState;
    private static Stay_SDK mInstance;
    /**
     * The only receiver of notifications. Events sent before setListener are dropped, not queued.
     */
    private StayFrameworkManager mListener;
    /**
     * In-memory pending push, set by establishmentPush and cleared by getestablishmentPush.
     */
    private Class_Push class_Push;


    private Stay_SDK() {
    }

    public static Stay_SDK getInstance() {
        if (mInstance == null)
            mInstance = new Stay_SDK();
        return mInstance;
    }

    /**
     * Only showNoConnection and establishmentBranch carry data. The other callbacks expect the
     * listener to read it from this class's getters.
     */
    public interface StayFrameworkManager {

        void establishmentClosed();

        void establishmentPush();

        void establishmentState();

        void showNoConnection(String url_pagina);

        void establishmentBranch(String branch);

        void establishmentClosedWithUserData();

    }

    /**
     * Replaces any earlier listener. Passing null turns every event method into a no-op.
     */
    public void setListener(StayFrameworkManager listener) {
        this.mListener = listener;
    }

    /**
     * Notifies the listener before writing -1 as the stored id, so a listener calling
     * getStatusEstablisment inside the callback still sees the previous id. The id is cleared
     * whatever state is.
     */
    public void establishmentClosed(boolean state, Context context) {
        if (mListener != null) {
            this.mState = state;
            notifyestablishmentClosed();
            setStatusEstablisment(context,false);
        }
    }

    public boolean getestablishmentClosed() {
        return mState;
    }

    private void notifyestablishmentClosed() {
        mListener.establishmentClosed();
    }
    private void notifyestablishmentPush() {
        mListener.establishmentPush();
    }
    public boolean isListener() {
        if (mListener != null) {
            return true;
        }
        return false;
    }
    /**
     * Keeps the push only in memory. getestablishmentPush falls back to preferences only when
     * setPushJson has saved one there.
     */
    public void establishmentPush(Class_Push class_Push_) {
        if (mListener != null) {
            Logger.debugSR1_Full("STAY_SDK", "************establishmentPush establishmentPush: ", "");
            this.class_Push = class_Push_;
            notifyestablishmentPush();
        }
    }

    /**
     * Copies id_complex_app from the user preferences file (-1 if absent) and writes it before
     * notifying, so the listener already sees the new id.
     */
    public void establishmentState(Context context, String state) {
        if (mListener != null) {
            this.nstate = state;
            setStatusEstablisment(context,true);

            notifyestablishmentState();
        }
    }

    /**
     * Writes the given id instead of reading id_complex_app. Non-positive ids become -1.
     */
    public void establishmentStateIdEstablisment(Context context, String state, int id_establisment) {
        if (mListener != null) {
            this.nstate = state;
            setStatusEstablismentID(context,id_establisment);
            notifyestablishmentState();
        }
    }

    public String getestablishmentState() {
        return nstate;
    }

    /**
     * Consumes the pending push: the in-memory copy wins and the stored JSON is the fallback. Both
     * are cleared before returning, so a second call gives null until a new push arrives.
     */
    public Class_Push getestablishmentPush(Context context) {
        Logger.debugSR1_Full("STAY_SDK", "setStatusEstablisment getestablishmentPush: ", "");
        Class_Push class_Push_;
        class_Push_= class_Push;
        if(class_Push_==null && getPushClass(context)!=null){
            Logger.debugSR1_Full("STAY_SDK", "class_Push_==null && getPushClass(context) ", "");
            class_Push_=getPushClass(context);
        }
        // Runs even when nothing was found and writes an empty string to the push preferences.
        setPushJson(context,null);
        this.class_Push=null;
        return class_Push_;
    }
    /**
     * Same lookup as getestablishmentPush but clears nothing, so repeated calls return the same
     * push.
     */
    public Class_Push getestablishmentPushNoDel(Context context) {
        Logger.debugSR1_Full("STAY_SDK", "setStatusEstablisment getestablishmentPush: ", "");
        Class_Push class_Push_;
        class_Push_= class_Push;
        if(class_Push_==null && getPushClass(context)!=null){
            Logger.debugSR1_Full("STAY_SDK", "class_Push_==null && getPushClass(context) ", "");
            class_Push_=getPushClass(context);
        }
        return class_Push_;
    }
    private void notifyestablishmentState() {
        mListener.establishmentState();
    }
    /**
     * Any exception, for example from a null context, is swallowed and nothing is stored. commit
     * writes synchronously.
     */
    public void setStatusEstablisment(Context context, boolean establishment) {

        try {
            SharedPreferences Status_Establisment = context.getSharedPreferences(STAY_STATE_ENTER_ESTABLISHMENT, context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = Status_Establisment.edit();
            if(establishment){//si es true, entonces guarda el id del establecimiento
                int id_complex = context.getSharedPreferences("user", context.MODE_MULTI_PROCESS).getInt("id_complex_app", -1);
                editor.putInt(STAY_ID_ESTABLISHMENT, id_complex);
                Logger.debugSR1_Full("STAY_SDK", "setStatusEstablisment id_complex: "+ id_complex);
            }else{
                editor.putInt(STAY_ID_ESTABLISHMENT, -1);
                Logger.debugSR1_Full("STAY_SDK", "setStatusEstablisment id_complex: -1" );
            }

            editor.commit();
        } catch (Exception e) {
        }
    }
    /**
     * Static, so it works without a listener. Example: 42 is stored as 42, while 0 or -7 are
     * stored as -1.
     */
    public static void setStatusEstablismentID(Context context, int establishment) {
        try {
            SharedPreferences Status_Establisment = context.getSharedPreferences(STAY_STATE_ENTER_ESTABLISHMENT, context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = Status_Establisment.edit();
            if(establishment>0){
                editor.putInt(STAY_ID_ESTABLISHMENT, establishment);
            }else{
                editor.putInt(STAY_ID_ESTABLISHMENT, -1);
            }
            editor.commit();
        } catch (Exception e) {
        }
    }
    public static int getStatusEstablisment(Context context) {
        int id_establisment=-1;
        try {
            SharedPreferences Status_Establisment = context.getSharedPreferences(STAY_STATE_ENTER_ESTABLISHMENT, context.MODE_MULTI_PROCESS);
            id_establisment = Status_Establisment.getInt(STAY_ID_ESTABLISHMENT, STAY_VALUE_NO_ESTABLISHMENT);
        } catch (Exception e) {
        }
        return id_establisment;
    }
    /**
     * A null push writes an empty string rather than removing the key. Otherwise the three fields
     * go into one JSON string under the same key, and separate try blocks let one failed put leave
     * the others in place.
     */
    public static void setPushJson(Context context, Class_Push class_Push_) {
        Logger.debugSR1_Full("STAY_SDK", "entrando en setPushJson______", "" );
        String dato;
        if(class_Push_==null){//si la clase es null es porque vamos a borrar la variable
            Logger.debugSR1_Full("STAY_SDK", "entrando en setPushJson class_Push_==null", "" );
            dato="";
            try {
                SharedPreferences Status_Establisment = context.getSharedPreferences(STAY_PUSH_SAVE_ESTABLISHMENT, context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = Status_Establisment.edit();

                editor.putString(STAY_PUSH_SAVE_ESTABLISHMENT, dato);

                editor.commit();
            } catch (Exception e) {
                Logger.debugSR1_Full("STAY_SDK", "erro dentro del null", "");

            }
        }else{
            try {
                Logger.debugSR1_Full("PUSH", "entrando en setPushJson hay contenido", "" );
                JSONObject json = new JSONObject();
                try {
                    // Saved as a JSON number. getPushClass reads it back with getString and parses
                    // it.
                    json.put("establishment", class_Push_.getId_establishment());
                } catch (Exception e) {
                }
                try {
                    json.put("message", class_Push_.getMessage());
                } catch (Exception e) {
                }
                try {
                    json.put("name", class_Push_.getName());
                } catch (Exception e) {
                }
                Logger.debugSR1_Full("STAY_SDK", "++++++++++++SE HA GUARDADO EL CONTENIDO DEL JSON setPushJson json: "+ json.toString());
                SharedPreferences Status_Establisment = context.getSharedPreferences(STAY_PUSH_SAVE_ESTABLISHMENT, context.MODE_MULTI_PROCESS);
                SharedPreferences.Editor editor = Status_Establisment.edit();

                editor.putString(STAY_PUSH_SAVE_ESTABLISHMENT, json.toString());

                editor.commit();
            } catch (Exception e) {
                Logger.debugSR1_Full("STAY_SDK", "setPushJson error: "+e.toString());


            }
        }
    }
    /**
     * Returns null when nothing is stored, because the empty default makes the JSONObject
     * constructor throw before the length check. Invalid JSON ends the same way. Missing keys give
     * an empty name or message and -1.
     */
    public static Class_Push getPushClass(Context context) {
        Logger.debugSR1_Full("STAY_SDK", "obteniendo getPushClass : ", "");
        Class_Push class_Push_= null;
        try {
            String string_class = "";
            SharedPreferences Status_Establisment = context.getSharedPreferences(STAY_PUSH_SAVE_ESTABLISHMENT, context.MODE_MULTI_PROCESS);
            string_class = Status_Establisment.getString(STAY_PUSH_SAVE_ESTABLISHMENT, "");

            JSONObject json =new JSONObject(string_class);

            if(string_class!=null){
                if (string_class.length() > 0) {
                    String name="";
                    int establishment = -1;
                    String message="";
                    try {
                        name = json.getString("name");
                    } catch (Exception e) {
                    }
                    try {
                        // getString renders the stored number 42 as "42", which Integer.valueOf
                        // parses back. A non-numeric value leaves -1.
                        establishment =Integer.valueOf(json.getString("establishment"));
                    } catch (Exception e) {
                    }
                    try {
                        message = json.getString("message");
                    } catch (Exception e) {
                    }

                    class_Push_ = new Class_Push(name, establishment, message);
                }
            }
        } catch (Exception e) {
            class_Push_=null;
            Logger.debugSR1_Full("STAY_SDK", "getPushClass error: "+e.toString());
        }
        return class_Push_;
    }

    /**
     * Forwards the URL only when a listener is set. It is not stored, so no getter returns it.
     */
    public void showNoConnection(String url_pagina) {
        if (mListener != null) {
            notifyNoConnection(url_pagina);
        }
    }

    private void notifyNoConnection(String url_pagina) {
        mListener.showNoConnection(url_pagina);
    }

    public void establishmentBranch(String branch) {
        if (mListener != null) {
            enterBranch(branch);
        }
    }

    private void enterBranch(String branch) {
        mListener.establishmentBranch(branch);
    }
    public String getestablishmentClosedWithUserData() {
        return dataUser;
    }


    /**
     * Stores data before notifying, so the listener can fetch it with
     * getestablishmentClosedWithUserData. Unlike establishmentClosed, this leaves the stored
     * establishment id unchanged.
     */
    public void establishmentClosedWithUserData(String data, Context context) {
        if (mListener != null) {
            this.dataUser = data;
            notifyestablishmentClosedWithUserData();
        }
    }

    private void notifyestablishmentClosedWithUserData() {
        mListener.establishmentClosedWithUserData();
    }
}
