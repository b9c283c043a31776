/*
 * Bundles current, minimum and maximum readings, any of which may be null.
 */
package clean.data.weatherDataModel

data class Temperature(
    val current: Current? = null,
    val min: Min? = null,
    val max: Max? = null
)
