package clean.data.staysNormeRexDataModel

import clean.data.frameworks.loggers.LoggerPretty
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

/**
 * The type LogoutNormeRex request interceptor.
 */
class LogoutNormeRexRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response? {
        //Get current request and URL
        val request = chain.request()
        val JSON = MediaType.parse("application/json; charset=utf-8")
        val url = request.url().newBuilder().build()

        // Every request through this interceptor becomes a POST with an empty JSON object body,
        // whatever its original method or body.
        val body = RequestBody.create(JSON, "{}")
        //Build new request
        val newRequest = request.newBuilder()
                .url(url)
                .post(body)
                .addHeader("Content-Type", "application/json")
                .build()

        var response: Response? = null
        try {
            // Proceed with the new request
            response = chain.proceed(newRequest)

        } catch (e: Exception) {
            LoggerPretty.d("errorrrrrr: $response")
            throw e
        }
        // When proceed throws, the exception is logged and rethrown.
        return response
    }

}
