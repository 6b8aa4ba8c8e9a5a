package com.dortaza.net.factory

import okhttp3.Interceptor

/**
 * Makes Retrofit services for one configuration.
 */
interface IRetrofitFactory {
    fun <T> createService(clazz: Class<T>): T

    companion object {
        const val PREFIX_HTTP = "http://"
        const val PREFIX_HTTPS = "https://"
    }

    /**
     * [url] is the base address (ending in "/"); [interceptors] are added after the built-in
     * ones.
     */
    class RetrofitConfig(
        val url: String,
        val https: Boolean = false,
        val authorization: String? = null,
        val interceptors: List<Interceptor>? = null
    )
}
