/*
 * Declares mutable top-level globals shared across callers: Android context and fragment handles,
 * a background image id, a latitude and longitude pair, a flag and a string.
 */
package normerex.introdestination.functions

import android.app.Activity
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager

var context: Context? = null

var activity: Activity? = null

var fragmentActivity: FragmentActivity? = null

var fragmentManager: FragmentManager? = null

var id_imagen_background = 0

var lat_posicion = 0.0
var lon_posicion = 0.0

var paso_por_popup_settings_location = false

var header_str_geo = ""
