package smart.resortuno.alertas;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import smart.resortuno.fragments.MenuManager;

/**
 * Loading view placed inside a screen of MenuManager: a spinner centred in a box of the given size.
 */
public class Loading_Layout_Inside {

    public static RelativeLayout Load_Simple(int width, int height) {
        Context context = MenuManager.getMe();
        RelativeLayout layout = new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        ProgressBar progress = new ProgressBar(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(progress, lp);
        return layout;
    }
}
