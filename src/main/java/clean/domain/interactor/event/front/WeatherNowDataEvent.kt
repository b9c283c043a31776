/*
 * Wraps a WeatherNow value as an Event; as a data class, instances compare by content.
 */
package clean.domain.interactor.event.front

import clean.domain.entity.front.WeatherNow
import clean.domain.interactor.base.Event

data class WeatherNowDataEvent(val weatherNowData:WeatherNow) : Event
