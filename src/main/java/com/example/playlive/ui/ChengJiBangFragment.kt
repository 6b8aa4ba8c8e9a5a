/*
 * Shows a web page and exposes a JavaScript bridge named "rewardUtil" that forwards liveId, event,
 * leagueId and leagueName to ShowBottomDialogCallBack.listener.isShow with false as the first
 * argument. initViews registers the bridge, applies the title options and builds mUrl from the
 * fragment arguments. onResume then loads mUrl, so the page loads again each time the fragment
 * resumes.
 */
package com.example.playlive.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.dortaza.androidbasic.ui.WebViewFragment
import com.example.playlive.anim.ShowBottomDialogCallBack
import com.example.playlive.util.WebJsInterfaceUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChengJiBangFragment : WebViewFragment() {
    companion object {
        /**
         * Stores the options under the "url", "title" and "isHideTitle" keys that initViews reads
         * back.
         */
        fun instance(
            url: String, title: String? = null,
            isHideTitle: Boolean = false
        ): ChengJiBangFragment {
            val args = Bundle()
            args.putString("url", url)
            args.putString("title", title)
            args.putBoolean("isHideTitle", isHideTitle)
            val pay = ChengJiBangFragment()
            pay.arguments = args
            return pay
        }
    }

    private var mUrl = ""
    override fun initViews() {
        super.initViews()
        binding.webView.addJavascriptInterface(
            WebJsInterfaceUtil { liveId, event, leagueId, leagueName ->
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        ShowBottomDialogCallBack.listener.isShow(
                            false,
                            liveId,
                            event,
                            leagueId,
                            leagueName
                        )
                    }
                }
            }, "rewardUtil"
        )
        arguments?.apply {
            if (getBoolean("isHideTitle")) {
                binding.titleWebView.visibility = View.GONE
            } else {
                val title = getString("title")
                if (title.isNullOrEmpty())
                    // With no title, the left view of the title bar is hidden too.
                    binding.titleWebView.leftView?.visibility = View.GONE
                binding.titleWebView.setTitle(getString("title"))
            }
            mUrl = getString("url").toString()
            // If the URL has no app_version yet, one is appended with the right separator. For
            // example "h/p" becomes "h/p?app_version=V", "h/p?a=1" becomes
            // "h/p?a=1&app_version=V", and "h/p?" becomes "h/p?app_version=V", where V is the
            // version name.
            if (!mUrl.contains("app_version=")) {
                if (!mUrl.endsWith("?")) {
                    mUrl += if (mUrl.contains("?")) "&" else "?"
                }
                mUrl += "app_version=" + AppUtils.getAppVersionName()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The URL is loaded here rather than once in initViews, so every resume reloads the page
        // from scratch.
        binding.webView.loadUrl(mUrl)
    }

}
