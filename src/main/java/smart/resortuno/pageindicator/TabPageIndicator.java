package smart.resortuno.pageindicator;

import android.content.Context;
import android.widget.HorizontalScrollView;

/** Tab indicator of a ViewPager (its screens keep a field of this type). */
public class TabPageIndicator extends HorizontalScrollView {

    public TabPageIndicator(Context context) {
        super(context);
    }
}
