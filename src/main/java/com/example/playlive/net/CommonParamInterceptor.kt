/*
 * Adds the app-version header and the stored api token to outgoing requests. intercept branches on
 * the HTTP method. GET requests get the token as a query parameter. Form-encoded POSTs get it as
 * an extra form field. Multipart POSTs and methods other than GET and POST get only the header.
 * POSTs with no body or another body type go out unchanged. The token is read from EasyStorer key
 * "apiToken" on every request and defaults to an empty string.
 */
package com.example.playlive.net

import com.blankj.utilcode.util.AppUtils
import com.dortaza.logger.Logger
import java.net.URLDecoder
import java.nio.charset.Charset
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.Response
import priv.songxusheng.easystorer.EasyStorer

class CommonParamInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    var newRequest = when (request.method) {
      "GET" -> {
        appendGet(request)
      }
      "POST" -> {
        appendPost(request)
      }
      else -> {
        request.newBuilder().header("app-version", AppUtils.getAppVersionName()).build()
      }
    }

    val response = chain.proceed(newRequest)
    return response
  }

  private fun appendGet(request: Request): Request {
    val builder = request
    val map = mutableMapOf<String, String>()
    for (key in builder.url.queryParameterNames) {
      val value = builder.url.queryParameter(key) ?: ""
      map[key] = value
    }
    val newRequest = request.newBuilder()
        .header("app-version", AppUtils.getAppVersionName())
        .url(builder.url
            .newBuilder()
            .addQueryParameter(REQUEST_KEY_TOKEN, EasyStorer.get("apiToken", ""))
            .build())
        .build()
    return newRequest
  }

  private fun appendPost(request: Request): Request {
    // A POST without a body is returned as it is, without the version header.
    val requestBody = request.body ?: return request
    return when (requestBody) {
      is FormBody -> appendParamToFormBody(requestBody, request)
      is MultipartBody -> appendParamToMultiPartBody(requestBody, request)
      else -> {
        Logger.d("CommonParamInterceptor", " type is " + requestBody::class.java.name)
        // Here too the request is sent without the version header.
        return request
      }
    }
  }

  private fun appendParamToMultiPartBody(requestBody: MultipartBody, request: Request): Request {
    // The multipart parts are left untouched, so the token is not added here.
    return request.newBuilder().header("app-version", AppUtils.getAppVersionName()).build()
  }

  private fun appendParamToFormBody(requestBody: FormBody, request: Request): Request {
    val builder = FormBody.Builder(Charset.defaultCharset())
    val map = mutableMapOf<String, String>()
    for (i in 0 until requestBody.size) {
      // Names and values are copied already encoded, so their original percent-encoding is kept
      // exactly.
      builder.addEncoded(requestBody.encodedName(i), requestBody.encodedValue(i))
      map[requestBody.encodedName(i)] = URLDecoder.decode(requestBody.encodedValue(i), Charsets.UTF_8.name())
    }
    // The token is added last and is not re-encoded; for example, a=1 becomes
    // a=1&api_token=<stored token>.
    val newRequest = builder.addEncoded(REQUEST_KEY_TOKEN, EasyStorer.get("apiToken", "")).build()
    return request.newBuilder()
        .header("app-version", AppUtils.getAppVersionName())
        .post(newRequest)
        .build()
  }


  companion object {
    /**
     * Field name used for the token in both the query string and the form body.
     */
    const val REQUEST_KEY_TOKEN = "api_token"
  }
}
