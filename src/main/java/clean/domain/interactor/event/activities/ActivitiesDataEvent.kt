/*
 * Wraps ActivitiesData as an Event; as a data class, instances compare by content.
 */
package clean.domain.interactor.event.activities

import clean.domain.entity.activities.ActivitiesData
import clean.domain.interactor.base.Event

data class ActivitiesDataEvent(val activitiesData: ActivitiesData) : Event
