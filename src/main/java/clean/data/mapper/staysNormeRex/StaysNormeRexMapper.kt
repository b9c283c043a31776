/*
 * Flattens every stay of every booking in a stays response into StaysNormeRexData rows. It saves
 * their ids, their checkin and checkout dates, and the user to shared preferences, then returns
 * one stay. transform drives the flow: getCheckout derives each checkout from checkin plus
 * duration, orderDate sorts rows by checkin, and check_date_suprerior compares dates against
 * getDateActual. All dates travel as yyyyMMdd strings, so every helper parses and formats with
 * that same pattern. When no stay qualifies, the result carries only the user's civility and
 * names, or is null when there is no user.
 */
package clean.data.mapper.staysNormeRex

import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.data.staysNormeRexDataModel.GeneralStayNormeRexData
import clean.data.staysNormeRexDataModel.StaysNormeRex
import clean.data.utilsData.convUtilObjToJsonStr
import clean.data.utilsData.PrefsNodes
import clean.domain.entity.staysNormeRex.StaysNormeRexData
import clean.utilsClean.ConfigNormeRex

import org.json.JSONObject

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date

class StaysNormeRexMapper() {

    /**
     * A null response or null booking or stay lists produce no rows; the preference keys are then
     * cleared and the result depends only on the user.
     */
    fun transform(context: Context, generalStayNormeRexData: GeneralStayNormeRexData?): StaysNormeRexData? {
        var listStayNormeRex: MutableList<StaysNormeRexData> = ArrayList<StaysNormeRexData>()
        val bookingNormeRexList = generalStayNormeRexData?.bookingsNormeRex
        val userNormeRex = generalStayNormeRexData?.userNormeRex
        if (bookingNormeRexList != null) {
            for (bookingItem in bookingNormeRexList) {
                val stayNormeRexResp: List<StaysNormeRex?>? = bookingItem?.stayNormeRex
                if (stayNormeRexResp != null) {
                    for (stayItem in stayNormeRexResp) {
                        val checkin = stayItem?.checkin
                        // Checkout is computed rather than read from the response; see getCheckout
                        // for what happens when checkin or duration is missing.
                        val checkout = getCheckout(context, checkin, stayItem?.duration)
                        // Missing attendee counts count as zero, so numberClients is never null;
                        // for example, 2 adults and no children value gives 2.
                        val adultConsumer = stayItem?.attendees?.adults ?: 0
                        val childConsumer = stayItem?.attendees?.children ?: 0
                        val numberClients = adultConsumer + childConsumer
                        val city = stayItem?.product?.destination?.country
                        val hotel = stayItem?.product?.destination?.area
                        val room = stayItem?.product?.title
                        val star = stayItem?.product?.star
                        val image = stayItem?.product?.imagen
                        val firstName = userNormeRex?.firstName
                        val lastName = userNormeRex?.lastName
                        val civility = userNormeRex?.civility
                        val bookingNumber = bookingItem?.id
                        val stayId = stayItem?.stayId

                        val stayNormeRexData = StaysNormeRexData(
                            numberClients,
                            checkin,
                            checkout,
                            city,
                            hotel,
                            room,
                            star,
                            image,
                            firstName,
                            lastName,
                            civility,
                            bookingNumber,
                            stayId,
                            null
                        )

                        /**Con staysNormeRexOnlySR solo se añaden las estancias con stayId*/
                        if (ConfigNormeRex.staysNormeRexOnlySR) {
                            if (stayId != null)
                                listStayNormeRex.add(stayNormeRexData)
                        } else {
                            listStayNormeRex.add(stayNormeRexData)
                        }
                    }

                }
            }
        }
        // stayIdsList keeps one entry per row in list order, including duplicates and, when the
        // SR-only flag is off, null ids. jsonStayInfo maps each non-null stayId to its checkin and
        // checkout, and a repeated id overwrites the earlier entry.
        var stayIdsList = ArrayList<String?>()
        var jsonStayInfo = JSONObject()
        listStayNormeRex.forEach {
            stayIdsList.add(it.stayId)
            var jsonStayForInfo = JSONObject()
            jsonStayForInfo.put("checkin", it.checkin)
            jsonStayForInfo.put("checkout", it.checkout)
            it.stayId?.let { id -> jsonStayInfo.put(id, jsonStayForInfo) }
        }

        // Any exception while saving is swallowed, so mapping and stay selection still run.
        try {
            val sizeStayIds = stayIdsList.size
            if (sizeStayIds > 0) {
                // ArrayList.toString stores the ids as bracketed, comma-separated text such as [a,
                // b], not as a JSON array.
                PrefsNodes.saveSharedUnique(
                    context,
                    "STAYS_IDS_CLUB_MED",
                    stayIdsList.toString()
                )
                PrefsNodes.saveSharedUnique(
                    context,
                    "STAYS_CLUB_MED_USER_INFO",
                    convUtilObjToJsonStr(userNormeRex)
                )
                PrefsNodes.saveSharedUnique(
                    context,
                    "STAYS_CLUB_MED_IDS_DATES_BOOKING",
                    jsonStayInfo.toString()
                )
            } else {
                // With no rows, all three keys are overwritten with empty strings so values from
                // an earlier call don't linger.
                PrefsNodes.saveSharedUnique(context, "STAYS_IDS_CLUB_MED", "")
                PrefsNodes.saveSharedUnique(context, "STAYS_CLUB_MED_USER_INFO", "")
                PrefsNodes.saveSharedUnique(context, "STAYS_CLUB_MED_IDS_DATES_BOOKING", "")
            }
        } catch (e: Exception) {
        }

        var bookingNormeRex: StaysNormeRexData? = null

        /**Ordenar las fechas*/
        try {
            // Sorting happens after the preferences are written, so the stored ids keep response
            // order; if sorting throws, the list is used in the order it had.
            listStayNormeRex = orderDate(listStayNormeRex)!!
        } catch (e: Exception) {
        }

        // Among rows whose checkout is strictly after today, the first in checkin order is taken.
        // A later one replaces it when it is already in progress (today strictly after its
        // checkin) or when it starts before the current pick. Example with today as day 10: A,
        // days 1–8, is skipped; B, days 5–12, is picked; C, days 20–27, is neither in progress nor
        // earlier, so B stays.
        for (stay in listStayNormeRex) {
            if (bookingNormeRex == null) {
                if (check_date_suprerior(stay?.checkout, getDateActual())) {
                    LoggerPretty.d("es superior")
                    bookingNormeRex = stay
                }
            } else {
                if (check_date_suprerior(stay?.checkout, getDateActual())) {
                    if (check_date_suprerior(getDateActual(), stay?.checkin)) {
                        bookingNormeRex = stay
                    } else if (check_date_suprerior(
                            bookingNormeRex?.checkin,
                            stay?.checkin
                        )
                    ) {
                        bookingNormeRex = stay
                    }
                }
            }
        }

        var staysNormeRexData = bookingNormeRex
        // The fallback row fills only civility, first name and last name; every stay field is
        // null.
        if (staysNormeRexData == null && userNormeRex != null) {
            val firstName = userNormeRex.firstName
            val lastName = userNormeRex.lastName
            val civility = userNormeRex.civility
            staysNormeRexData =
                StaysNormeRexData(null, null, null, null, null, null, null, null, firstName, lastName, civility, null, null, null)
        }

        return staysNormeRexData
    }

