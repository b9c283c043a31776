/*
 * Shows a list of calendar activities. newInstance serializes the list to JSON and stores it in
 * the fragment arguments. onViewCreated reads that string back, deserializes it with Jackson and
 * gives the resulting list to an ActivitiesCalendarAdapter on the UI's list view. The argument key
 * must be the same in both places.
 */
package clean.ui.fragment.activities

import android.os.Bundle
import android.view.View

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.utilsData.convUtilObjToJsonStr
import clean.ui.adapter.activities.ActivitiesCalendarAdapter
import clean.ui.adapter.activities.calendar.ActivitiesCalendarFragmentUI
import clean.ui.fragment.BaseFragment
import clean.ui.viewmodel.activities.entity.ItemCalendarActivitiesModel

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper

class FragmentCalendarDate : BaseFragment<ActivitiesCalendarFragmentUI>() {

    override val ui = ActivitiesCalendarFragmentUI()

    /**
     * Holds the JSON argument string. It is only set in onViewCreated, so the log in onCreate,
     * which runs earlier in the fragment lifecycle, prints the empty initial value.
     */
    var info: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoggerPretty.d("onCreate onCreate onCreate onCreate onCreate")
        LoggerPretty.d("onCreate onCreate onCreate onCreate onCreate info: $info")

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        info = arguments!!.getString("itemCalendarActivitiesModel")
        LoggerPretty.d("onCreate onViewCreated onViewCreated onViewCreated onViewCreated: $info")

        val mapper = ObjectMapper()
        // The anonymous TypeReference subclass keeps the generic element type, so Jackson builds
        // ItemCalendarActivitiesModel objects instead of plain maps. Malformed JSON throws here.
        val list = mapper.reader().forType(object : TypeReference<List<ItemCalendarActivitiesModel>>() {
        }).readValue<List<ItemCalendarActivitiesModel>>(info)

        val calendarAdapter = ActivitiesCalendarAdapter(list)
        ui.listCalendarActivities.adapter = calendarAdapter

        LoggerPretty.d("onCreate onViewCreated onViewCreated onViewCreated onViewCreated 2")
    }


    fun actionFavorite() {

    }


    companion object {

        @Throws(JsonProcessingException::class)
        internal fun newInstance(itemCalendarActivitiesModel: List<ItemCalendarActivitiesModel>): FragmentCalendarDate {
            val newFragment = FragmentCalendarDate()
            val args = Bundle()
            val json = convUtilObjToJsonStr(itemCalendarActivitiesModel)
            // This is the same key that onViewCreated reads back.
            args.putString("itemCalendarActivitiesModel", json)
            LoggerPretty.d("onCreate onCreate onCreate onCreate onCreate test: ${itemCalendarActivitiesModel.toString()}")
            newFragment.arguments = args
            return newFragment
        }
    }
}
