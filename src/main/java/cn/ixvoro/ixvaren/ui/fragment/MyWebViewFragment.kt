/*
 * Loads a web page in a WebView from a URL passed in the fragment arguments. Before loading, it
 * adds query parameters to that URL. `instance` stores the URL in a Bundle under "url". `initData`
 * installs the WebView clients, then reads that key and passes it to `setUrl`, which builds the
 * final address and calls `loadUrl`.
 */
package cn.ixvoro.ixvaren.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentMyWebViewBinding
import cn.ixvoro.ixvaren.utils.StringUtil
import com.blankj.utilcode.util.AppUtils
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.smtt.sdk.WebView
import priv.songxusheng.easystorer.EasyStorer

class MyWebViewFragment :
    BaseWebViewFragment<FragmentMyWebViewBinding>(R.layout.fragment_my_web_view) {

    override fun initBinding(layoutInflater: LayoutInflater): FragmentMyWebViewBinding {
        return FragmentMyWebViewBinding.inflate(layoutInflater)
    }

    override val webView: WebView
        get() = binding.webView

    /**
     * The clients are assigned before `setUrl` runs, so the first `loadUrl` already goes through
     * them.
     */
    override fun initData() {
        super.initData()
        webView.webViewClient = MyWebViewClient()
        webView.webChromeClient = MyWebChromeClient()
        // With no arguments nothing loads. A missing "url" key falls back to an empty string,
        // which `setUrl` ignores.
        arguments?.let {
            setUrl(it.getString("url", ""))
        }
    }


    // Adds the token, platform and app version query parameters when the link lacks them
    private fun setUrl(link: String) {
        if (link.isNotNullOrEmpty()) {
            val sb = StringBuilder().apply {
                append(link)
            }
            if (!sb.contains("?")) {
                sb.append("?")
            }

            // The `contains` checks scan the whole string, path included, so "token=" anywhere
            // blocks the append. The token is added only when `StringUtil.isApiHost(link)` returns
            // true.
            if (!sb.contains("token=") && StringUtil.isApiHost(link)) {
                sb.append("&token=")
                sb.append(EasyStorer.get("apiToken", ""))
            }
            if (!sb.contains("platform=")) {
                sb.append("&platform=app")
            }

            if (!sb.contains("app_version=")) {
                sb.append("&app_version=")
                sb.append(AppUtils.getAppVersionName())
            }
            webView.loadUrl(sb.toString())
        }

    }

    companion object {


        /**
         * The "url" key here must match the one `initData` reads back.
         */
        fun instance(url: String): MyWebViewFragment {
            val args = Bundle().apply {
                putString("url", url)
            }
            val fragment = MyWebViewFragment().apply {
                arguments = args
            }
            return fragment
        }
    }
}
