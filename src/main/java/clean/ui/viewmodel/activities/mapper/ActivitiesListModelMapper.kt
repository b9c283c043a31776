/*
 * Turns an ActivitiesData payload into a GeneralActivitiesModel for one category, holding a flat
 * list of activity entries and a per-day calendar of time slots. transform walks the activities of
 * the requested category and builds a JSON detail string for each. It then expands each activity's
 * timetable into slot items grouped under the raw day key, and re-sorts that day's slots with
 * orderTime after every insertion. orderDate then puts the day keys in chronological order and
 * relabels them through getFormatActivityDate. The first entry of the errors list is passed
 * through as it is.
 */
package clean.ui.viewmodel.activities.mapper

import android.annotation.SuppressLint
import android.content.Context

import clean.domain.entity.activities.ActivitiesData
import clean.ui.legacyUI.generateViewIdLegacy
import clean.ui.legacyUI.isClient
import clean.ui.legacyUI.translateLegacyText
import clean.ui.viewmodel.activities.entity.GeneralActivitiesModel
import clean.ui.viewmodel.activities.entity.ItemCalendarActivitiesModel
import clean.ui.viewmodel.activities.entity.ItemListActivityModel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Comparator
import java.util.Date
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import smart.resortuno.lib.UtilsDates

class ActivitiesListModelMapper {
    fun transform(
        context: Context,
        activitiesData: ActivitiesData,
        category: Int
    ): GeneralActivitiesModel? {
        val activityItems: MutableList<ItemListActivityModel> = arrayListOf()
        // Keyed by the raw timetable day key until orderDate relabels it. LinkedHashMap keeps days
        // in first-seen order until then.
        val calendarMap: MutableMap<String, MutableList<ItemCalendarActivitiesModel>> =
            LinkedHashMap()

        //Lista Activities
        val listaActivities = activitiesData.items
        listaActivities?.forEach {
            // Every item must carry info with a category, because a null here throws before any
            // filtering happens.
            val categoryItem = it.value.info?.category!!
            val item = it.value.info?.id.toString()
            if (categoryItem == category) {
                var infoDetail = ""
                val name = translateLegacyText(
                    context,
                    it.value.info?.translatableName,
                    "translatableName"
                )

                // A single JSONObject per activity, shared by all of its slots. The list entry
                // serializes it before the slot loop, so it keeps empty Hora fields and the
                // current date. Each slot then overwrites Fecha, Hora and Hora_Final and
                // serializes its own snapshot.
                val objecto = JSONObject()
                try {
                    objecto.put("Hora", "")
                    objecto.put("Hora_Final", "")
                    objecto.put("Name", name)
                    objecto.put("titulo_analytics", "")
                    objecto.put("Fecha", UtilsDates.getDateActual())
                    objecto.put("Modulo", it.value.info?.cmsModule)
                    objecto.put("Item", it.value.info?.id)
                    objecto.put("Category", it.value.info?.category as Int)
                    infoDetail = objecto.toString()
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                //Calendar lista
                val listaCalendar = it.value.timetable
                listaCalendar?.forEach { itemCalendar ->
                    val daykey = itemCalendar.key

                    // Each slot string has the form "start-end", and each part needs at least
                    // hours and minutes. For example, "09:30:00-11:00:00" yields timeStart "09:30"
                    // and timeEnd "11:00".
                    for (it in itemCalendar.value.indices) {
                        val itemHour = itemCalendar.value[it]
                        val timeStartO = itemHour.split("-")[0]
                        val timeEndO = itemHour.split("-")[1]
                        val timeS = timeStartO.split(":")
                        val timeStart = timeS[0] + ":" + timeS[1]
                        val timeE = timeEndO.split(":")
                        val timeEnd = timeE[0] + ":" + timeE[1]
                        // Built from the activity id, the day key and the untrimmed start. For id
                        // 12 and start "09:30:00" that gives "12_<day key>_09:30:00".
                        val itemSave =
                            item + "_" + itemCalendar.key + "_" + timeStartO
                        val client = context.isClient()
                        objecto.put("Fecha", itemCalendar.key)
                        objecto.put("Hora", timeStartO)
                        objecto.put("Hora_Final", timeEndO)
                        // This shadows the outer itemCalendar lambda parameter inside the loop.
                        val itemCalendar = ItemCalendarActivitiesModel(
                            timeStart = timeStart,
                            timeEnd = timeEnd,
                            nameActivity = name,
                            info_detail = objecto.toString(),
                            itemSave = itemSave,
                            idFavorite = generateViewIdLegacy(),
                            client = client
                        )

                        // Appends to the day's existing list, or otherwise starts a new list for
                        // that day.
                        if (calendarMap[daykey] != null) {
                            var listhour = calendarMap[daykey]
                            listhour?.add(itemCalendar)
                            calendarMap[daykey] = listhour ?: mutableListOf()
                        } else {
                            calendarMap[daykey] = mutableListOf(itemCalendar)
                        }
                        // The day's list is re-sorted after every insertion. If sorting throws,
                        // the exception is swallowed and the day keeps its unsorted list.
                        try {
                            calendarMap[daykey] = orderTime(calendarMap[daykey] ?: mutableListOf())
                        } catch(e: Exception) {
                        }
                    }
                }
                val item = ItemListActivityModel(
                    name = name, info_detail = infoDetail
                )
                activityItems.add(item)
            }
        }
        // Only the first error is carried over. A null errors list gives a null error.
        val error = activitiesData.errors?.get(0)
        val caledarItemsActivities = orderDate(calendarMap)

        return GeneralActivitiesModel(
            caledarItemsActivities = caledarItemsActivities,
            listItemsActivities = activityItems,
            error = error
        )
    }


    @SuppressLint("SimpleDateFormat")
    fun getFormatActivityDate(fecha: String): String {
        val formatoDelTexto_2 = SimpleDateFormat("yyyy-MM-dd")

        var fecha_f: Date? = null

        try {
            fecha_f = formatoDelTexto_2.parse(fecha)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        val calendar: Calendar = Calendar.getInstance()
        calendar.setTime(fecha_f)
        val name_day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())
        val mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, Locale.getDefault())
        val mes_day_entero = calendar.get(Calendar.DAY_OF_MONTH).toString()

        return name_day+", "+mes_day_entero+" "+mes_day
    }

