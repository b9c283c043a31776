package smart.resortuno.views;

import android.content.Context;
import android.util.TypedValue;

/**
 * Unit conversions for sizes drawn in code.
 */
public class PixelUtil {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
