/*
 * Retrofit interface that sends the frontpage request with every parameter in the query string and
 * returns a ResponseFront.
 */
package clean.data.frontDataModel

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

interface Sr1Service {
    /**
     * Retrofit leaves out a query parameter whose value is null, which can happen with devicekey.
     */
    @POST("/v1/establishments/frontpage?")
    fun getFrontPage(@Query("apikey") apikey: String, @Query("establishment") establishment: Int,
                     @Query("userkey") userkey: String,
                     @Query("devicekey") devicekey: String?): Call<ResponseFront>
}
