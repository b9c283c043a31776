/*
 * Groups present conditions: status text, temperatures, icon, humidity and wind, all nullable.
 */
package clean.data.weatherDataModel

data class Now(
    val status: String? = null,
    val temperature: Temperature? = null,
    val icon: String? = null,
    val humidity: Double? = null,
    val wind: Wind? = null
)
