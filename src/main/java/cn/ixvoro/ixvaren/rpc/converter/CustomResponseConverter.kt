/*
 * Converts a response body by reading it once as a string and taking "code" and "info" from its
 * "msg" object. If code equals AppResponse.CODE_SUCCESS, Gson parses the whole body into mType.
 * Otherwise the result is an AppResponse that carries only that message, and info falls back to
 * "". Any parse failure, including a missing "msg" object, is rethrown as a RuntimeException with
 * the same message. The body is closed in every case.
 */
package cn.ixvoro.ixvaren.rpc.converter

import com.dortaza.net.AppResponse
import com.google.gson.Gson
import com.google.gson.TypeAdapter

import java.lang.reflect.Type

import okhttp3.ResponseBody

import org.json.JSONObject

import retrofit2.Converter

/**
 * 自定义转换器
 *
 * 方便解析数据：错误码等一些信息正常展示
 *
 */
class CustomResponseConverter<T>(
    private val gson: Gson,
    private val adapter: TypeAdapter<*>,
    private val mType: Type
) : Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        val response =
            AppResponse<T>()
        try {
            val bodyString = value.string()
            val jsonObject = JSONObject(bodyString)
            val msg_object = jsonObject.getJSONObject("msg")
            val code = msg_object.optInt("code")
            val info = msg_object.optString("info","")

            if (code == AppResponse.CODE_SUCCESS){
                return gson.fromJson(bodyString, mType)
            }else{
                response.msg =
                    AppResponse.Message(code,
                        info)
                // This cast is unchecked. The caller receives a fresh AppResponse() in which only
                // msg has been set.
                return response as T
            }
        } catch (e: Exception) {
            throw RuntimeException(e.message)
        } finally {
            value.close()
        }
    }

}
