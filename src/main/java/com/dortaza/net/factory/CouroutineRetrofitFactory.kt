/*
 * Builds Retrofit service proxies from a RetrofitConfig. Each createService call first checks the
 * base URL scheme, then assembles a new Retrofit with a custom Gson converter, an RxJava2 call
 * adapter and a new OkHttp client. No client or Retrofit is cached, so every service gets its own.
 */
package com.dortaza.net.factory

import com.dortaza.logger.Logger
import com.dortaza.net.converter.CustomGsonConverterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.util.Locale

class CouroutineRetrofitFactory(retrofitConfig: IRetrofitFactory.RetrofitConfig) : IRetrofitFactory {
    private val config: IRetrofitFactory.RetrofitConfig = retrofitConfig

    private fun checkUrl(): Boolean {
        val checkHttps = (config.url.toLowerCase(Locale.ROOT).startsWith("http://")
                || config.url.toLowerCase(Locale.ROOT).startsWith("https://"))
        if (!checkHttps) {
            //不是http请求
            throw RuntimeException("url must be start with http:// or https://")
        }
        return checkHttps
    }

    private fun createClient(): OkHttpClient = run {

        val logging = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                Logger.d("Retrofit", message)
            }
        })
        // BODY logs headers and full request and response bodies through the app Logger under the
        // "Retrofit" tag.
        logging.level = HttpLoggingInterceptor.Level.BODY
        val builder = OkHttpClient.Builder()
        builder.addInterceptor(logging)
        //拦截器
        config.interceptors?.forEach {
            builder.addInterceptor(it)
        }
        //证书
        config.https
        builder.build()
    }

    override fun <T> createService(clazz: Class<T>): T {
        checkUrl()
        return Retrofit.Builder()
                .baseUrl(config.url)
                //Gson转换器
                .addConverterFactory(CustomGsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(createClient())
                .build()
                .create(clazz)
    }
}
