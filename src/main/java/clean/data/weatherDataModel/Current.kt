/*
 * Holds the current temperature in three units, each nullable; nothing keeps the three values
 * consistent.
 */
package clean.data.weatherDataModel

data class Current(
    val kelvin: Double? = null,
    val celsius: Double? = null,
    val farenheit: Double? = null
)
