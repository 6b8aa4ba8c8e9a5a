/*
 * Shows match package content in the SDK WebView. Content that starts with "http" is loaded as a
 * URL with the title bar hidden; anything else is rendered as inline HTML. A URL whose scheme and
 * host match the API base URL gets the stored api_token added as a query parameter. This happens
 * both on the first load and on every navigation that MyWebViewClient intercepts.
 */
package cn.ixvoro.ixvaren.ui.match

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentMatchPackageDetailBinding
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.util.HashMap
import priv.songxusheng.easystorer.EasyStorer

class MatchPackageDetailFragment :
    BaseBindingViewFragment<FragmentMatchPackageDetailBinding>(R.layout.fragment_match_package_detail) {

    private val mArgs: MatchPackageDetailFragmentArgs by navArgs()
    override fun initBinding(layoutInflater: LayoutInflater): FragmentMatchPackageDetailBinding {
        return FragmentMatchPackageDetailBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is only a prefix check, so both "http" and "https" addresses take the URL path.
        if (mArgs.content.startsWith("http")) {
            binding.titleBarPackageDetail.visibility = View.GONE
            binding.webView.webChromeClient = WebChromeClient()
            binding.webView.webViewClient = MyWebViewClient()
            binding.webView.settings.javaScriptEnabled = true
            val contentUri = Uri.parse(mArgs.content)
            // Only API-origin URLs get the token; URLs on any other host are loaded unchanged.
            if (isApiUrl(contentUri)) {
                binding.webView.loadUrl(
                    contentUri.buildUpon().appendQueryParameter(
                        "api_token", EasyStorer.get("apiToken", "").toString()
                    ).build().toString()
                )
            } else {
                binding.webView.loadUrl(mArgs.content)
            }
        } else {
            // The inline HTML is loaded with no base URL and no history URL.
            binding.webView.loadDataWithBaseURL(null, mArgs.content, "text/html", "utf-8", null)
        }
    }

    class MyWebViewClient : WebViewClient() {
        /**
         * Returns true for every request, so the WebView never navigates by itself. This method
         * reloads the URL itself, adding a Referer header set to the API base URL and, for
         * API-origin URLs, the token.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            // URLs with this prefix are neither loaded nor passed on, because the method still
            // returns true, so tapping such a link does nothing.
            if (!url.startsWith("https://open.weixin.qq.com/")) {
                val extraHeaders: MutableMap<String, String> = HashMap()
                extraHeaders["Referer"] = ApiClient.getURL()
                if (isApiUrl(request.url)) {
                    view.loadUrl(
                        request.url.buildUpon().appendQueryParameter(
                            "api_token", EasyStorer.get("apiToken", "").toString()
                        ).build().toString(), extraHeaders
                    )
                } else {
                    view.loadUrl(url, extraHeaders)
                }
            }
            return true
        }
    }
}

/**
 * Returns false when the API base URL has no host or when url is null. It compares only host and
 * scheme, ignoring case, port and path; for example, http and https on the same host do not match.
 */
private fun isApiUrl(url: Uri?): Boolean {
    val api = Uri.parse(ApiClient.getURL())
    val apiHost = api.host ?: return false
    return url != null &&
        apiHost.equals(url.host, ignoreCase = true) &&
        (api.scheme ?: "").equals(url.scheme, ignoreCase = true)
}
