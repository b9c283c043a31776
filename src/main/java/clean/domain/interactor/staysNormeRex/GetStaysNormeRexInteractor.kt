package clean.domain.interactor.staysNormeRex

import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.staysNormeRex.StayNormeRexDataEvent
import clean.domain.repository.staysNormeRex.staysNormeRexRepository
import java.io.IOException

/**
 * Wraps the stays repository result in a StayNormeRexDataEvent; an IOException from the repository
 * reaches the caller.
 */
class GetStaysNormeRexInteractor(val StaysNormeRexRepository: staysNormeRexRepository):Interactor {
    @Throws(IOException::class)
    override fun invoke(): Event {
        return StayNormeRexDataEvent(StaysNormeRexRepository.getStaysNormeRexData())
    }
}
