package smart.resortuno.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device position for the web service queries.
 */
public class LocationUtils {

    /**
     * The last known position as query parameters ("&lat=..&lon=.."). Throws when the position is
     * not allowed or not known.
     */
    public static String getValuesCoordinates(Context context) throws Exception {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null) {
            throw new Exception("no location");
        }
        return "&lat=" + best.getLatitude() + "&lon=" + best.getLongitude();
    }
}
