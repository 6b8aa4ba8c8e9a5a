/*
 * Hosts a smtt WebView for match pages. A factory puts a url or a game id into the arguments.
 * initViews reads them, setUrl adds query parameters, and onStart loads the result. Links to any
 * other address open in ActivityWebActivity with the game id. JavaScript is enabled, and two
 * native bridges are exposed under fixed names.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.os.Bundle
import android.view.LayoutInflater
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentWebViewSurroundBinding
import cn.ixvoro.ixvaren.helper.bridge.GameWebJsInterface
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.WebJsInterfaceUtil
import com.blankj.utilcode.util.AppUtils
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

class SaiShiWebViewFragment : BaseBindingViewFragment<FragmentWebViewSurroundBinding>(
    R.layout.fragment_web_view_surround
) {

    companion object {
        /**
         * These keys must match the ones initViews reads. This overload leaves gameId absent, so
         * initViews sets it to null.
         */
        fun instance(title: String? = null, url: String? = null): SaiShiWebViewFragment {
            val bundle = Bundle().apply {
                putString("TITLE", title)
                putString("url", url)
            }
            return SaiShiWebViewFragment().apply { arguments = bundle }
        }

        /**
         * No url is stored, so setUrl gets null and url stays empty.
         */
        fun instance(gameId: String? = null): SaiShiWebViewFragment {
            val bundle = Bundle().apply {
                putString("gameId", gameId)
            }
            return SaiShiWebViewFragment().apply { arguments = bundle }
        }
    }  /// end of companion object



    override fun initBinding(layoutInflater: LayoutInflater): FragmentWebViewSurroundBinding {
        return FragmentWebViewSurroundBinding.inflate(layoutInflater)
    }

    private var title: String? = ""
    private var url: String = ""
    /**
     * initViews overwrites title and gameId with whatever the arguments hold, null included.
     */
    private var gameId: String? = "0"

    override fun initData() {
        super.initData()

        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                webview: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // The comparison is against the decorated url, so a link that lacks the added
                // parameters counts as a different address. Returning true keeps this WebView on
                // its current page.
                val urlString = request?.url.toString()
                Timber.i("url: $urlString")

                // 与当前页面地址不同的链接，在新的 web 页面中打开
                if (urlString != url) {
                    ActivityWebActivity.forward(mContext, urlString,gameId)
                    return true
                }
                return super.shouldOverrideUrlLoading(webview, request)
            }
        }

        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.defaultTextEncodingName = "utf-8"
        settings.loadWithOverviewMode = true
        // 不显示缩放控件
        settings.builtInZoomControls = false
        //设置缓存
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(true)
        //允许访问
        settings.allowContentAccess = true

        // Pages call these objects as window.gameNativeUtil and window.webUtil. Renaming either
        // string breaks scripts that use them.
        binding.webView.addJavascriptInterface(
            GameWebJsInterface(),
            "gameNativeUtil"
        )

        binding.webView.addJavascriptInterface(WebJsInterfaceUtil {
        }, "webUtil")
    }  /// end of initData

    override fun initViews() {
        arguments?.let {
            title = it.getString("TITLE")
            gameId = it.getString("gameId")
            setUrl(it.getString("url"))
        }
    }   /// end of initViews

    /**
     * Each check scans the whole string, so a parameter already present anywhere is not added
     * again, and the token goes only to API hosts. For example, a non-API link L with no "?"
     * becomes L?&platform=app&app_version=V, where V is the app version name. A null or empty link
     * leaves url unchanged.
     */
    fun setUrl(link: String?) {
        if (link.isNotNullOrEmpty()) {
            val builder = StringBuilder()
            builder.append(link)

            if (!builder.contains("?")) {
                builder.append("?")
            }

            if (!builder.contains("token=") && StringUtil.isApiHost(link.orEmpty())) {
                builder.append("&token=").append(EasyStorer.get("apiToken",""))
            }


            if (!builder.contains("platform=")) {
                builder.append("&platform=").append("app")
            }

            if (!builder.contains("app_version=")) {
                builder.append("&app_version=").append(AppUtils.getAppVersionName())
            }


            url = builder.toString()
        }
    }


    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the fragment reloads url and discards in-page
        // navigation.
        binding.webView.loadUrl(url)
    }

    override fun onResume() {
        super.onResume()
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT. Reassigning the params makes the WebView lay
        // out again at its content height.
        binding.webView.layoutParams = binding.webView.layoutParams.apply {
            height = -2
        }
    }
}
