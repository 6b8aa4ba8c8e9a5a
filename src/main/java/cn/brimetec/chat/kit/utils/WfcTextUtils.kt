package cn.brimetec.chat.kit.utils

import android.text.Html

object WfcTextUtils {

    /**
     * The text a message preview shows: markup removed and entities decoded; "" for null or empty.
     */
    @JvmStatic
    fun htmlToText(html: String?): String {
        if (html.isNullOrEmpty()) {
            return ""
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim()
    }
}
