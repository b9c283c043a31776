/*
 * Returns the current stay, reading a local cache when NoConnection reports no network and the
 * cloud service otherwise. check_date_suprerior decides whether the checkout is still after today.
 * Online, an ended stay comes back with bookingNumber cleared and a current one comes back as
 * fetched. Offline, the cache is returned only if its checkout is still ahead, and otherwise the
 * errors hold only NO_CONNECTION.
 */
package clean.repository.usecase.staysNormeRex

import android.content.Context
import clean.data.frontDataModel.StaysNormeRexService
import clean.data.repository.dataset.staysNormeRex.StaysNormeRexDataSet
import clean.data.repository.datasource.staysNormeRex.CloudStaysNormeRexDataSet
import clean.data.repository.datasource.staysNormeRex.LocalStaysNormeRexDataSet
import clean.domain.entity.staysNormeRex.StaysNormeRexData
import clean.domain.repository.staysNormeRex.staysNormeRexRepository
import clean.ui.util.selectorcomplex.normerex.StringStayLogged
import clean.utilsClean.NoConnection
import smart.resortuno.lib.UtilsDates
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class staysNormeRexRepositoryImpl(val staysNormeRexService: StaysNormeRexService, val context: Context) : staysNormeRexRepository {

    @Throws(IOException::class)
    override fun getStaysNormeRexData(): StaysNormeRexData {
        var normeRexData: StaysNormeRexData?
        var clubcedDataSet: StaysNormeRexDataSet?
        if (NoConnection(context)) {
            //usamos datos locales
            clubcedDataSet = LocalStaysNormeRexDataSet(context = context)
            // This first local read only tests the checkout. A null or past checkout clears the
            // data set, which forces the NO_CONNECTION result further down.
            val normeRexData_test = clubcedDataSet!!.requestStaysNormeRexData()
            val dateCheckout = normeRexData_test?.checkout
            if (!check_date_suprerior(dateCheckout)) {
                clubcedDataSet = null
            }
        } else {
            clubcedDataSet = CloudStaysNormeRexDataSet(staysNormeRexService = staysNormeRexService, context = context)
            val normeRexData_test = clubcedDataSet!!.requestStaysNormeRexData()
            val dateCheckout = normeRexData_test?.checkout
            if (!check_date_suprerior(dateCheckout)) {
                //estancia ya terminada: devolvemos los datos sin numero de reserva
                normeRexData = normeRexData_test
                if (normeRexData != null) {
                    normeRexData.bookingNumber = null
                    return normeRexData;
                } else {
                    // An ended stay with no data gets an empty placeholder with no NO_CONNECTION
                    // entry.
                    return StaysNormeRexData()
                }
            }
            // A current stay: the answer already fetched is returned, with no second request.
            normeRexData_test?.let { return it }
        }
        // Reached offline: the cached stay, or a null data set when the cache is stale; the latter
        // yields NO_CONNECTION.
        normeRexData = clubcedDataSet?.requestStaysNormeRexData()
        if (normeRexData != null) {
            //si hay cache reusamos clubmedcache
            return normeRexData;
        } else {
            //en caso contrario devovmeos mensaje de error NO CONNECTION
            val errores_list = mutableListOf<String>()
            errores_list.add(StringStayLogged.NO_CONNECTION)
            val normeRexData = StaysNormeRexData(errors = errores_list)
            return normeRexData;
        }
    }

    /**
     * Returns true only when date_, parsed as yyyyMMdd, is strictly after today's date from
     * UtilsDates, parsed as yyyy-MM-dd. Both values are midnight times, so a checkout equal to
     * today compares equal and gives false, and one a day later gives true.
     */
    fun check_date_suprerior(date_: String?): Boolean {
        var check: Boolean = false
        try {

            UtilsDates.getHourActual(0)
            val fecha_actual = UtilsDates.getDateReverse(UtilsDates.getDateActual())
            val fecha_actual_inicio = fecha_actual


            val formatoDelTexto = SimpleDateFormat("yyyy-MM-dd")
            var fecha_s: Date? = null

            try {
                // If parsing fails, fecha_s stays null and the comparison below ends in the outer
                // catch, which returns false.
                fecha_s = formatoDelTexto.parse(fecha_actual_inicio)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val formatoDelTexto_2 = SimpleDateFormat("yyyyMMdd")
            var fecha_f: Date? = null

            try {
                // A null date_ makes parse throw, so a missing checkout also leaves fecha_f null.
                fecha_f = formatoDelTexto_2.parse(date_)

            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // An unparsable or missing checkout becomes an exception here, so the outer catch
            // returns false.
            if (fecha_f == null) throw NullPointerException()
            if (fecha_f.compareTo(fecha_s) > 0) {
                check = true
            } else {

                System.out.println("La fecha es inferior a la fechaActual")
                check = false
            }

        } catch (e: Exception) {

            // Any failure counts as not after today, which sends callers to the ended-stay or
            // NO_CONNECTION paths.
            check = false
        }

        return check
    }
}
