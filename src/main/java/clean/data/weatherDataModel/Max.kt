/*
 * Holds the maximum temperature in three units, each defaulting to null.
 */
package clean.data.weatherDataModel

data class Max(
    val kelvin: Double? = null,
    val celsius: Double? = null,
    val farenheit: Double? = null
)
