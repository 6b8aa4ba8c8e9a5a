/*
 * Builds Retrofit service proxies from a RetrofitConfig. Each createService call checks the base
 * URL scheme, then wires in the custom Gson converter factory and a freshly built OkHttpClient.
 * Every client shares CacheUtil's cache and interceptors and appends any interceptors from the
 * config.
 */
package com.dortaza.net.factory

import com.dortaza.logger.Logger
import com.dortaza.net.cache.CacheUtil
import com.dortaza.net.converter.CustomGsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.Locale

class CoroutineRetrofitFactory(private val config: IRetrofitFactory.RetrofitConfig) :
    IRetrofitFactory {

    override fun <T> createService(clazz: Class<T>): T {
        checkUrl()
        return Retrofit.Builder()
            .baseUrl(config.url)
            .addConverterFactory(CustomGsonConverterFactory.create())
            .client(createClient())
            .build()
            .create(clazz)
    }

    private fun createClient(): OkHttpClient {
        val loggingInterceptor = HttpLoggingInterceptor {
            Logger.d("Retrofit", it)
        }.apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        return OkHttpClient.Builder()
            .apply {
                cache(CacheUtil.cache)
                // Added first, the logger is the outermost application interceptor, so it logs
                // requests before the cache interceptor alters them and responses after it.
                addInterceptor(loggingInterceptor)
                addInterceptor(CacheUtil.cacheInterceptor)
                // As a network interceptor, this runs only for calls that reach the network, not
                // for responses served from the cache.
                addNetworkInterceptor(CacheUtil.onlineInterceptor)
                config.interceptors?.forEach {
                    addInterceptor(it)
                }
                config.https.let {

                }
            }
            .build()
    }

    private fun checkUrl(): Boolean {
        val flag =
            config.url.toLowerCase(Locale.ROOT).startsWith("http://") ||
                    config.url.toLowerCase(Locale.ROOT).startsWith("https://")
        if (!flag) throw RuntimeException("url must be start with http:// or https://")
        return flag
    }
}
