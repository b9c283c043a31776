/*
 * Rewrites each request passing through this OkHttp interceptor into a POST whose body is the JSON
 * text {}, adds a JSON Content-Type header, then forwards it down the chain and returns the
 * response. The URL and existing headers are kept, but any original method and body are replaced.
 * Failures from the rest of the chain are logged and rethrown.
 */
package clean.data.staysNormeRexDataModel

import clean.data.frameworks.loggers.LoggerPretty
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class StaysNormeRexRequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response? {
        var response: Response? = null
        val MINE_TYPE = "application/json; charset=utf-8"
        val MEDIA_TYPE = MediaType.parse(MINE_TYPE)
        val HEADER_CONTENT_TYPE = "Content-Type"
        val CONTENT_TYPE = "application/json"
        val original1 = chain.request()
        val originalHttpUrl = original1.url()
        // Rebuilding with no changes gives a URL equal to the original one.
        val urlCustom = originalHttpUrl.newBuilder().build()
        // The body is always the literal empty object, whatever the original request carried.
        val body2 = RequestBody.create(MEDIA_TYPE, "{}")
        // addHeader appends rather than replaces, so a request that already had a Content-Type
        // header ends up with two values.
        val request: Request = original1.newBuilder()
            .url(urlCustom)
            .post(body2)
            .addHeader(HEADER_CONTENT_TYPE, CONTENT_TYPE)
            .build()

        // If proceeding throws, the exception is logged and then rethrown to the caller.
        try {
            response = chain.proceed(request)

        }catch (error: Exception){
            LoggerPretty.d("errorrrrrr: $response")
            throw error
        }


        // Reached only when proceed returned, so this logs the actual response.
        LoggerPretty.d("errorrrrrr 2: $response")
        return response
    }
}
