/*
 * Reads the next show from NextShowRepository and returns it wrapped in a NextShowDataEvent.
 */
package clean.domain.interactor.front

import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.front.NextShowDataEvent
import clean.domain.repository.front.NextShowRepository

class GetFrontNextShowInteractor(
    val nextShowRepository: NextShowRepository
) : Interactor {

    /**
     * Repository exceptions are not caught here, so they reach the caller instead of an Event.
     */
    override operator fun invoke(): Event {
        val nextShowdata = nextShowRepository.getShowNext()
        return NextShowDataEvent(nextShowdata)
    }
}
