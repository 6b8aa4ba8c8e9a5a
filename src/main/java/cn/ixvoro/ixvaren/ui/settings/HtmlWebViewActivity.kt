/*
 * Shows caller-supplied HTML with a given title in the Tencent SDK WebView. forward puts the HTML
 * and title into intent extras, and initView reads them back into fields. initData then sets up
 * the WebView, loads the HTML and sets the toolbar title. initView must fill the fields before
 * initData reads them; otherwise the empty defaults are shown.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import cn.ixvoro.ixvaren.databinding.ActivityHtmlWebViewBinding
import cn.ixvoro.ixvaren.ui.match.MatchPackageDetailFragment

import com.dortaza.androidbasic.base.MyActivity
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings

class HtmlWebViewActivity : MyActivity<ActivityHtmlWebViewBinding>() {
    /**
     * This becomes null when the HTML_CONTENT extra is absent, and then initData loads nothing.
     */
    private var htmlContent: String? = ""
    private var title: String? = ""
    override fun initBind() {
        setBinding(ActivityHtmlWebViewBinding.inflate(inflater))
    }

    override fun initData() {
        super.initData()
        binding.webView.webChromeClient = WebChromeClient()
        binding.webView.webViewClient = MatchPackageDetailFragment.MyWebViewClient()
        val webSettings: WebSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        // With wide viewport and overview mode turned off, the page lays out at device width
        // instead of a zoomed-out page width.
        webSettings.useWideViewPort = false
        webSettings.loadWithOverviewMode = false
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // Appends a script that scales every image to the page width
        htmlContent?.let {
            // With a null base URL, relative links in the HTML have nothing to resolve against.
            // The script sits at the end of the markup, so it runs after the img elements exist.
            binding.webView.loadDataWithBaseURL(
                    null,
                    "${
                        it
                    }<script type=\"text/javascript\">var imgArr = document.getElementsByTagName('img');" +
                            "for(var i = 0; i < imgArr.length; i++) {" +
                            "imgArr[i].style.width = '100%';" +
                            "imgArr[i].style.height = 'auto';" +
                            "}</script>", "text/html", "UTF-8", null
                )
        }
        binding.title.title = title
    }

    override fun initView() {
        val it = intent
        if (it != null) {
            // A missing extra yields null here and replaces the empty-string default.
            htmlContent = it.getStringExtra("HTML_CONTENT")
            this.title = it.getStringExtra("TITLE")
        }
    }

    companion object {
        /**
         * Starts this screen from any AppCompatActivity. The extra keys must match the ones
         * initView reads.
         */
        fun forward(activity: AppCompatActivity, htmlContent: String?, title: String?) {
            val intent = Intent(activity, HtmlWebViewActivity::class.java)
            intent.putExtra("HTML_CONTENT", htmlContent)
            intent.putExtra("TITLE", title)
            activity.startActivity(intent)
        }
    }
}
