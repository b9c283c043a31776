/*
 * Runs the call synchronously on the calling thread; a null body yields null, otherwise f's
 * result.
 */
package clean.data

import retrofit2.Call

fun <T, U> Call<T>.unwrapCall(f: (T) -> U): U? {
    return execute().body()?.let { f(it) }
}
