/*
 * Decides which establishment the SDK opens at start: a stored push takes priority, then a hotel
 * id saved from a share, then Branch deep-link parameters. Each path ends by handing the result to
 * Stay_SDK.getInstance(), through establishmentPush for a push or establishmentBranch with
 * id_complex_branch. That static field is shared between onStartStay and its asynchronous Branch
 * callback. When a push is found the method returns before touching Branch, and when idBranch
 * fails checkHasBranch the share-derived id, possibly null, is reported at once.
 */
package smart.resortuno.sdkfunctions;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

import smart.resortuno.externalInterface.Class.Class_Push;
import smart.resortuno.externalInterface.Class.Stay_SDK;
import smart.resortuno.lib.Logger;
import smart.resortuno.lib.Utils;
import smart.resortuno.lib.UtilsNavegacion;
import smart.resortuno.update.Clase_Version_Stay;
import smart.resortuno.url_direct.Gestion_Parametros;

public class OnStartStay {
    /**
     * Reassigned on every call that reaches the Branch step.
     */
    public static Branch branch_var;
    /**
     * Reset to null at the start of each onStartStay run and read later by the Branch listener
     * when it fires.
     */
    static String id_complex_branch;

    /**
     * Push-only variant: delivers any stored push and ignores activity.
     */
    public static void onStartStayOnlyPush(Context context, Activity activity) {
        try {
            Class_Push class_Push = Stay_SDK.getPushClass(context);
            if (class_Push != null) {
                Logger.debugSR1_Full("STAY_SDK", "ONSTART establishmentPush", "");
                Stay_SDK.getInstance().establishmentPush(class_Push);
                // Clears the stored push JSON once it has been passed to the SDK.
                Stay_SDK.setPushJson(context, null);
            }

        } catch (Exception ex){
            Logger.debugSR1_Full("STAY_SDK", "onStartStay push error: "+ex.toString());
        }
    }

    public static void onStartStay(Context context, String idBranch, Activity activity) {


        /***** PUSH NOTIFICATION *****/
        Class_Push class_Push = null;
        try {
            class_Push = Stay_SDK.getPushClass(context);
            if (class_Push != null) {
                Logger.debugSR1_Full("STAY_SDK", "ONSTART establishmentPush", "");
                Stay_SDK.getInstance().establishmentPush(class_Push);
                Stay_SDK.setPushJson(context, null);
            }

        } catch (Exception ex){
            Logger.debugSR1_Full("STAY_SDK", "onStartStay push error: "+ex.toString());
        }
        /*****************************/

        try {
            id_complex_branch = null;
            
            // A delivered push ends the method here, with no establishmentBranch call.
            if(class_Push != null){
                
                return;
            }
            
            
            Logger.debugSR1_Basic("BRANCH", "on start");

            

            String id_hotel_shared = UtilsNavegacion.getUltimoHotelShare(context);
            // A shared hotel id counts only when it passes Utils.checkStr and is not "0"; after
            // that, BorrarInfoFromQR runs.
            if (Utils.checkStr(id_hotel_shared) && !id_hotel_shared.equals("0")) {
                id_complex_branch = id_hotel_shared;
                Logger.debugSR1_Basic("BRANCH", "PONE id_complex_branch a " + id_complex_branch + " por preferences");
                Clase_Version_Stay.BorrarInfoFromQR(context);

            }


            // Without a usable idBranch, the SDK gets the share-derived id right away, or null
            // when there was none.
            if (!checkHasBranch(idBranch, context)) {
                Logger.debugSR1_Basic("BRANCH", "return 5 " + id_complex_branch);
                Stay_SDK.getInstance().establishmentBranch(id_complex_branch);
                return;

            }
        } catch (Exception e) {
            // Any exception in this block returns without calling establishmentBranch at all.
            return;
        }

        try {
            branch_var = Branch.getInstance(context);

            Uri uridataAux = null;

            try {
                uridataAux = activity.getIntent().getData();
            } catch (Exception e) {

                e.printStackTrace();
            }
            // Copied into a final local so the anonymous listener can capture it; it stays null if
            // the activity's intent can't be read.
            final Uri uridata = uridataAux;

            if (branch_var != null) {
                Logger.debugSR1_Basic("BRANCH", "branch antes de initsession");
                // initSession completes asynchronously, so establishmentBranch is called from
                // onInitFinished after this method has returned.
                branch_var.initSession(new Branch.BranchReferralInitListener() {
                    @Override
                    public void onInitFinished(JSONObject referringParams, BranchError error) {
                        if (error == null) {
                            // params are the deep linked params associated with the link that the user clicked -> was re-directed to this app
                            // params will be empty if no data found
                            if (referringParams != null) {
                                Logger.debugSR1_Full("BRANCH_TEST", "onInitFinished " + referringParams.toString());
                            } else {
                                Logger.debugSR1_Full("BRANCH_TEST", "onInitFinished referringParams es null");
                            }
                            if (uridata != null) {
                                Logger.debugSR1_Full("BRANCH_TEST", "uridata " + uridata);
                            }
                            Logger.debugSR1_Basic("BRANCH", "lanza branch");
                            // SaveInfoParam's result replaces the share-derived id only when it
                            // passes Utils.checkStr. Example: share id "12" and a Branch result of
                            // "" means the SDK receives "12".
                            String id_complex_branch_aux = Gestion_Parametros.SaveInfoParam(referringParams, context, uridata);
                            Logger.debugSR1_Basic("BRANCH", "PONE id_complex_branch a " + id_complex_branch + " por branch");

                            if (Utils.checkStr(id_complex_branch_aux)) {
                                id_complex_branch = id_complex_branch_aux;
                            }


                            Logger.debugSR1_Basic("BRANCH", "PONE id_complex_branch a " + id_complex_branch + " definitivo");


                            Logger.debugSR1_Full("BRANCH_TEST", "******************onStart onStart onStart load Main1", "");


                            Logger.debugSR1_Basic("BRANCH", "return 1 " + id_complex_branch);
                            Stay_SDK.getInstance().establishmentBranch(id_complex_branch);


                        } else {
                            Logger.debugSR1_Full("BRANCH_TEST", "error.getMessage(): " + error.getMessage(), "");
                            Logger.debugSR1_Full("BRANCH_TEST", "******************onStart onStart onStart load Main2", "");

                            Logger.debugSR1_Basic("BRANCH", "return 2 " + id_complex_branch);
                            Stay_SDK.getInstance().establishmentBranch(id_complex_branch);

                        }
                    }
                }, activity.getIntent().getData(), activity);

                return;


            } else {
                // No Branch instance, so the share-derived id is reported directly.
                Logger.debugSR1_Basic("BRANCH", "return 3 " + id_complex_branch);
                Stay_SDK.getInstance().establishmentBranch(id_complex_branch);
            }
        } catch (Exception e) {

            // Any failure in the Branch setup still reports the current id, and a failure of that
            // call is swallowed.
            try {
                Logger.debugSR1_Basic("BRANCH", "return 4 " + id_complex_branch);
                Stay_SDK.getInstance().establishmentBranch(id_complex_branch);
            } catch (Exception e2) {

            }

        }


    }

    /**
     * False for values rejected by Utils.checkStr, for "0" and for any one-character string. For
     * example, "7" gives false and "ab12" gives true.
     */
    public static boolean checkHasBranch(String idBranch, Context context) {

        if (!Utils.checkStr(idBranch) || idBranch == "0" || idBranch.length() <= 1) return false;
        return true;
    }
}
