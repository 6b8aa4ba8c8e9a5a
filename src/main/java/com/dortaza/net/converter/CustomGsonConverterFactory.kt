/*
 * Builds Retrofit converters around one Gson with adapters for numbers, booleans and strings.
 * Request bodies go through the standard Gson converter. Every response body, whatever its type or
 * annotations, goes through CustomResponseConverter.
 */
package com.dortaza.net.converter

import com.dortaza.net.json.BooleanTypeAdapter
import com.dortaza.net.json.DoubleTypeAdapter
import com.dortaza.net.json.FloatTypeAdapter
import com.dortaza.net.json.IntegerTypeAdapter
import com.dortaza.net.json.LongTypeAdapter
import com.dortaza.net.json.StringTypeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Gson converters for the app's API: bodies are written as JSON; answers are read by
 * [CustomResponseConverter], which turns a non-zero msg.code into a bare failed AppResponse.
 * The Gson used reads numbers, booleans and strings leniently (see com.dortaza.net.json).
 */
class CustomGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    /**
     * Shares this factory's Gson, so request bodies are also written with the registered adapters.
     */
    private val requestFactory: GsonConverterFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // Never returns null, so Retrofit stops at this factory for every response type and
        // consults no later converter factory.
        return CustomResponseConverter<Any>(gson, type)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return requestFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    companion object {

        /**
         * Each call builds a new Gson.
         */
        @JvmStatic
        fun create(): CustomGsonConverterFactory = create(createGson())

        /**
         * Lets a caller supply its own Gson, which both the response and the request converters
         * then use.
         */
        @JvmStatic
        fun create(gson: Gson): CustomGsonConverterFactory = CustomGsonConverterFactory(gson)

        private fun createGson(): Gson {
            // One adapter instance serves both the primitive and the boxed class, so Int and Int?
            // fields, for example, are read the same way.
            val integerAdapter = IntegerTypeAdapter()
            val longAdapter = LongTypeAdapter()
            val floatAdapter = FloatTypeAdapter()
            val doubleAdapter = DoubleTypeAdapter()
            val booleanAdapter = BooleanTypeAdapter()
            // String is registered once because it has no primitive form; all other types use
            // Gson's defaults.
            return GsonBuilder()
                .registerTypeAdapter(Int::class.javaPrimitiveType, integerAdapter)
                .registerTypeAdapter(Int::class.javaObjectType, integerAdapter)
                .registerTypeAdapter(Long::class.javaPrimitiveType, longAdapter)
                .registerTypeAdapter(Long::class.javaObjectType, longAdapter)
                .registerTypeAdapter(Float::class.javaPrimitiveType, floatAdapter)
                .registerTypeAdapter(Float::class.javaObjectType, floatAdapter)
                .registerTypeAdapter(Double::class.javaPrimitiveType, doubleAdapter)
                .registerTypeAdapter(Double::class.javaObjectType, doubleAdapter)
                .registerTypeAdapter(Boolean::class.javaPrimitiveType, booleanAdapter)
                .registerTypeAdapter(Boolean::class.javaObjectType, booleanAdapter)
                .registerTypeAdapter(String::class.java, StringTypeAdapter())
                .create()
        }
    }
}
