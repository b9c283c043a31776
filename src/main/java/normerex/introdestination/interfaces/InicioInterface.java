/*
 * Location callbacks used by UtilsStay; a null from getLocationFromGoogleApiResponse sends it to
 * the LocationManager fallback.
 */
package normerex.introdestination.interfaces;

import android.location.Location;

public interface InicioInterface {

    void setContexts();

    void positionInicio();

    Location getLocationFromGoogleApiResponse();

    void lanzaRequestLocationResponse();

    void getLastLocationFromGoogleResponse();
}
