/*
 * OkHttp interceptor that adds an app-version header and the stored api_token to outgoing
 * requests, choosing where to put the token by method and body type. GET requests get it as a
 * query parameter. Form POSTs get an extra form field. POSTs with any other non-multipart body get
 * it in the URL. Multipart POSTs and all other methods get only the header, and a POST with no
 * body is passed on untouched.
 */
package cn.ixvoro.ixvaren.rpc

import com.blankj.utilcode.util.AppUtils
import com.dortaza.logger.Logger

import java.net.URLDecoder
import java.nio.charset.Charset

import kotlin.text.Charsets

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import priv.songxusheng.easystorer.EasyStorer

class CommonParamInterceptor : Interceptor {
    companion object{
        /**
         * Read from storage on every call, so a token saved after sign-in is used by the next
         * request; when nothing is stored, the given default is returned.
         */
        fun getApiToken() : String{
            return EasyStorer.get("apiToken", "")
        }
        const val REQUEST_KEY_TOKEN = "api_token"

    }

    /**
     * Each branch builds a new Request; the original is never modified, and chain.proceed receives
     * the rewritten one.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val method: String = request.method
        val newRequest = when (method) {
            "GET" -> {
                appendGet(request)
            }
            "POST" -> {
                appendPost(request)
            }
            else -> {
                request.newBuilder()
                    .header("app-version", AppUtils.getAppVersionName())
                    .build()
            }
        }
        return chain.proceed(newRequest)
    }

    private fun appendGet(request: Request): Request {
        val map = mutableMapOf<String, String>()
        val urlName = request.url.queryParameterNames
        for (key in urlName) {
            map[key] = request.url.queryParameter(key)?:""
        }
        return request.newBuilder()
            .header("app-version", AppUtils.getAppVersionName())
            .url(request.url.newBuilder().apply {
                // addQueryParameter appends rather than replaces, so a URL already holding
                // api_token ends up with both values.
                addQueryParameter(REQUEST_KEY_TOKEN, getApiToken())

            }.build())
            .build()

    }

    private fun appendPost(request: Request): Request {
        // A POST without a body returns early, so it gets neither the header nor the token.
        val requestBody: RequestBody = request.body ?: return request
        return when (requestBody) {
            is FormBody -> {
                appendParamToFormBody(requestBody, request)
            }
            is MultipartBody -> {
                appendParamToMultiPartBody(requestBody, request)
            }
            else -> {
                // Bodies that are neither form nor multipart (for example JSON) can't take an
                // extra field, so the token goes into the URL instead.
                Logger.d("CommonParamInterceptor", " type is ${requestBody.javaClass.name}")
                request.newBuilder()
                    .header("app-version", AppUtils.getAppVersionName())
                    .url(request.url.newBuilder().apply {
                        addQueryParameter(REQUEST_KEY_TOKEN, getApiToken())
                    }.build())
                    .build()
            }
        }
    }

    private fun appendParamToMultiPartBody(
        requestBody: MultipartBody,
        request: Request
    ): Request {
        // Multipart bodies only get the version header; no token is added
        return request.newBuilder()
            .header("app-version", AppUtils.getAppVersionName())
            .build()
    }

    private fun appendParamToFormBody(
        requestBody: FormBody, request: Request
    ): Request {
        // The body is rebuilt from scratch because FormBody is immutable.
        val newBodyBuilder = FormBody.Builder(Charset.defaultCharset())

        val map = mutableMapOf<String, String>()
        for (index in 0 until requestBody.size) {
            // addEncoded copies the already-encoded pairs as-is, so values aren't percent-encoded
            // a second time.
            newBodyBuilder.addEncoded(
                requestBody.encodedName(index),
                requestBody.encodedValue(index)
            )
            map[requestBody.encodedName(index)] = URLDecoder.decode(
                requestBody.encodedValue(
                    index
                ), Charsets.UTF_8.name()
            )
        }

        // Added last and also with addEncoded, so the token is not escaped; a body mobile=123
        // becomes mobile=123&api_token=<stored token>.
        newBodyBuilder
            .addEncoded(REQUEST_KEY_TOKEN, getApiToken())

        val newRequestBody = newBodyBuilder.build()
        return request.newBuilder()
            .header("app-version", AppUtils.getAppVersionName())
            .post(newRequestBody)
            .build()
    }
}
