package com.dortaza.androidbasic.viewmodel

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.PhoneUtils
import com.dortaza.androidbasic.util.UrlUtil
import com.tencent.smtt.sdk.WebView
import com.therouter.TheRouter

class OverrideUrlViewModel : ViewModel() {
    fun shouldOverrideUrlLoading(wv: WebView, url: String): Boolean {
        when {
            url.startsWith("https://") || url.startsWith("http://") -> {

                when {
                    UrlUtil.isSignupUrl(url) ->{
                        val uri = Uri.parse(url.replace("#", ""))
                        // game_id wins; id is read only when game_id is absent or empty.
                        val id = uri.getQueryParameter("game_id").takeIf {
                            !it.isNullOrEmpty()
                        } ?: uri.getQueryParameter("id")
                        // A sign-up URL with neither parameter falls through and loads in place.
                        if (!id.isNullOrEmpty()) {
                            TheRouter.build("cn.ixvoro.ixvaren.ui.main.board.UrlActivity")
                                .withString("URL",url)
                                .navigation(wv.context)
                            return true
                        }
                    }

                    url.contains("web/ixvaren/#/pages/apply-info/result") -> {
                        return false
                    }
                }



                return false
            }

            else -> {
                if (url.startsWith("weixin://")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    wv.context.startActivity(intent)
                    return true
                } else if (url.startsWith("tel:")) {
                    // Takes the text after the first colon: "tel:123456" dials "123456".
                    val phone = url.split(':')[1]
                    PhoneUtils.dial(phone)
                }
                // Reached for tel: and for any other non-http scheme, so those are never loaded.
                return true
            }
        }
    }
}
