package clean.domain.interactor.activities

import clean.domain.interactor.base.Event
import clean.domain.interactor.base.Interactor
import clean.domain.interactor.event.activities.ActivitiesDataEvent
import clean.domain.repository.activities.ActivitiesRepository
import java.io.IOException

/**
 * Wraps the activities repository result in an ActivitiesDataEvent; an IOException from the
 * repository reaches the caller.
 */
class GetActivitiesInteractor(val activitiesRepository: ActivitiesRepository) : Interactor {
    @Throws(IOException::class)
    override fun invoke(): Event {
        return ActivitiesDataEvent(activitiesRepository.getActivitiesData())
    }
}
