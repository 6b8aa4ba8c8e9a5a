/*
 * Contract for turning a service interface class into an instance, with the URL scheme prefixes
 * and the config that implementations read.
 */
package com.example.playlive.factory

import okhttp3.Interceptor

interface IRetrofitFactory {
  fun <T> createService(clazz: Class<T>): T

  companion object {
    const val PREFIX_HTTP = "http://"
    const val PREFIX_HTTPS = "https://"
  }

  class RetrofitConfig(
      val url: String,
      val https: Boolean = false,
      val authorization: String? = null,
      val interceptors: List<Interceptor>? = null
  )
}
