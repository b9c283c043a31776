/*
 * Declares the activities screen contract. The list is filled either from a raw
 * ActivitiesDataEvent, whose handling may throw Jackson or org.json exceptions, or from ready
 * ItemListActivityModel items. Other calls switch between list and calendar display.
 */
package clean.ui.view

import android.content.Context
import clean.domain.interactor.event.activities.ActivitiesDataEvent
import clean.ui.viewmodel.activities.entity.ItemListActivityModel
import com.fasterxml.jackson.core.JsonProcessingException
import org.json.JSONException
import xyz.fenrador.kotlinexample.mvp.view.BaseView

interface ActivitiesCalendarView : BaseView {
    @Throws(JsonProcessingException::class, JSONException::class)
    fun setAdapterListActivities(activitiesDataEvent: ActivitiesDataEvent)
    fun setAdapterListActivities(context: Context, listItemActivityModel: List<ItemListActivityModel>)
    fun setSelectionList(context: Context)
    fun setSelectionCalendar(context: Context)

}
