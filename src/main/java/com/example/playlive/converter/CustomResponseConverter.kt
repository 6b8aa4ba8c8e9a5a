/*
 * Turns a Retrofit response body into T by reading the code field first: a 200 body is parsed
 * whole by Gson into the target type, while any other code, or a missing one (optInt gives 0),
 * yields an envelope carrying only the message.
 */
package com.example.playlive.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import java.lang.reflect.Type

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Converter

class CustomResponseConverter<T> constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<*>,
    private val mType: Type
) :
    Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        val appResponse = AppResponseSecond<T>()
        try {
            // string() consumes the body, so it is read once and reused for both parses.
            val body = value.string()

            val jsonObject = JSONObject(body)
            val code = jsonObject.optInt("code")
            val message = jsonObject.optString("message", "")

            if (code == AppResponseSecond.CODE_SUCCESS) {
                return gson.fromJson<T>(body, mType)
            } else {
                appResponse.message = message.toString()
                return appResponse as T
            }
        } catch (e: Exception)
        {
            throw RuntimeException(e.message)
        }
        finally {
            // Runs on every path, including after the exception is rethrown.
            value.close()
        }
    }
}
