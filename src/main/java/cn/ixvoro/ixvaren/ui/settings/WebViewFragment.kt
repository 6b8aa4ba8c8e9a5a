/*
 * Shows a block of HTML, passed in as an argument, inside a WebView from the com.tencent.smtt SDK,
 * with a script appended so images fit the page width. instance packs htmlContent and title into
 * the arguments, and initViews copies them into fields. initData then configures the WebView and
 * loads the content, and refreshData loads the same content again.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.os.Bundle
import android.view.LayoutInflater

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentWebView2Binding
import cn.ixvoro.ixvaren.ui.match.MatchPackageDetailFragment

import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings

class WebViewFragment :
    BaseBindingViewFragment<FragmentWebView2Binding>(R.layout.fragment_web_view2) {
    /**
     * Starts as an empty string. It becomes null if the arguments lack the key, and then initData
     * and refreshData skip loading.
     */
    private var htmlContent: String? = ""
    private var title: String? = ""

    companion object {

        fun instance(
            htmlContent: String?,
            title: String? = null
        ): WebViewFragment {
            var bundle = Bundle()
            // These keys must match the ones read in initViews.
            bundle.putString("htmlContent", htmlContent)
            bundle.putString("TITLE", title)
            var fragment = WebViewFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun initBinding(layoutInflater: LayoutInflater): FragmentWebView2Binding {
        return FragmentWebView2Binding.inflate(layoutInflater)
    }

    override fun initViews() {
        arguments?.let {
            htmlContent = it.getString("htmlContent")
            title = it.getString("TITLE")
        }
    }

    override fun initData() {
        super.initData()
        binding.webView.webChromeClient = WebChromeClient()
        // Reuses the page client defined in MatchPackageDetailFragment.
        binding.webView.webViewClient = MatchPackageDetailFragment.MyWebViewClient()
        binding.webView.settings.apply {
            javaScriptEnabled = true
            useWideViewPort = false
            loadWithOverviewMode = false
            // Wide viewport and overview mode are turned off and SINGLE_COLUMN layout is used, so
            // the page is not zoomed out to fit a wide layout.
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }
        // With a null base URL, relative links in the HTML have no base. The appended script runs
        // after the content and sets every img to full width with auto height, so a 1200px-wide
        // image shrinks to the view width and keeps its ratio.
        htmlContent?.let {
            //增加自适应宽高样式
            binding.webView.loadDataWithBaseURL(
                null,
                it + "<script type=\"text/javascript\">var imgArr = document.getElementsByTagName('img');" +
                        "for(var i = 0; i < imgArr.length; i++) {" +
                        "imgArr[i].style.width = '100%';" +
                        "imgArr[i].style.height = 'auto';" +
                        "}</script>",
                "text/html",
                "UTF-8",
                null
            )
        }
    }

    /**
     * Reloads the stored htmlContent without reading the arguments again, so it shows only what
     * initViews saved.
     */
    fun refreshData() {
        htmlContent?.let {
            //增加自适应宽高样式
            binding.webView.loadDataWithBaseURL(
                null,
                it + "<script type=\"text/javascript\">var imgArr = document.getElementsByTagName('img');" +
                        "for(var i = 0; i < imgArr.length; i++) {" +
                        "imgArr[i].style.width = '100%';" +
                        "imgArr[i].style.height = 'auto';" +
                        "}</script>",
                "text/html",
                "UTF-8",
                null
            )
        }
    }

}
