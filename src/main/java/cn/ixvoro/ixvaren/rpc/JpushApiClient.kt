/*
 * A singleton that creates Retrofit service interfaces for one backend URL. It offers three
 * variants: a coroutine factory with the common-parameter interceptor, a coroutine factory with
 * the login-parameter interceptor, and an Rx-style service built through RetrofitFactory.
 */
package cn.ixvoro.ixvaren.rpc

import com.dortaza.net.NetConstant

import com.dortaza.net.RetrofitFactory
import com.dortaza.net.factory.CoroutineRetrofitFactory
import com.dortaza.net.factory.IRetrofitFactory

object JpushApiClient {

    val URL = NetConstant.backend("https://api.verification.jpush.cn/")
    /**
     * Both configs and factories are built once, when the object is first used, and then shared by
     * every caller.
     */
    private val config = IRetrofitFactory.RetrofitConfig(URL, interceptors = listOf(CommonParamInterceptor()))
    private val loginConfig = IRetrofitFactory.RetrofitConfig(URL, interceptors = listOf(LoginParamInterceptor()))
    private val factory: CoroutineRetrofitFactory = CoroutineRetrofitFactory(config)
    private val loginFactory: CoroutineRetrofitFactory = CoroutineRetrofitFactory(loginConfig)

    fun <T> createAuthService(clazz: Class<T>): T {
        // Services from this method get LoginParamInterceptor instead of the common-parameter
        // interceptor.
        return loginFactory.createService(clazz)
    }

    fun <T> createRxService(clazz: Class<T>): T {
        // Goes through RetrofitFactory instead of the stored factories and passes a new
        // CommonParamInterceptor on each call.
        return RetrofitFactory.createService(clazz, URL, CommonParamInterceptor())
    }

    fun <T> createService(clazz: Class<T>): T {
        return factory.createService(clazz)
    }
}
