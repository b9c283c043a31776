/*
 * Supplies one shared OkHttp disk cache, kept in the application context's cache directory.
 */
package clean.di

import android.content.Context

import clean.di.qualifier.ApplicationQualifier

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import okhttp3.Cache

@Module
class DataModule {

    //OKHTTP
    private val SIZE_OF_CACHE = (10 * 1024 * 1024).toLong()

    @Provides
    @Singleton
    fun provideCache(@ApplicationQualifier context: Context): Cache {
        // SIZE_OF_CACHE is 10 * 1024 * 1024 = 10,485,760 bytes, the cap on the cache.
        return Cache(context.cacheDir, SIZE_OF_CACHE)
    }

}
