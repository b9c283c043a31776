/*
 * Declares the Retrofit POST to /stays, sending the three keys as query parameters and returning a
 * Call that is not yet executed.
 */
package clean.data.frontDataModel

import clean.data.activitiesDataModel.ResponseStaysNormeRex
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface StaysNormeRexService {
    @POST("/stays?")
    fun getStaysNormeRex(
        @Query("apiKey")apikey: String,
        @Query("userKey")userkey: String,
        @Query("deviceKey")devicekey: String?,
    ): Call<ResponseStaysNormeRex>
}
