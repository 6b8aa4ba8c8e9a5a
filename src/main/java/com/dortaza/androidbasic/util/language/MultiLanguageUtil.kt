package com.dortaza.androidbasic.util.language

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import java.util.Locale

/**
 * 多语言切换: the chosen language is stored in the app's preferences and applied to every
 * context that passes through [attachBaseContext] and to the application's resources.
 *
 * Language types: [LANGUAGE_FOLLOW_SYSTEM] (default), [LANGUAGE_CHINESE_SIMPLIFIED],
 * [LANGUAGE_CHINESE_TRADITIONAL], [LANGUAGE_EN].
 */
class MultiLanguageUtil private constructor() {

    /**
     * The stored language type; follow-system when nothing was chosen.
     */
    fun getLanguageType(context: Context): Int {
        return prefs(context).getInt(KEY_LANGUAGE_TYPE, LANGUAGE_FOLLOW_SYSTEM)
    }

    /**
     * Stores the language type and applies it to the application's resources at once. Pages
     * already open keep their language until they are created again.
     */
    fun updateLanguage(context: Context, languageType: Int) {
        prefs(context).edit().putInt(KEY_LANGUAGE_TYPE, languageType).apply()
        setConfiguration(context)
    }

    /**
     * The locale of the stored language; the system's locale when following the system.
     */
    fun getLanguageLocale(context: Context): Locale {
        return when (getLanguageType(context)) {
            LANGUAGE_CHINESE_SIMPLIFIED -> Locale.SIMPLIFIED_CHINESE
            LANGUAGE_CHINESE_TRADITIONAL -> Locale.TRADITIONAL_CHINESE
            LANGUAGE_EN -> Locale.ENGLISH
            else -> getSystemLocale()
        }
    }

    /**
     * Applies the stored language to the resources of the context's application.
     */
    @Suppress("DEPRECATION")
    fun setConfiguration(context: Context) {
        val appContext = context.applicationContext ?: context
        val locale = getLanguageLocale(appContext)
        Locale.setDefault(locale)
        val resources = appContext.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    private fun getSystemLocale(): Locale {
        return Resources.getSystem().configuration.locales.get(0) ?: Locale.getDefault()
    }

    companion object {
        const val LANGUAGE_FOLLOW_SYSTEM = 0
        const val LANGUAGE_CHINESE_SIMPLIFIED = 1
        const val LANGUAGE_CHINESE_TRADITIONAL = 2
        const val LANGUAGE_EN = 3

        private const val PREFS_NAME = "multi_language"
        private const val KEY_LANGUAGE_TYPE = "language_type"

        private val INSTANCE = MultiLanguageUtil()

        @JvmStatic
        fun getInstance(): MultiLanguageUtil = INSTANCE

        /**
         * A context whose configuration carries the stored language; pages wrap their base
         * context with it.
         */
        @JvmStatic
        fun attachBaseContext(context: Context): Context {
            val locale = INSTANCE.getLanguageLocale(context)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            configuration.setLocales(LocaleList(locale))
            return context.createConfigurationContext(configuration)
        }

        private fun prefs(context: Context) =
            (context.applicationContext ?: context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
