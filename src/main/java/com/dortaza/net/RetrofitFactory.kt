/*
 * Builds a Retrofit service over a fresh OkHttp client with 15 s timeouts, body-level logging
 * through Logger.d, the custom Gson converter and the RxJava 2 call adapter.
 */
package com.dortaza.net

import com.dortaza.logger.Logger
import com.dortaza.net.converter.CustomGsonConverterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.concurrent.TimeUnit

/**
 * Makes Retrofit services whose methods return RxJava types (Flowable, Observable, ...), with the
 * app's Gson converters.
 */
object RetrofitFactory {

    /**
     * Applies to both connecting and reading; writes keep OkHttp's default.
     */
    private const val TIMEOUT_SECONDS = 15L

    /**
     * Each call builds a new client; [interceptors] run in the given order, before logging.
     */
    @JvmStatic
    fun <T> createService(clazz: Class<T>, baseUrl: String, vararg interceptors: Interceptor): T {
        val logging = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Logger.d("Retrofit", message)
            }
        })
        // BODY logs the headers and the full request and response bodies of every call.
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Caller interceptors are added first, so logging sees the request after they have changed
        // it.
        val client = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .addInterceptor(logging)
            .build()
        // Only one converter factory is added, so it handles every body type.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(CustomGsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(clazz)
    }
}
