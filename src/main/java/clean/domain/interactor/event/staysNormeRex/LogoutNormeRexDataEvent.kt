/*
 * Wraps LogoutNormeRexData as an Event; as a data class, instances compare by content.
 */
package clean.domain.interactor.event.staysNormeRex

import clean.domain.entity.staysNormeRex.LogoutNormeRexData
import clean.domain.interactor.base.Event

data class LogoutNormeRexDataEvent(val logoutNormeRexData: LogoutNormeRexData) : Event
