package smart.resortuno.lib;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Frees the drawables and listeners of a screen's views when the screen goes away.
 */
public class FuncionesMemory {

    /** Background tasks of the current screen, cancelled by deleteArrayAsyntac. */
    public static final ArrayList<AsyncTask> arrayAsyntac = new ArrayList<AsyncTask>();

    /** Drops background and image drawables of the view and all its children. */
    public static void nullViewDrawablesRecursive(View view) {
        if (view == null) return;
        try {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    nullViewDrawablesRecursive(vg.getChildAt(i));
                }
            }
            nullViewDrawable(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void nullViewDrawable(View view) {
        Drawable d = view.getBackground();
        if (d != null) d.setCallback(null);
        view.setBackgroundDrawable(null);
        if (view instanceof ImageView) {
            ImageView iv = (ImageView) view;
            Drawable img = iv.getDrawable();
            if (img != null) img.setCallback(null);
            iv.setImageDrawable(null);
        }
    }

    /** Unhooks drawable callbacks and removes the children of every group below the view. */
    public static void unbindDrawables(View view) {
        if (view == null) return;
        try {
            if (view.getBackground() != null) view.getBackground().setCallback(null);
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    unbindDrawables(vg.getChildAt(i));
                }
                if (!(view instanceof AdapterView)) vg.removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Cancels the registered background tasks that are still running and forgets them all. */
    public static void deleteArrayAsyntac() {
        synchronized (arrayAsyntac) {
            for (AsyncTask task : arrayAsyntac) {
                try {
                    if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) task.cancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            arrayAsyntac.clear();
        }
    }
}
