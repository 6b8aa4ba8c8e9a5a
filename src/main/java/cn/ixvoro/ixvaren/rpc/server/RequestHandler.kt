/*
 * Turns raw OkHttp responses into typed results and turns failures into exceptions for the
 * EasyHttp pipeline. requestSuccess chooses by target type: the raw Response, a Bitmap, a String,
 * a JSON object or array, or a Gson-parsed object. Parsed AppResponse results are checked for
 * success, and their failure codes become TokenException or ResultException. requestFail maps
 * low-level errors to HttpException subtypes, posts a logout event for token errors and toasts the
 * message; downloadFail rewrites two cases and otherwise delegates to it. Cache reads and writes
 * share keys from HttpCacheManager.generateCacheKey and store results as JSON text.
 */
package cn.ixvoro.ixvaren.rpc.server

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.event.LogOutEvent
import cn.ixvoro.ixvaren.rpc.exception.ResultException
import cn.ixvoro.ixvaren.rpc.exception.TokenException
import cn.ixvoro.ixvaren.utils.BuglyUtil

import com.blankj.utilcode.util.GsonUtils
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.net.AppResponse
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.hjq.gson.factory.GsonFactory
import com.hjq.http.EasyLog
import com.hjq.http.config.IRequestHandler
import com.hjq.http.exception.CancelException
import com.hjq.http.exception.DataException
import com.hjq.http.exception.HttpException
import com.hjq.http.exception.NetworkException
import com.hjq.http.exception.NullBodyException
import com.hjq.http.exception.ResponseException
import com.hjq.http.exception.ServerException
import com.hjq.http.exception.TimeoutException
import com.hjq.http.request.HttpRequest

