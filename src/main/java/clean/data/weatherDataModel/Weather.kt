/*
 * Wraps the present conditions, which stay null when built without arguments.
 */
package clean.data.weatherDataModel

data class Weather(
    val now: Now? = null
)
