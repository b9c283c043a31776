/*
 * Wraps legacy singletons as top-level functions for the clean data layer. Establishment name and
 * city come from MenuManager, and current weather comes from
 * Funciones_Utilidades.getInfoWeatherNow. The next show comes from a calendar lookup followed by a
 * module item lookup, and module JSON comes from the shared Funciones_Utilidades.node tree.
 * Analytics events go to Gestion_Eventos. Nothing is cached here, so each call rereads the legacy
 * source and reflects what it holds at that moment.
 */
package clean.data.legacyData

import android.content.Context
import clean.data.frameworks.loggers.LoggerPretty
import clean.data.frontDataModel.NextShow
import clean.data.weatherDataModel.Current
import clean.data.weatherDataModel.Max
import clean.data.weatherDataModel.Min
import clean.data.weatherDataModel.Now
import clean.data.weatherDataModel.Temperature
import clean.data.weatherDataModel.Wind
import smart.resortuno.analytics.Gestion_Eventos
import smart.resortuno.fragments.MenuManager
import smart.resortuno.lib.FuncionesWeather
import smart.resortuno.lib.UtilsDates
import smart.resortuno.modulos.Clase_weather_now
import smart.resortuno.modulos.Funciones_Utilidades

/**
 * Returns null when MenuManager has no current establishment, otherwise the value of getname.
 */
fun getNameEstablishment(): String?{
        val estblecimiento = MenuManager.getEstblecimiento()
        var nameEstablecimiento: String? = null
        if (estblecimiento != null) {
            nameEstablecimiento = estblecimiento.getname()
        }
        return nameEstablecimiento
    }

    /**
     * Follows the same null rule as getNameEstablishment but reads getcity.
     */
    fun getCityEstablishment(): String?{
        val estblecimiento = MenuManager.getEstblecimiento()
        var cityEstablishment: String? = null
        if (estblecimiento != null) {
            cityEstablishment = estblecimiento.getcity()
        }
        return cityEstablishment
    }

    /**
     * Returns the current weather's status name and logs it first.
     */
    fun getTextGradesWeather(): String?{
        val clase_weather_now: Clase_weather_now = Funciones_Utilidades.getInfoWeatherNow()
        LoggerPretty.d("clase_weather_now.name_status: " + clase_weather_now.name_status)
        return clase_weather_now.name_status
    }

    /**
     * Returns the Celsius temperature after FuncionesWeather.Round_number, as text, and logs it;
     * the result comes from toString, so it is never null.
     */
    fun getTextStatusWeather(): String? {
        val temp: String = FuncionesWeather.Round_number(Funciones_Utilidades.getInfoWeatherNow().temperature_current_celsius).toString()
        LoggerPretty.d("temperatura: $temp")
        return temp
    }

    /**
     * Logs the value from getIcon() and returns the icon field of the same weather object.
     */
    fun getIconStatusWeather(): String?{
        val clase_weather_now: Clase_weather_now = Funciones_Utilidades.getInfoWeatherNow()
        LoggerPretty.d("clase_weather_now.icon: ${clase_weather_now.getIcon()}")
        return clase_weather_now.icon
    }

    /**
     * Reads a new weather snapshot on every call; getWeatherNow builds its result from this.
     */
    fun getWeatherInfo(): Clase_weather_now{
        val clase_weather_now: Clase_weather_now = Funciones_Utilidades.getInfoWeatherNow()
        return clase_weather_now
    }

    fun getNextShow(context: Context): NextShow?{
        // 11 is the calendar module id of the shows
        val calendar_Fecha_Item = Funciones_Utilidades.Obtener_Fecha_Calendario_Modulo_Con_Item_Fecha_Hora(
            11,
            UtilsDates.getStrDateActual(),
            UtilsDates.getHourMinutesActual(),
            context,
        )
        // Only the first item id is used; if the calendar result or its id list is null, item
        // stays null.
        val item = calendar_Fecha_Item?.item_id?.get(0)
        val module = calendar_Fecha_Item?.getid_Modulo()

        var nextShow: NextShow? = null
        // Both ids are needed for the module item lookup; if either is missing, no NextShow is
        // built and null is returned.
        if (module != null && item != null){
            val modulo_Generico = Funciones_Utilidades.Obtener_Item_Modulo(
                module,
                item,
                context,
                null,
                null,
            )

            // Title and id type come from the resolved module item, while module and item ids come
            // from the calendar entry.
            nextShow = NextShow(
                modulo_Generico.gettitulo(),
                module,
                item,
                modulo_Generico.getid_type(),
                3
            )
        }

        return nextShow
    }

    fun getInfoJsonModulo(context: Context, module: String): String?{
        // Walks data, then modulesData, then the given module key, and returns that node as JSON
        // text.
        return Funciones_Utilidades.node.path("data").path("modulesData").get(module).toString()
    }

    /**
     * Regroups the flat legacy weather fields into the nested Now model: kelvin, Celsius and
     * Fahrenheit for current, min and max, plus wind speed and degrees. For example,
     * temperature_min_celsius becomes the second value of Min inside Temperature.
     */
    fun getWeatherNow(context: Context): Now?{
        val clase_weather_now = getWeatherInfo()
        val temp_current = Current(clase_weather_now.temperature_current_kelvin, clase_weather_now.temperature_current_celsius, clase_weather_now.temperature_current_farenheit)
        val temp_min = Min(clase_weather_now.temperature_min_kelvin, clase_weather_now.temperature_min_celsius, clase_weather_now.temperature_min_farenheit)
        val temp_max = Max(clase_weather_now.temperature_max_kelvin, clase_weather_now.temperature_max_celsius, clase_weather_now.temperature_max_farenheit)
        val temperature = Temperature(temp_current, temp_min, temp_max)
        val wind = Wind(clase_weather_now.wind_speed, clase_weather_now.wind_degrees)

        // Arguments go in the order status, temperature, icon, humidity, wind; WeatherNowMapper
        // later keeps only status, temperature and icon.
        val now = Now(clase_weather_now.name_status, temperature,
            clase_weather_now.icon, clase_weather_now.humedity, wind)

        return now
    }

    /**
     * Passes its arguments to Gestion_Eventos unchanged, as sendFirebaseEventScreen also does.
     */
    fun sendFirebaseEventLogin(context: Context, login_type: String){
        Gestion_Eventos.sendEventFirebaseLogin(context, login_type)
    }

    fun sendFirebaseEventScreen(context: Context, screen: String, appSection: String,
                                insideEstablishment: Boolean){
        Gestion_Eventos.sendEventFirebaseScreen(context, screen, appSection, insideEstablishment)
    }
