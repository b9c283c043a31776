package smart.resortuno.newfragments;

import android.support.v4.app.Fragment;

/**
 * Front page (lobby, view 20) of the classic templates.
 */
public class FragmentFrontPage extends Fragment {

    /** Scroll position of the full-screen front page cells; 0 shows the lobby from its top. */
    public static int position_general_frontpage_full_screen = 0;
}
