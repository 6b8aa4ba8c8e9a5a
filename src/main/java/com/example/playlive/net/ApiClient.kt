/*
 * Single place that holds the app's three service factories, each bound to its own base URL, and
 * all of them add CommonParamInterceptor. createServiceSecond goes to URL through the local second
 * factory. createService goes to URL1, and createServiceThird goes to HOST, both through the
 * library factory. The configs and factories are created once, when the object is first used.
 */
package com.example.playlive.net

import com.dortaza.net.NetConstant
import com.dortaza.net.factory.CoroutineRetrofitFactory
import com.dortaza.net.factory.IRetrofitFactory
import com.example.playlive.BuildConfig
import com.example.playlive.factory.CoroutineRetrofitSecondFactory

object ApiClient {
  val HOST = NetConstant.HOST
  /**
   * BuildConfig.TEST_API picks the test or the production address, which then passes through
   * NetConstant.backend.
   */
  val URL = NetConstant.backend(if (BuildConfig.TEST_API) "http://backend.example:7201/" else "https://stream.example/")
  val URL1 = NetConstant.backend(if (BuildConfig.TEST_API) "http://backend.example:81/" else "https://backend.example/")
  private val config = IRetrofitFactory.RetrofitConfig(URL, interceptors = listOf(CommonParamInterceptor()))
  private val configSecond = IRetrofitFactory.RetrofitConfig(URL1, interceptors = listOf(CommonParamInterceptor()))
  private val configThird = IRetrofitFactory.RetrofitConfig(HOST, interceptors = listOf(CommonParamInterceptor()))
  /**
   * factorySecond is built from config (URL), while factory below uses configSecond (URL1).
   */
  private val factorySecond = CoroutineRetrofitSecondFactory(config)
  private val factoryThird = CoroutineRetrofitFactory(configThird)
  private val factory = CoroutineRetrofitFactory(configSecond)
  fun <T> createServiceThird(clazz: Class<T>): T {
    return factoryThird.createService(clazz)
  }

  fun <T> createServiceSecond(clazz: Class<T>): T {
    return factorySecond.createService(clazz)
  }

  fun <T> createService(clazz: Class<T>): T {
    return factory.createService(clazz)
  }
}
