/*
 * Turns a Retrofit response body into T by reading it as a string and checking its "msg" object. A
 * success code, or no "msg" at all, hands the whole text to Gson. Any other code yields an
 * AppResponse holding only that code and info.
 */
package com.dortaza.net.converter

import com.dortaza.net.AppResponse
import com.google.gson.Gson
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter
import java.lang.reflect.Type

internal class CustomResponseConverter<T>(
    private val gson: Gson,
    private val mType: Type
) : Converter<ResponseBody, T> {

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: ResponseBody): T? {
        lateinit var s: String;
        return try {
            s = value.string()
            val jsonObj = JSONObject(s)
            if (jsonObj.has("msg")) {
                val msgObj = jsonObj.getJSONObject("msg")
                // A missing code reads as 0 and missing info as an empty string, so {"msg":{}} is
                // judged by whether 0 equals CODE_SUCCESS.
                val code = msgObj.optInt("code")
                val info = msgObj.optString("info", "")
                if (code == AppResponse.CODE_SUCCESS) {
                    gson.fromJson(s, mType)
                } else {
                    // a non-zero code is returned as a bare response carrying only the message
                    AppResponse<T>().apply {
                        this.msg =
                            com.dortaza.net.AppResponse.Message(
                                code,
                                info
                            )
                    } as T;
                }
            } else {
                gson.fromJson(s, mType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw RuntimeException(e.message)
        } finally {
            value.close()
        }
    }
}
