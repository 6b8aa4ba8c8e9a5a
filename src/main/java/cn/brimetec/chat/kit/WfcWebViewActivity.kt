/*
 * Hosts one WebView as the whole screen. loadUrl packs a title and URL into the intent, and
 * onCreate reads them back. Back presses walk the page history first, and the WebView is destroyed
 * with the activity.
 */
package cn.brimetec.chat.kit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows a web page from a chat link, titled with the link's title.
 */
class WfcWebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // Links inside the page open here, not in a browser.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // With no title extra the title is null; with no url extra the page stays blank.
        title = intent.getStringExtra("title")
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun loadUrl(context: Context, title: String?, url: String?) {
            val intent = Intent(context, WfcWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs the new-task flag.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
