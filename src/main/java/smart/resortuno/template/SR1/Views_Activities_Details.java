package smart.resortuno.template.SR1;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/** Pieces of the activity and item detail screens. */
public class Views_Activities_Details {

    /** A thin grey line that separates the parts of a detail, alto pixels high. */
    public static View getLineSeparation(Context context, int alto) {
        View linea = new View(context);
        linea.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, alto));
        linea.setBackgroundColor(Color.LTGRAY);
        return linea;
    }
}
