package smart.resortuno.user.function;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ScrollView;

import smart.resortuno.user.view.View_Settings;

/** Actions of the user zone. */
public class Function_User {

    /**
     * Opens the settings page (View_Settings) in a dialog; id becomes the page's view id. isUser is
     * the login state seen by the caller: the page checks it again itself when it is built.
     */
    public static void showAlertSettings(Context context, int id, boolean isUser) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ScrollView scroll = new ScrollView(context);
        scroll.setId(id);
        scroll.addView(View_Settings.getViewSettings(context));
        dialog.setContentView(scroll);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
