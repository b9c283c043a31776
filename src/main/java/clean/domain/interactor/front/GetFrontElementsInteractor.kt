/*
 * Fetches front data from FrontRepository and returns it wrapped in a FrontDataEvent, logging
 * before and after the fetch.
 */
package clean.domain.interactor.front

import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.front.FrontDataEvent
import clean.domain.repository.front.FrontRepository
import java.io.IOException

class GetFrontElementsInteractor(
    val frontRepository: FrontRepository
): Interactor {
    /**
     * Nothing here catches exceptions, so a failing fetch skips the second log and reaches the
     * caller instead of an event.
     */
    @Throws(IOException::class)
    override operator fun invoke(): Event {
        LoggerPretty.d("REPOSITORY GetFrontElementsInteractor")
        val frontdata = frontRepository.getFrontData()
        LoggerPretty.d("NEWFRONT GetFrontElementsInteractor ")
        return FrontDataEvent(frontdata)
    }
}
