/*
 * Declares a Retrofit call that posts credentials and an establishment id as query parameters and
 * returns the activities response.
 */
package clean.data.frontDataModel

import clean.data.activitiesDataModel.ResponseActivities
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface ActivitiesService {
    @POST("v1/establishments/module/10?")
    fun getModuleActivities(@Query("apikey") apikey: String, @Query("establishment") establishment: Int, @Query("userkey") userkey: String, @Query("devicekey") devicekey: String?): Call<ResponseActivities>
}
