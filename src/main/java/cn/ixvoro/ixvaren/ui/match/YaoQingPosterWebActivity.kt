/*
 * Shows a web poster page for a game inside a WebView and lets the user share images from it.
 * forward packs gameId and id into the intent, initView reads them back into fields, and initData
 * sets up the WebView, adds a long-press handler that opens ShareDialog for image hits, then loads
 * a URL built from those ids plus the stored api token and app version. Page navigation is only
 * logged, with query strings cut off. onDestroy clears the cache and then destroys the WebView.
 */
package cn.ixvoro.ixvaren.ui.match

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import cn.ixvoro.ixvaren.databinding.ActivityYaoQingPosterWebBinding
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import com.blankj.utilcode.util.AppUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.example.playlive.net.ApiClient
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

class YaoQingPosterWebActivity : MyActivity<ActivityYaoQingPosterWebBinding>() {

    private lateinit var url:String
    private var gameId = 0

    private var id = 0

    companion object {
        /**
         * The nullable ids are put into the extras as boxed values, and a null one is read back by
         * getIntExtra in initView as the default 0.
         */
        fun forward(activity: AppCompatActivity, gameId: Int?, id: Int?) {
            val intent = Intent(activity, YaoQingPosterWebActivity::class.java)
            intent.putExtra("gameId", gameId)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initBind() {
        setBinding(ActivityYaoQingPosterWebBinding.inflate(layoutInflater))
    }

    override fun initView() {
        intent?.let {
            gameId = it.getIntExtra("gameId", 0)
            id = it.getIntExtra("id", 0)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        super.initData()
        // The client and settings are set before the loadUrl call at the end, so the first page
        // load already uses them. Returning the super result leaves URL loading inside the WebView
        // unchanged, and the override only adds logging.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                // The query part carries the api token and is kept out of the log
                Timber.i("shouldOverrideUrlLoading: %s", request?.url.toString().substringBefore("?"));
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onPageStarted(webView: WebView, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, url, bitmap)
                Timber.i("onPageStarted: ${url?.substringBefore("?")}")
            }

            override fun onPageFinished(webView: WebView, url: String?) {
                super.onPageFinished(webView, url)
                Timber.i("onPageFinished: ${url?.substringBefore("?")}")
            }
        }
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.defaultTextEncodingName = "utf-8"
        settings.loadWithOverviewMode = true
        settings.builtInZoomControls = false
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(true)
        settings.allowContentAccess = true
        settings.setAllowFileAccessFromFileURLs(true)
        settings.setAllowUniversalAccessFromFileURLs(true)
        settings.useWideViewPort = true

        // The long press is consumed (true) only when the hit is an image whose src is inline
        // base64 data or starts with http. Every other press returns false, so the default
        // handling goes on; data.extra is the image src handed to ShareDialog.
        binding.webView.setOnLongClickListener { view: View ->
            val data: WebView.HitTestResult = binding.webView.hitTestResult
            if (data.type == WebView.HitTestResult.IMAGE_TYPE || data.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // Only base64 images or http(s) image links can be shared
                val extra = data.extra
                if (extra?.contains("base64,") != true && extra?.startsWith("http") != true) {
                    return@setOnLongClickListener false
                }
                val shareDataEntity = ShareDataEntity().apply {
                    imageBase64OrUrl = data.extra
                    photo = true
                }
                val shareType: ArrayList<ShareEnum> = arrayListOf(
                    ShareEnum.微信好友,
                    ShareEnum.朋友圈, ShareEnum.保存相册
                )
                ShareDialog(this, shareDataEntity, shareType).show()
                return@setOnLongClickListener true
            }
            false
        }
        // With gameId 5 and id 7 the query starts game_id=5&id=7&type=1&platform=app, followed by
        // the token saved under apiToken (empty if none) and the app version name. The ids come
        // from initView, so they stay 0 if it has not run.
        val hope = ApiClient.HOST + "web/ixvaren/#/pagesA/pages/poster/poster?game_id=$gameId&id=$id&type=1&platform=app&token=" +
                EasyStorer.get("apiToken", "") + "&app_version=" + AppUtils.getAppVersionName()
        url = hope
        binding.webView.loadUrl(hope)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cache is cleared before destroy because the WebView cannot be used once destroyed.
        binding.webView.clearCache(true)
        binding.webView.destroy()
    }
}
