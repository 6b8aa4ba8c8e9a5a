package com.dortaza.androidbasic.util

object UrlUtil {

    /**
     * True when either path fragment appears; null gives false.
     */
    fun isSignupUrl(url : String?) : Boolean{
        return (url?.contains("pages/event/gameDetail") ?: false) ||
                (url?.contains("pages/apply-info/applyGame") ?: false)
    }
}
