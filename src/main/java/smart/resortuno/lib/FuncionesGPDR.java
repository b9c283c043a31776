/*
 * Saves and checks a consent value for each establishment. It uses one name for both the
 * preferences file and the key, and passes the establishment id to keep entries apart.
 */
package smart.resortuno.lib;

import android.content.Context;

import smart.resortuno.tools.Funciones_aux;

public class FuncionesGPDR {
    public static String STAY_SHARE_GPDR_DEEPLINKING = "STAY_SHARE_GPDR_DEEPLINKING";

    public static void setAcceptGPDR(final Context cont, int idEstablishment, final String value){
        try {
            Logger.debugSR1_Full("GPDR", "setAcceptGPDR: "+value + " idEstablishment: "+idEstablishment, "");
            // Errors are only logged, so callers get no signal when the write fails.
            Funciones_aux.insertaVariosElementosShared(cont,
                    STAY_SHARE_GPDR_DEEPLINKING, STAY_SHARE_GPDR_DEEPLINKING, value,
                    0,idEstablishment);
        }catch (Exception e){
            Logger.debugSR1_Full("GPDR", "error setAcceptGPDR: "+e.toString(), "");

        }
    }

    public static Boolean getShowAcceptGPDR(final Context cont, int idEstablishment){
        Boolean ShowGPDR = false;
        try{
            String accept = Funciones_aux.getVariosElementosShared(
                    cont, STAY_SHARE_GPDR_DEEPLINKING, STAY_SHARE_GPDR_DEEPLINKING, "",idEstablishment);
            Logger.debugSR1_Full("GPDR", "getShowAcceptGPDR: "+accept + " idEstablishment: "+idEstablishment, "");
            // Only the exact, case-sensitive "YES" counts. A missing entry reads as "" and gives
            // false, and so does any exception.
            if (accept.equals("YES")) {
                Logger.debugSR1_Full("GPDR", "getShowAcceptGPDR: ACCEPT ", "");
                ShowGPDR = true;
            }
        }catch (Exception e){
            Logger.debugSR1_Full("GPDR", "error getShowAcceptGPDR: "+e.toString(), "");
        }
        return ShowGPDR;
    }
}
