/*
 * Exposes reward to WebView JavaScript, parsing its JSON with Gson and passing id, name, avatar
 * URL and whether type is 0 to the callback.
 */
package com.example.playlive.util

import android.webkit.JavascriptInterface
import com.example.playlive.bean.WebDataReward
import com.google.gson.Gson

class WebJsInterfaceUtil constructor(private val callback: ((id: Long, name: String, icon: String, isDiamond: Boolean) -> Unit)){

    @JavascriptInterface
    fun reward(json: String?) {
        val webDataReward = Gson().fromJson(json, WebDataReward::class.java)
        callback.invoke(
            webDataReward.id,
            webDataReward.name,
            webDataReward.avatarUrl,
            webDataReward.type.toInt() == 0
        )
    }

}
