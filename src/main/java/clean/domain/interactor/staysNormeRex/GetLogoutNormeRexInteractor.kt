package clean.domain.interactor.staysNormeRex

import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.staysNormeRex.LogoutNormeRexDataEvent
import clean.domain.repository.staysNormeRex.LogoutNormeRexRepository
import com.fasterxml.jackson.core.JsonProcessingException

/**
 * Wraps the repository's logout result in a LogoutNormeRexDataEvent; JSON processing errors reach
 * the caller uncaught.
 */
class GetLogoutNormeRexInteractor(val logoutNormeRexRepository: LogoutNormeRexRepository):Interactor {
    @Throws(JsonProcessingException::class)
    override fun invoke(): Event {
        return LogoutNormeRexDataEvent(logoutNormeRexRepository.getLogoutNormeRexData())
    }
}
