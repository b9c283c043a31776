package clean.data.frontDataModel

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

/**
 * Sends every SmartPlaces request as a POST with an empty JSON object body and a JSON
 * Content-Type, as StaysNormeRexRequestInterceptor does for the NormeRex client.
 */
class Sr1RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "{}"))
            .addHeader("Content-Type", "application/json")
            .build()
        return chain.proceed(request)
    }
}
