package com.example.playlive.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

/**
 * Gson answer converter for the live service: answers are read by [CustomResponseConverter] (code
 * 200 is parsed as the declared type, any other code becomes a bare AppResponseSecond holding only
 * the message). The service posts form fields only, so no body converter is needed.
 */
class CustomGsonSecondConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        return CustomResponseConverter<Any>(gson, gson.getAdapter(TypeToken.get(type)), type)
    }

    companion object {
        @JvmStatic
        fun create(): CustomGsonSecondConverterFactory = CustomGsonSecondConverterFactory(Gson())
    }
}