    /**
     * Sorts a LinkedList copy by timeStart parsed as "HH:mm" and returns that copy, so the list
     * passed in is not reordered. The sort is stable, so slots with equal starts keep their
     * insertion order.
     */
    fun orderTime(listaTime: MutableList<ItemCalendarActivitiesModel>): MutableList<ItemCalendarActivitiesModel> {

        val list = LinkedList(listaTime)

        Collections.sort(list, object: Comparator<ItemCalendarActivitiesModel?> {
            override fun compare(
                o1: ItemCalendarActivitiesModel?,
                o2: ItemCalendarActivitiesModel?
            ): Int {

                var d1: Date? = null
                var d2: Date? = null

                try {
                    // Only hours and minutes are compared, which is why transform trims starts to
                    // "HH:mm" first.
                    val dateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm")
                    d1 = dateFormat.parse(o1?.timeStart)
                    d2 = dateFormat.parse(o2?.timeStart)
                } catch (e: ParseException ) {
                    e.printStackTrace()
                }
                return d1!!.compareTo(d2)
            }
        })
        return list
    }

    /**
     * Orders the day entries by parsing their keys as "yyyy-MM-dd".
     */
    fun orderDate(listaCalendar:  Map<String, MutableList<ItemCalendarActivitiesModel>>): Map<String, MutableList<ItemCalendarActivitiesModel>> {

        val list = LinkedList<Map.Entry<String, MutableList<ItemCalendarActivitiesModel>>>(listaCalendar.entries)

        /* Sorting the list based on the date keys */
        Collections.sort( list,
            object : Comparator<Map.Entry<String, MutableList<ItemCalendarActivitiesModel>>?> {
                override fun compare(
                    o1: Map.Entry<String, MutableList<ItemCalendarActivitiesModel>>?,
                    o2: Map.Entry<String, MutableList<ItemCalendarActivitiesModel>>?
                ): Int {
                    var d1: Date? = null
                    var d2: Date? = null
                    try {
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                        d1 = dateFormat.parse(o1?.key)
                        d2 = dateFormat.parse(o2?.key)
                    } catch (e: ParseException) {
                        e.printStackTrace()
                    }
                    return d1?.compareTo(d2)!!
                }
        })

        // The map is rebuilt as a LinkedHashMap so that iteration follows the sorted order.
        val sortedMap: MutableMap<String, MutableList<ItemCalendarActivitiesModel>> =
            LinkedHashMap()

        for ((key, value) in list) {
            // The keys become display labels from getFormatActivityDate. Two dates that give the
            // same label, such as the same day and month in different years, share one key: the
            // later list replaces the earlier one but keeps the earlier position.
            sortedMap[getFormatActivityDate(key)] = value
        }

        return  sortedMap
    }
}
