/*
 * Wraps PropertyValuesHolder.ofFloat for five View properties, so holders for scale, translation
 * and alpha can be passed together to one ObjectAnimator and run at once. Each value list gives
 * the keyframes; a single value is only the end, and the start is read from the view.
 */
package smart.resortuno.animation;

import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * Property holders for view animations built with ObjectAnimator.ofPropertyValuesHolder.
 */
public class AnimatorUtils {

    /**
     * Values are scale factors, 1 being the view's own size; for example 0f, 1f grows the view
     * from nothing to full size.
     */
    public static PropertyValuesHolder scaleX(float... values) {
        return PropertyValuesHolder.ofFloat(View.SCALE_X, values);
    }

    public static PropertyValuesHolder scaleY(float... values) {
        return PropertyValuesHolder.ofFloat(View.SCALE_Y, values);
    }

    /**
     * Values are offsets in pixels from the view's laid-out position.
     */
    public static PropertyValuesHolder translationX(float... values) {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_X, values);
    }

    public static PropertyValuesHolder translationY(float... values) {
        return PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, values);
    }

    public static PropertyValuesHolder alpha(float... values) {
        return PropertyValuesHolder.ofFloat(View.ALPHA, values);
    }
}
