/*
 * Drives the activities screen: on each resume it registers on the bus and requests the
 * activities, then passes the resulting ActivitiesDataEvent to the view to fill its list. The
 * click handlers switch the view between calendar and list layouts. SearchFilter narrows whatever
 * list the caller passes by name and hands the result back to the view, so filtering keeps no
 * state of its own.
 */
package clean.ui.presenter

import android.content.Context
import clean.domain.interactor.activities.GetActivitiesInteractor
import clean.domain.interactor.base.Bus
import clean.domain.interactor.base.InteractorExecutor
import clean.domain.interactor.event.activities.ActivitiesDataEvent
import clean.ui.legacyUI.getStringForKey
import clean.ui.legacyUI.getTitleActivitiesCarrousel
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.ui.view.ActivitiesCalendarView
import clean.ui.viewmodel.activities.entity.ItemListActivityModel
import com.fasterxml.jackson.core.JsonProcessingException
import org.jetbrains.anko.toast
import org.json.JSONException
import smart.resortuno.nav_bar.Gestion_Nav_Bar

class ActivitiesCalendarPresenter (

        override val view: ActivitiesCalendarView,
        override val bus: Bus,
        val activitiesInteractor: GetActivitiesInteractor,
        val interactorExecutor: InteractorExecutor): Presenter<ActivitiesCalendarView> {

    override fun onResume() {
        // super.onResume registers this presenter on the bus, so registration happens before the
        // request is started.
        super.onResume()
        interactorExecutor.execute(activitiesInteractor)
    }

    fun setNavText(context: Context) {
        Gestion_Nav_Bar.ChangeTextNavBar2Lines(getTitleActivitiesCarrousel(context))

    }

    @Throws(JsonProcessingException::class, JSONException::class)
    fun onEvent(event: ActivitiesDataEvent) {

        view.setAdapterListActivities(event)

    }

    fun onclickButtonCalendarActivities(context: Context) {
        view.setSelectionCalendar(context)
    }

    fun onclickButtonListActivities(context: Context) {

        view.setSelectionList(context)

    }

    fun SearchFilter(context: Context, listmodel: List<ItemListActivityModel>, newText: String) {

        val filteredModelList = filter(listmodel, newText)
        view.setAdapterListActivities(context, filteredModelList)
    }


    /**
     * Builds a new list, in input order, of the models whose lowercased name contains the
     * lowercased query; for example, query "Yo" keeps "Yoga Class" but drops "Aquagym".
     */
    private fun filter(models: List<ItemListActivityModel>, query: String?): List<ItemListActivityModel> {
        val query = query?.toLowerCase()

        val filteredModelList = ArrayList<ItemListActivityModel>()
        for (model in models) {
            // Each model needs a non-null name here, since the !! assertion throws otherwise.
            val text = model.name!!.toLowerCase()
            if (text.contains(query!!)) {
                filteredModelList.add(model)
            }
        }
        return filteredModelList
    }


    // show message
    fun showErrorNoConnection(context: Context) {
        context.toast(getStringForKey(context, StringStayLogged.NO_CONNECTION).toString())
    }


    fun showToastKey(context: Context, key: String){
        context.toast(getStringForKey(context, key).toString())
    }
}
