package smart.resortuno.elment_interface;

import com.google.android.gms.maps.SupportMapFragment;

/** The map of a screen's items. */
public class MapFragment extends SupportMapFragment {
}
