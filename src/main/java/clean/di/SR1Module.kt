/*
 * Builds two parallel HTTP stacks: one whose adapter targets urlSmartPlacesLegacy and one whose
 * adapter targets urlRootStayNormeRex, kept apart by @Named qualifiers since both share the same
 * types. Both clients share the single Cache from DataModule, and each gets its own singleton
 * request interceptor. Data flows from cache and interceptor into a client, from the client into a
 * named Retrofit, and from Retrofit into the service interfaces that RepositoryModule consumes.
 */
package clean.di

import clean.data.frontDataModel.ActivitiesService
import clean.data.frontDataModel.Sr1RequestInterceptor
import clean.data.frontDataModel.Sr1Service
import clean.data.frontDataModel.StaysNormeRexService
import clean.data.legacyData.urlRootStayNormeRex
import clean.data.legacyData.urlSmartPlacesLegacy
import clean.data.staysNormeRexDataModel.LogoutNormeRexService
import clean.data.staysNormeRexDataModel.StaysNormeRexRequestInterceptor

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

import smart.resortuno.config.Clase_Configuracion

@Module
class SR1Module {

    /**
     * Named so it is not confused with the NormeRex client, which has the same type; it serves
     * sr1_adapter only.
     */
    @Provides
    @Singleton
    @Named("sr1_okhttp")
    fun provideOkHttpClient(cache: Cache, interceptor: Sr1RequestInterceptor): okhttp3.OkHttpClient {
        val logging = HttpLoggingInterceptor()
        // Logging is at BODY level when Clase_Configuracion.Logger_Visble is true and off
        // otherwise; the flag is read only when the singleton client is first built, so a later
        // change does not affect it.
        if (Clase_Configuracion.Logger_Visble) {
            logging.level = HttpLoggingInterceptor.Level.BODY
        } else {
            logging.level = HttpLoggingInterceptor.Level.NONE
        }
        // Application interceptors run in the order added, so the logger sees each request after
        // Sr1RequestInterceptor has handled it. No timeouts are set here, so OkHttp's defaults
        // apply, unlike the NormeRex client.
        val client = okhttp3.OkHttpClient()
                .newBuilder()
                .cache(cache)
                .addInterceptor(interceptor)
                .addInterceptor(logging)
                .build()

        return client
    }

    @Provides
    @Singleton
    @Named("sr1_okhttpNormeRex")
    fun provideStaysNormeRexOkHttpClient(cache: Cache, interceptor: StaysNormeRexRequestInterceptor): okhttp3.OkHttpClient {
        val logging = HttpLoggingInterceptor()
        if (Clase_Configuracion.Logger_Visble) {
            logging.level = HttpLoggingInterceptor.Level.BODY
        } else {
            logging.level = HttpLoggingInterceptor.Level.NONE
        }
        // Uses the same chain order as the sr1 client, plus a 10 s connect timeout and a 30 s read
        // timeout; the read limit applies to each wait for response data, not to the whole call.
        val client = okhttp3.OkHttpClient()
                .newBuilder()
                .cache(cache)
                .addInterceptor(interceptor)
                .addInterceptor(logging)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build()

        return client
    }

    @Provides
    @Singleton
    fun provideSr1RequestInterceptor(): Sr1RequestInterceptor {
        return Sr1RequestInterceptor()
    }

    @Provides
    @Singleton
    fun provideStayNormeRexRequestInterceptor(): StaysNormeRexRequestInterceptor {
        return StaysNormeRexRequestInterceptor()
    }

    @Provides
    @Singleton
    @Named("sr1_adapter")
    fun provideRestAdapter(@Named("sr1_okhttp") client: okhttp3.OkHttpClient): Retrofit {
        val objectMapper = com.fasterxml.jackson.databind.ObjectMapper()
        // With this feature on, a JSON [] where a single object is expected deserializes as null
        // instead of raising an error.
        objectMapper.enable(com.fasterxml.jackson.databind.DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT)

        // Retrofit rejects a base URL whose path does not end in '/', and relative paths in the
        // service interfaces resolve against it.
        val retrofit = Retrofit.Builder()
                .baseUrl(urlSmartPlacesLegacy)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .build()
        return retrofit
    }

    @Provides
    @Singleton
    @Named("sr1_staysNormeRex")
    fun provideStaysNormeRexAdapter(@Named("sr1_okhttpNormeRex") client: okhttp3.OkHttpClient): Retrofit{
        val objectMapper = com.fasterxml.jackson.databind.ObjectMapper()
        objectMapper.enable(com.fasterxml.jackson.databind.DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT)

        val retrofit = Retrofit.Builder()
                .baseUrl(urlRootStayNormeRex)
                .client(client)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .build()
        return retrofit
    }

    /**
     * Retrofit's create builds an implementation from the interface's annotations; being
     * singleton, the same instance reaches every repository that asks for Sr1Service.
     */
    @Provides
    @Singleton
    fun providesSr1Service(@Named("sr1_adapter") retrofit2: Retrofit): Sr1Service =
            retrofit2.create(Sr1Service::class.java)

    @Provides
    @Singleton
    fun providesActivitiesService(@Named("sr1_adapter") retrofit2: Retrofit): ActivitiesService =
            retrofit2.create(ActivitiesService::class.java)

    /**
     * Both NormeRex services go through sr1_staysNormeRex, so they use urlRootStayNormeRex and the 30
     * s read timeout.
     */
    @Provides
    @Singleton
    fun providesStaysNormeRexService(@Named("sr1_staysNormeRex") retrofit2: Retrofit): StaysNormeRexService =
            retrofit2.create(StaysNormeRexService::class.java)

    @Provides
    @Singleton
    fun providesLogoutNormeRexService(@Named("sr1_staysNormeRex") retrofit2: Retrofit): LogoutNormeRexService =
            retrofit2.create(LogoutNormeRexService::class.java)

}
