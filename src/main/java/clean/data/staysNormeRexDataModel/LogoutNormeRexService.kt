package clean.data.staysNormeRexDataModel

import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The interface Logout club med service.
 */
interface LogoutNormeRexService {

    /**
     * Logout club med call.
     *
     * @param apikey    the apikey
     * @param userkey   the userkey
     * @param devicekey the devicekey
     * @return the call
     */
    @POST("/logout?")
    fun getLogoutNormeRex(
            @Query("apiKey") apikey: String,
            @Query("userKey") userkey: String,
            @Query("deviceKey") devicekey: String?): Call<ResponseLogoutNormeRex>
}
