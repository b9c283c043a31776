package clean.repository.usecase.front

import clean.data.repository.dataset.front.WeatherDataSet
import clean.domain.entity.front.WeatherNow
import clean.domain.repository.front.WeatherNowRepository

class WeatherNowRepositoryImpl(val weatherDataSet: WeatherDataSet) : WeatherNowRepository {
    override fun getWeatherNowData(): WeatherNow {
        // A null reading becomes an empty name with no temperature or icon, so this never returns null.
        var weather: WeatherNow? = weatherDataSet.requestWeatherDataSet()
        if(weather==null){
            weather= WeatherNow(name= "",temperature = null,icon = null)
        }
        return weather
    }
}
