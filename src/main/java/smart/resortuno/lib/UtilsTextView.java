package smart.resortuno.lib;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Locale;

/**
 * Text setting rules of the park apps.
 */
public class UtilsTextView {

    /**
     * Sets the text; park apps show titles in capitals. Outside a detail screen the text stays on
     * one line and is cut with an ellipsis.
     */
    public static void setTextParques(TextView textView, String text, boolean titulo, Context context, boolean detalle) {
        if (textView == null) return;
        String t = text != null ? text : "";
        if (titulo && (Utils.isParquesReunidos(context) || Utils.isAppParkV2(context))) {
            t = t.toUpperCase(Locale.getDefault());
        }
        textView.setText(t);
        if (!detalle) {
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
