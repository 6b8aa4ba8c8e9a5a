/*
 * Adds fixed app parameters to outgoing OkHttp requests before they are sent. intercept chooses a
 * rewrite by HTTP method. GET requests get last_login_type, app_version and registration_id
 * appended to the query string. POST requests with a FormBody are rebuilt with their original
 * fields followed by the same three fields, with the registration id taken from JPush. Any other
 * method, a POST without a body, or a non-form body is forwarded as it arrived.
 */
package cn.ixvoro.ixvaren.rpc

import cn.jpush.android.api.JPushInterface
import cn.ixvoro.ixvaren.CustomApp

import com.blankj.utilcode.util.Utils
import com.dortaza.logger.Logger

import java.net.URLDecoder
import java.nio.charset.Charset

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response

class LoginParamInterceptor : Interceptor {

    /**
     * Parameter names and the fixed login type value, shared by the GET and POST rewrites.
     */
    companion object {
        const val REQUEST_LOGIN_TYPE = "last_login_type"
        const val REQUEST_LOGIN_TYPE_ANDROID_VALUE = "android"
        const val REQUEST_DEVICE_VERSION = "app_version"
        const val REQUEST_REGISTRATION_ID= "registration_id"
    }


    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        request = when (request.method) {
            "GET" -> {
                appendGet(request)
            }

            "POST" -> {
                appendPost(request)
            }

            else -> {
                request
            }
        }
        // Downstream interceptors and the network see only the rewritten request, not the
        // original.
        return chain.proceed(request)
    }

    /**
     * 在Get请求中添加参数
     */
    private fun appendGet(request: Request): Request {
        val map = mutableMapOf<String, String>()
        for (name in request.url.queryParameterNames) {
            map[name] = request.url.queryParameter(name).orEmpty()
        }
        // addQueryParameter appends rather than replaces, so a name already in the query appears
        // twice; new parameters follow existing ones, e.g. ?pid=0 gains app_version,
        // last_login_type=android and registration_id after pid.
        val newUrl = request.url.newBuilder()
            .addQueryParameter(REQUEST_DEVICE_VERSION, CustomApp.AppInfo.versionName)
            .addQueryParameter(REQUEST_LOGIN_TYPE, REQUEST_LOGIN_TYPE_ANDROID_VALUE)
            .addQueryParameter(REQUEST_REGISTRATION_ID, "")
            .build()
        return request.newBuilder()
            .url(newUrl)
            .build()
    }

    /**
     * 在Post请求中添加参数
     * 只考虑 复杂度较低的表单请求，即 添加 app必要的默认参数
     */
    private fun appendPost(request: Request): Request {
        // A POST without a body has nothing to extend and is forwarded unchanged.
        val requestBody = request.body ?: return request
        if (requestBody is FormBody) {
            return appendParamToFormBody(requestBody, request)
        } else if (requestBody is MultipartBody) {
            return appendParamToMultiPartBody(requestBody, request)
        } else {
            Logger.d("CommonParamInterceptor", " type is ${requestBody::class.java.name}")
        }

        return request
    }

    /**
     * 具体在支持option-form的http post请求中添加参数
     */
    private fun appendParamToFormBody(requestBody: FormBody, request: Request): Request {

        val formBodyBuilder = FormBody.Builder(Charset.defaultCharset())
        val map = mutableMapOf<String, String>()
        for (index in 0 until requestBody.size) {
            // Original fields are copied in their encoded form with addEncoded, so they are not
            // percent-encoded a second time.
            formBodyBuilder.addEncoded(requestBody.encodedName(index), requestBody.encodedValue(index))
            map[requestBody.encodedName(index)] =
                URLDecoder.decode(requestBody.encodedValue(index), Charsets.UTF_8.name())
        }

        val newRequestBody =
            formBodyBuilder.addEncoded(REQUEST_LOGIN_TYPE, REQUEST_LOGIN_TYPE_ANDROID_VALUE)
                .addEncoded(REQUEST_DEVICE_VERSION, CustomApp.AppInfo.versionName)
                .addEncoded(REQUEST_REGISTRATION_ID, JPushInterface.getRegistrationID(Utils.getApp()))
                .build()
        // post() swaps in the new body and keeps the original URL and headers; e.g. a=1&b=x%20y
        // becomes a=1&b=x%20y&last_login_type=android&app_version=…&registration_id=….
        return request.newBuilder().post(newRequestBody).build()
    }

    private fun appendParamToMultiPartBody(requestBody: MultipartBody, request: Request): Request {
        return request
    }


}
