/*
 * Builds Retrofit services against one configured base URL, using a custom Gson converter and an
 * OkHttp client. Each createService call first runs checkUrl, which throws a RuntimeException for
 * any URL that is not http or https. It then assembles a new OkHttpClient and a new Retrofit
 * instance, so no client is shared between services. The client reads the shared CacheUtil cache
 * and adds interceptors in a fixed order: body logging, the cache interceptor, the online network
 * interceptor, and then any interceptors from the config.
 */
package com.example.playlive.factory

import com.dortaza.logger.Logger
import com.dortaza.net.cache.CacheUtil
import com.example.playlive.converter.CustomGsonSecondConverterFactory
import java.util.Locale
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class CoroutineRetrofitSecondFactory(retrofitConfig: com.dortaza.net.factory.IRetrofitFactory.RetrofitConfig) :
        IRetrofitFactory {
  private val config = retrofitConfig
  override fun <T> createService(clazz: Class<T>): T {
    checkUrl()
    val retrofit = Retrofit.Builder()
        .baseUrl(config.url)
        .addConverterFactory(CustomGsonSecondConverterFactory.create())
        .client(createClient())
        .build()
    return retrofit.create(clazz)
  }

  private fun createClient(): OkHttpClient {
    val loggingInterceptor = HttpLoggingInterceptor { message ->
      Logger.d("Retrofit", message)
    }.apply {
      // BODY level writes full request and response bodies to Logger under the tag "Retrofit".
      level = HttpLoggingInterceptor.Level.BODY
    }
    val builder = OkHttpClient.Builder()
    builder.cache(CacheUtil.getCache())
    builder.addInterceptor(loggingInterceptor)
    builder.addInterceptor(CacheUtil.getCacheInterceptor())
    // As a network interceptor, this runs only when a request actually goes to the network, not
    // when it is served from the cache.
    builder.addNetworkInterceptor(CacheUtil.getOnlineInterceptor())
    // Config interceptors are added after logging and caching, so they run later in the
    // application chain, in list order.
    val interceptors = config.interceptors
    if (interceptors != null) {
      interceptors.forEach {
        builder.addInterceptor(it)
      }
    }
    if (config.https) {
    }
    return builder.build()
  }

  private fun checkUrl(): Boolean {
    val startWith = config.url.toLowerCase(Locale.ROOT).let {
      it.startsWith(IRetrofitFactory.PREFIX_HTTP) ||
          it.startsWith(IRetrofitFactory.PREFIX_HTTPS)
    }
    if (startWith == false) {
      throw RuntimeException("url must be start with http:// or https://")
    }
    // This can only be true, because a false result has already thrown.
    return startWith
  }
}
