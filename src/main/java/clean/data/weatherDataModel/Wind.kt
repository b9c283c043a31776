/*
 * Holds wind speed and a degrees value, both nullable with null defaults.
 */
package clean.data.weatherDataModel

data class Wind(
    val speed: Double? = null,
    val degrees: Double? = null
)
