/*
 * Wraps a ShowNext value as an Event; as a data class, instances compare by content.
 */
package clean.domain.interactor.event.front

import clean.domain.entity.front.ShowNext
import clean.domain.interactor.base.Event

data class NextShowDataEvent(val showNextData:ShowNext) : Event
