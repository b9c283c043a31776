/*
 * Wraps FrontDataV2 as an Event; as a data class, instances compare by content.
 */
package clean.domain.interactor.event.front

import clean.domain.entity.front.FrontDataV2
import clean.domain.interactor.base.Event

data class FrontDataEvent(val frontData: FrontDataV2) : Event
