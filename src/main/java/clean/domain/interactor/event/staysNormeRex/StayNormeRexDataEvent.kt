/*
 * Wraps StaysNormeRexData as an Event; as a data class, instances compare by content.
 */
package clean.domain.interactor.event.staysNormeRex

import clean.domain.entity.staysNormeRex.StaysNormeRexData
import clean.domain.interactor.base.Event

data class StayNormeRexDataEvent(val staysNormeRexData: StaysNormeRexData) : Event