import java.io.IOException
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RequestHandler(private val mApplication: Application) : IRequestHandler {

    private var mGson: Gson? = null

    @Throws(Exception::class)
    override fun requestSuccess(
        httpRequest: HttpRequest<*>,
        response: Response,
        type: Type
    ): Any {
        // A caller asking for the raw Response gets it before the status check, so even
        // unsuccessful replies are returned untouched.
        if (Response::class.java == type) {
            return response
        }
        // A non-2xx reply becomes a ResponseException. A message containing "only-if-cached" is
        // reported as a link error. Otherwise the text is the error string plus code and message,
        // e.g. code 404 with "Not Found" gives "…(404：Not Found)".
        if (!response.isSuccessful) {
            if (response.message.contains("only-if-cached")) {
                throw ResponseException(
                    mApplication.getString(R.string.http_network_link_error),
                    response
                )
            }
            val message = if (response.message.isNotEmpty()) "：" + response.message else ""
            throw ResponseException(
                mApplication.getString(R.string.http_response_error) + "(" + response.code + message + ")",
                response
            )
        }
        val body = response.body
        // Bitmaps are decoded straight from the body stream, which skips the text reading and
        // logging below.
        if (Bitmap::class.java == type) {
            return BitmapFactory.decodeStream(body?.byteStream())
        }

        var result: String? = ""
        try {
            // The body is read as text once. A read failure is reported through BuglyUtil and
            // rethrown as DataException, and a null body yields null, which the next check turns
            // into "".
            result = body?.string()
        } catch (e: IOException) {
            BuglyUtil.uploadException(e)
            BuglyUtil.uploadLog(body.toString())
            throw DataException(mApplication.getString(R.string.http_data_explain_error), e)
        }
        if (result.isNullOrEmpty()) {
            result = ""
        }
        EasyLog.printJson(httpRequest, result)
        // String, JSONObject and JSONArray targets return here. Empty or malformed text fails the
        // JSON constructors and surfaces as DataException after being reported.
        if (String::class.java == type) {
            return result
        } else if (JSONObject::class.java == type) {
            try {
                return JSONObject(result)
            } catch (e: JSONException) {
                BuglyUtil.uploadException(e)
                BuglyUtil.uploadLog(result)
                throw DataException(mApplication.getString(R.string.http_data_explain_error), e)
            }
        } else if (JSONArray::class.java == type) {
            try {
                return JSONArray(result)
            } catch (e: JSONException) {
                BuglyUtil.uploadException(e)
                BuglyUtil.uploadLog(result)
                throw DataException(mApplication.getString(R.string.http_data_explain_error), e)
            }
        }

        var mResult: Any? = null
        try {
            // Any other type is parsed with the shared Gson. A null parse result, as Gson gives
            // for empty text, becomes DataException; that exception is not one of the caught
            // types, so it propagates.
            mResult = GsonFactory.getSingletonGson().fromJson<Any>(result, type)
                ?: throw DataException(
                    mApplication.getString(R.string.http_data_explain_error),
                    NullPointerException()
                )
        } catch (e: JsonSyntaxException) {
            // Fall back to the plain AppResponse wrapper when the typed parse fails
            mResult = GsonUtils.fromJson<AppResponse<*>>(result, AppResponse::class.java)
            // The fallback is kept only if it produced an AppResponse; otherwise the original
            // syntax error is wrapped.
            if (mResult !is AppResponse<*>) {
                // com.google.gson.JsonSyntaxException:
                // java.lang.IllegalStateException: Expected BEGIN_OBJECT but was STRING
                throw DataException(mApplication.getString(R.string.http_response_error), e)
            }
        } catch (e: IllegalArgumentException) {
            // java.lang.IllegalArgumentException: class in is internal or private.
            throw DataException(mApplication.getString(R.string.http_response_error), e)
        } catch (e: SecurityException) {
            // java.lang.SecurityException: Reflection is not allowed on system widgets
            throw DataException(mApplication.getString(R.string.gson_parse_error), e)
        }
        // Both the typed parse and the fallback land here. After a fallback, the caller receives a
        // plain AppResponse rather than the requested type.
        if (mResult is AppResponse<*>) {
            val appResponse = mResult
            if (appResponse.isSuccess()) {
                val response = JSONObject(result)
                var text: String? = ""
                if (response.has("text")) {
                    text = response.getString("text")
                }
                return appResponse
            }
            // Code 1001 uses the local account-error text, while 50401 carries the server's own
            // message. Both become TokenException, which requestFail answers with a logout event.
            if (appResponse.responseCode == 1001) {
                throw TokenException(mApplication.getString(R.string.http_account_error))
            }
            if (appResponse.responseCode == 50401) {
                throw TokenException(appResponse.responseMessage)
            }
            // Any other failure code becomes a ResultException that holds the response for callers
            // to inspect.
            throw ResultException(appResponse.responseMessage, appResponse)
        }
        // mResult is non-null here, because every path that could leave it null has already thrown
        // or returned.
        return mResult!!
    }

    override fun requestFail(httpRequest: HttpRequest<*>, e: Exception): Exception {
        // Branch order matters. Existing HttpExceptions pass through first.
        // SocketTimeoutException, UnknownHostException and ConnectException are all IOExceptions,
        // so they must come before the IOException branch. That branch yields a CancelException
        // whose empty message suppresses the toast below.
        val exception: Exception = when (e) {
            is HttpException -> {
                // 账号信息异常
                if (e is TokenException) {
                    // Token failures also notify subscribers to log the user out before the
                    // exception is returned.
                    EventBus.getDefault().post(LogOutEvent())
                }
                e
            }
            is SocketTimeoutException -> {
                // 判断连接超时异常
                TimeoutException(mApplication.getString(R.string.http_server_out_time), e)
            }
            is UnknownHostException, is ConnectException -> {
                // 判断网络连接异常
                val connectivityManager =
                    mApplication.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Connectivity separates the two cases: a connected device means the server is
                // unreachable, otherwise the network itself is down.
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    ServerException(mApplication.getString(R.string.http_server_error), e)
                } else {
                    NetworkException(mApplication.getString(R.string.http_network_error), e)
                }
            }
            is IOException -> {
                // 这个异常的含义是当前请求已经被取消了
                CancelException("", e)
            }
            else -> {
                // Anything unrecognised is wrapped in a generic HttpException that keeps the
                // original message.
                HttpException(e.message, e)
            }
        }
        // Only the text before the first "&" is toasted, e.g. "Timeout&code=5" shows "Timeout".
        // Null or empty messages show nothing.
        if (!exception.message.isNullOrEmpty()) {
            // Only the part before "&" is shown
            if (exception.message.toString().indexOf("&") == -1) {
                ToastUtils.showToast(exception.message)
            } else {
                val substring =
                    exception.message.toString().substring(0, exception.message.toString().indexOf("&"))
                ToastUtils.showToast(substring)
            }
        }
        return exception
    }

    /**
     * ResponseException and NullBodyException keep their type but get a fixed message and are
     * returned without a toast. Everything else goes through requestFail, which may toast.
     */
    override fun downloadFail(httpRequest: HttpRequest<*>, e: Exception): Exception {
        if (e is ResponseException) {
            e.setMessage(
                if (e.response.message
                        .contains("only-if-cached")
                ) mApplication.getString(R.string.http_download_error) else mApplication.getString(
                    R.string.http_response_error
                )
            )
            return e
        }
        if (e is NullBodyException) {
            e.setMessage(mApplication.getString(R.string.http_response_null_body))
            return e
        }
        return requestFail(httpRequest, e)
    }

    /**
     * Absent, empty or "{}" entries count as a miss and return null. Otherwise the key and value
     * are logged and the stored JSON is parsed into the requested type.
     */
    override fun readCache(httpRequest: HttpRequest<*>, type: Type, cacheTime: Long): Any? {
        // 根据请求信息生成对应的 key 值
        val key: String = HttpCacheManager.generateCacheKey(httpRequest)
        // 获取请求信息对应的缓存
        val cacheValue: String? = HttpCacheManager.mmkv.getString(key, null)
        if (cacheValue == null || "" == cacheValue || "{}" == cacheValue) {
            return null
        }
        EasyLog.printLog(httpRequest, "---------- cacheKey ----------")
        EasyLog.printJson(httpRequest, key)
        EasyLog.printLog(httpRequest, "---------- cacheValue ----------")
        EasyLog.printJson(httpRequest, cacheValue)
        return GsonUtils.fromJson(cacheValue, type)
    }

    /**
     * The result is serialised under the same key that readCache computes, so a later identical
     * request can find it.
     */
    override fun writeCache(httpRequest: HttpRequest<*>, response: Response, result: Any): Boolean {
        // 根据请求信息生成对应的 key 值
        val key: String = HttpCacheManager.generateCacheKey(httpRequest)
        // 解析返回结果对象为字符串
        val value: String? = GsonUtils.toJson(result)
        // Empty or "{}" serialisations are not stored, and false reports that nothing was cached.
        if (value == null || "" == value || "{}" == value) {
            return false
        }
        EasyLog.printLog(httpRequest, "---------- cacheKey ----------")
        EasyLog.printJson(httpRequest, key)
        EasyLog.printLog(httpRequest, "---------- cacheValue ----------")
        EasyLog.printJson(httpRequest, value)
        // The returned Boolean is the outcome of commit().
        return HttpCacheManager.mmkv.putString(key, value).commit()
    }

    /**
     * Empties both the memory layer and every stored entry of HttpCacheManager.mmkv.
     */
    override fun clearCache() {
        HttpCacheManager.mmkv.clearMemoryCache()
        HttpCacheManager.mmkv.clearAll()
    }
}
