/*
 * Shows a signup's running page in a Tencent X5 WebView and lets the user share it. initView
 * resolves the signup id, builds the page address from it, configures and loads the WebView, and
 * wires the title bar so that left goes back and right opens a share dialog. initData downloads
 * the cover image in the background and turns it into thumbnail bytes, and the share dialog picks
 * these up later through the shared byteArray field. Back handling walks the WebView history
 * before leaving the screen.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.BuildConfig
import cn.ixvoro.ixvaren.databinding.ActivityRunViewOfflineBinding
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.utils.WxShareUtil
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.util.ImageUtil
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

class OfflineRunViewActivity : MyActivity<ActivityRunViewOfflineBinding>() {
    private var wxShareUtil: WxShareUtil? = null
    private var title: String? = null
    private var signupName = ""
    /**
     * Starts at 0; initView replaces it with the stored MMKV value and then with the intent extra
     * if one is present.
     */
    private var signupId = 0
    private var coverImageUrl: String? = ""
    /**
     * Thumbnail bytes for WeChat sharing. They stay null until the image callback in initData sets
     * them.
     */
    private var byteArray: ByteArray? = null
    private var url: String = ""
    /**
     * The loaded url plus a share flag, used only as the link in the share dialog.
     */
    private var urlToShare: String = ""
    private var gameId: String? = null

    override fun initBind() {
        binding = ActivityRunViewOfflineBinding.inflate(inflater)
    }

    override fun initView() {
        wxShareUtil = WxShareUtil()
        // The stored value is the fallback when the intent has no "signupId" extra, and 0 is used
        // if neither exists.
        signupId = MMKV.defaultMMKV().getInt("signupId", 0)
        intent?.also {
            title = it.getStringExtra("titleName")
            // A missing extra becomes an empty string, so the share description then starts with a
            // space.
            signupName = it.getStringExtra("signupName") ?: ""
            signupId = it.getIntExtra("signupId", signupId)
            coverImageUrl = it.getStringExtra("imageUrl")
            gameId = it.getStringExtra("gameId")
        }
        // The build flag chooses the test host or the production host. Both append the id, so
        // signupId 42 ends in "?sign_id=42".
        url = when {
            BuildConfig.TEST_API -> {
                "http://livetest.app.example/live/pages/share/index?sign_id=${signupId}"
            }
            else -> {
                "https://live.app.example/live/pages/share/index?sign_id=${signupId}"
            }
        }
        // The url already has a query, so the flag is joined with "&", for example
        // "...sign_id=42&share=toshare".
        urlToShare = "$url&share=toshare"

        // The page needs JavaScript, DOM storage and a database, while file-URL access from pages
        // stays off.
        binding.offlineH5.settings.run {
            javaScriptEnabled = true
            domStorageEnabled = true
            defaultTextEncodingName = "utf-8"
            loadWithOverviewMode = true
            builtInZoomControls = false
            databaseEnabled = true
            setAppCacheEnabled(true)
            allowContentAccess = true
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            useWideViewPort = true
        }
        binding.offlineH5.apply {
            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                // The title is applied only once a page has finished loading, and it is null if
                // the "titleName" extra was absent.
                override fun onPageFinished(webView: WebView, url: String?) {
                    super.onPageFinished(webView, url)
                    Timber.i(url)
                    intent?.also {
                        // Use the activity's title, not the page title of the WebView receiver
                        binding.titleBar.title = this@OfflineRunViewActivity.title
                    }
                }

                override fun onReceivedError(
                    webView: WebView,
                    errorCode: Int,
                    description: String,
                    failingUrl: String
                ) {
                    // A load error is surfaced only as a long toast of the WebView's description.
                    toastLong(description)
                }
            }
            // The page loads only after both clients are set, so the first page also reaches
            // onPageFinished and onReceivedError.
            loadUrl(this@OfflineRunViewActivity.url)
        }
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // This routes through onBackPressed, so the arrow steps back through page history
                // first.
                onBackPressed()
            }

            override fun onRightClick(titleBar: TitleBar) {
                // The share entity collects the shared link, the activity title, the signup name,
                // the cover URL, the thumbnail bytes and the game id.
                val shareDataBean = ShareDataEntity()
                shareDataBean.url = urlToShare
                shareDataBean.title = title
                shareDataBean.desc = "$signupName 跑步数据"
                shareDataBean.imageUrl = coverImageUrl
                // This can still be null if the user taps share before the image work in initData
                // has finished.
                shareDataBean.wxThumbData = byteArray
                shareDataBean.gameId = gameId
                // The dialog offers three targets: WeChat friend, Moments and in-app.
                ShareDialog(
                    activity.run { this as FragmentActivity },
                    shareDataBean, mutableListOf(
                        ShareEnum.微信好友,
                        ShareEnum.朋友圈,
                        ShareEnum.站内
                    )
                ).show()
            }
        })
    }

    override fun initData() {
        super.initData()
        // The work runs on the IO dispatcher after a 500 ms delay, so the thumbnail is not ready
        // right after the screen opens.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(500)
            // The bitmap is scaled to 300 by 400 and then compressed with the value 64. A null
            // bitmap or a null scale result leaves byteArray unchanged.
            ImageUtil.loadImage(coverImageUrl) {
                it?.also { itXX ->
                    WxShareUtil.scaleTo(
                        itXX,
                        300,
                        400
                    )?.also { itX ->
                        byteArray = WxShareUtil().compressBitmap(itX, 64)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // Back navigation steps through WebView history and leaves the activity only when no
        // history remains.
        if (binding.offlineH5.canGoBack()) {
            binding.offlineH5.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed here and sent through the same history-aware path as the
        // title-bar arrow.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
