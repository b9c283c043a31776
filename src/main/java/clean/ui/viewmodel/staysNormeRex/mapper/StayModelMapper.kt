/*
 * Builds a display-ready StayModel from stay domain data, showing check-in and check-out as a day
 * number plus a month name. transform formats both dates first, then copies the fields into the
 * model inside a try block. Any exception there is logged, and the method returns null.
 * getFormatDate returns null for null or unparsable input.
 */
package clean.ui.viewmodel.staysNormeRex.mapper

import android.annotation.SuppressLint
import android.content.Context

import clean.data.frameworks.loggers.LoggerPretty
import clean.domain.entity.staysNormeRex.StaysNormeRexData
import clean.ui.viewmodel.staysNormeRex.entity.StayModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StayModelMapper {
    fun transform(context: Context, staysNormeRexData: StaysNormeRexData?): StayModel? {
        var stayModel: StayModel? = null
        val checkinFormat = getFormatDate(staysNormeRexData?.checkin)
        val checkoutFormat = getFormatDate(staysNormeRexData?.checkout)
        try {
            // When errors is an empty list, get(0) throws, so transform returns null; when the
            // list is null, error is simply null.
            stayModel = StayModel(
                    star = staysNormeRexData?.star?.toInt(),
                    numberBooking = staysNormeRexData?.bookingNumber,
                    nameEstablishment = staysNormeRexData?.title,
                    namePais = staysNormeRexData?.country,
                    image = staysNormeRexData?.image,
                    numberPerson = staysNormeRexData?.numberPerson,
                    nameCheckin = checkinFormat,
                    nameCheckout = checkoutFormat,
                    nameClient = "${staysNormeRexData?.civility}. ${staysNormeRexData?.lastName}",
                    stayId = staysNormeRexData?.stayId,
                    error = staysNormeRexData?.errors?.get(0)
            )
        } catch (e: Exception) {
            LoggerPretty.d("StayModelMapper  transform error: $e")
        }
        return stayModel
    }

    // Turns a "yyyyMMdd" date into "<day> <month name>"
    @SuppressLint("SimpleDateFormat")
    fun getFormatDate(fecha: String?): String? {
        var Date_Format: String? = null
        if (fecha != null) {
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing.
            val formatoDelTexto_2 = SimpleDateFormat("yyyyMMdd")
            var fecha_f: Date? = null
            try {
                // A parse failure is printed, and fecha_f stays null.
                fecha_f = formatoDelTexto_2.parse(fecha)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // An unparsable date has no name.
            if (fecha_f == null) return null

            val calendar = Calendar.getInstance()
            calendar.setTime(fecha_f)
            val mes_day = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            // Calendar.DATE is not padded, so the 5th gives "5". The month name follows the
            // device's default locale, for example "5 March" in English.
            val mes_day_entero = calendar.get(Calendar.DATE).toString()
            Date_Format = "$mes_day_entero $mes_day"
        }
        return Date_Format
    }
}
