/*
 * Builds Retrofit service proxies that all point at one host. The two coroutine factories differ
 * only in their interceptor. createService adds CommonParamInterceptor's version header and
 * api_token, and createAuthService uses LoginParamInterceptor instead. createRxService builds
 * through RetrofitFactory with CommonParamInterceptor, bypassing both cached factories.
 */
package cn.ixvoro.ixvaren.rpc

import com.dortaza.net.NetConstant
import com.dortaza.net.RetrofitFactory
import com.dortaza.net.factory.CoroutineRetrofitFactory
import com.dortaza.net.factory.IRetrofitFactory

object ApiClient {

    /**
     * Read once, when the object is first initialised, so every factory and getURL share this
     * value for the life of the process.
     */
    private val URL = NetConstant.getHOST()

    private val config =
        IRetrofitFactory.RetrofitConfig(URL, interceptors = listOf(CommonParamInterceptor()))

    private val loginConfig =
        IRetrofitFactory.RetrofitConfig(URL, interceptors = listOf(LoginParamInterceptor()))

    private val factory = CoroutineRetrofitFactory(config)

    private val loginFactory = CoroutineRetrofitFactory(loginConfig)

    fun getURL(): String {
        return URL
    }

    fun <T> createService(clazz: Class<T>): T {
        return factory.createService(clazz)
    }

    fun <T> createRxService(clazz: Class<T>): T {
        return RetrofitFactory.createService(clazz, URL, CommonParamInterceptor())
    }

    fun <T> createAuthService(clazz: Class<T>): T {
        return loginFactory.createService(clazz)
    }

}