    /**
     * Builds today's date in the device's default time zone as yyyyMMdd, zero-padding day and
     * month so the text parses with the same pattern as the stay dates; the 7th of March of year Y
     * becomes Y0307.
     */
    fun getDateActual(): String {
        val c = Calendar.getInstance()
        val dateDay = c.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, hence the +1.
        val dateMonth = c.get(Calendar.MONTH) + 1
        val dateYear = c.get(Calendar.YEAR)

        var strDateDay = dateDay.toString()
        var strDateMonth = dateMonth.toString()
        val strDateYear = dateYear.toString()

        if (strDateDay.length == 1) {
            strDateDay = "0$strDateDay"
        }
        if (strDateMonth.length == 1) {
            strDateMonth = "0$strDateMonth"
        }

        return strDateYear + strDateMonth + strDateDay
    }

    /**Ordenar lista por fecha*/
    fun orderDate(listStayNormeRex: MutableList<StaysNormeRexData>?): MutableList<StaysNormeRexData>? {
        // Sorts the given list in place by ascending checkin date and returns that same instance.
        Collections.sort(listStayNormeRex, Comparator<StaysNormeRexData?> { o1, o2 ->
            var fecha1: Date? = null
            var fecha2: Date? = null
            try {
                val sdf = SimpleDateFormat("yyyyMMdd")
                fecha1 = sdf.parse(o1?.checkin)
                fecha2 = sdf.parse(o2?.checkin)
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            var integerFechas: Int? = null
            if (fecha1 != null) {
                integerFechas = fecha1.compareTo(fecha2!!)
            }
            integerFechas!!
        }
        )
        return listStayNormeRex
    }

    fun getCheckout(context: Context, checkin: String?, durationS: String?): String? {
        // A null duration leaves the date unchanged, making checkout equal to checkin.
        var duration = durationS?.toInt()

        val formatcheckin = SimpleDateFormat("yyyyMMdd")
        var dateCheckin: Date? = null
        try {
            dateCheckin = formatcheckin.parse(checkin)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        val c = Calendar.getInstance()
        // If checkin is null or can't be parsed, the calendar keeps the current moment, so today's
        // date is returned as checkout.
        if (dateCheckin != null) {
            c.time = dateCheckin!!
            if (duration != null)
                // Calendar.add rolls over month and year ends: a checkin on day 30 of a 31-day
                // month plus 3 days gives day 2 of the next month.
                c.add(Calendar.DATE, duration)  // number of days to add
        }
        var day = c.get(Calendar.DAY_OF_MONTH).toString()
        if (day.length == 1) day = "0$day"

        var month = (c.get(Calendar.MONTH) + 1).toString()
        if (month.length == 1) month = "0$month"

        val year = c.get(Calendar.YEAR).toString()

        return "$year$month$day"
    }

    /**Validar si date1 es posterior a date2*/
    fun check_date_suprerior(date1: String?, date2: String?): Boolean {
        // Returns true only when date1 is strictly later than date2. If either string fails to
        // parse, the null is hit by !!, the outer catch swallows the exception, and false is
        // returned.
        var areDateSuperior = false

        try {
            val formatoDelTexto2 = SimpleDateFormat("yyyyMMdd")
            var fecha2: Date? = null
            try {
                fecha2 = formatoDelTexto2.parse(date2)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            val formatoDelTexto1 = SimpleDateFormat("yyyyMMdd")
            var fecha1: Date? = null
            try {
                fecha1 = formatoDelTexto1.parse(date1)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Both values parse to midnight, so same-day dates compare equal and give false; a
            // stay whose checkout is today is therefore not treated as current.
            if (fecha1!!.compareTo(fecha2!!) > 0) {
                areDateSuperior = true
            } else {
                println("La fecha es inferior a la fechaActual")
                areDateSuperior = false
            }
        } catch (e: Exception) {
        }

        return areDateSuperior
    }
}
