/*
 * Hosts one web page and opens TeamInvitePosterDialog when the user long-presses an image in it.
 * initView copies the URL and title extras into fields and can move the WebView up over the title
 * bar. initData then sets up the WebView client, settings and long-press handler before loading
 * that URL, so it relies on initView having run first. The back key and back presses step through
 * the page history before leaving, and onDestroy clears the cache and destroys the WebView.
 */
package cn.ixvoro.ixvaren.ui.league

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityWebImageBinding
import cn.ixvoro.ixvaren.dialog.team.TeamInvitePosterDialog
import com.dortaza.androidbasic.base.MyActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.res.getDimensionPixelSize
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebView.HitTestResult
import com.tencent.smtt.sdk.WebViewClient
import timber.log.Timber

/**
 * 网页浏览，长按图片弹出海报对话框
 */
class WebImageActivity : MyActivity<ActivityWebImageBinding>() {

    override fun initBind() {
        binding = ActivityWebImageBinding.inflate(inflater)
    }

    private var url: String? = ""
    private var title: String? = ""

    companion object {
        /**
         * Carries the address and title as the URL and TITLE extras that initView reads back.
         * Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
         * is not an Activity, such as an application context, so the flag is set only in that
         * case.
         */
        fun forward(context: Context, url: String?, title: String?) {
            val intent = Intent(context, WebImageActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TITLE", title)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes the back key while the WebView has history, so a press goes back one page
        // instead of finishing the activity. With no history, the key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // Applies the same history rule to back presses that arrive here rather than through
        // onKeyDown.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()

        // The client only logs and defers to the default behaviour, so the WebView still handles
        // navigation itself.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                webResourceRequest: WebResourceRequest?
            ): Boolean {
                Timber.i("shouldOverrideUrlLoading: " + webResourceRequest?.url)
                return super.shouldOverrideUrlLoading(webView, webResourceRequest)
            }

            override fun onPageStarted(webView: WebView?, str: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, str, bitmap)
                Timber.i("onPageStarted: $str")
            }

            override fun onPageFinished(webView: WebView?, url: String?) {
                super.onPageFinished(webView, url)
                Timber.i("onPageFinished: $url")
            }
        }

        val activity = this
        binding.webView.settings.run {
            javaScriptEnabled = true
            // {本地存储}
            domStorageEnabled = true
            // {设置成utf-8}
            defaultTextEncodingName = "utf-8"
            loadWithOverviewMode = true
            builtInZoomControls = false
            databaseEnabled = true
            setAppCacheEnabled(true)
            //设置是否允许webview访问content url
            allowContentAccess = true
            //设置是否允许通过file url加载的Javascript读取其他的本地文件
            setAllowFileAccessFromFileURLs(true)
            //是否允许通过file url加载的Javascript读取全部资源(包括文件,http,https)
            setAllowUniversalAccessFromFileURLs(true)
            useWideViewPort = true
        }
        // 长按 base64 或网络图片时弹出海报对话框
        binding.webView.setOnLongClickListener { v: View? ->
            val result = binding.webView.hitTestResult
            // For these hit types, extra holds the image address. A data URI such as
            // data:image/png;base64,... passes the contains check and an address starting with
            // http passes the prefix check, while any other value, including null, falls through
            // to false.
            if (result.type == HitTestResult.IMAGE_TYPE || result.type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                if (result.extra?.contains("base64,") == true || result.extra?.startsWith("http") == true) {
                    TeamInvitePosterDialog(activity, result.extra).show()
                    // Returning true consumes the long press, so the WebView skips its own
                    // long-press handling; the false below lets it run.
                    return@setOnLongClickListener true
                }
            }
            false
        }

        // url is null when the URL extra was absent; then nothing is loaded, but the title is
        // still set.
        url?.let { binding.webView.loadUrl(it) }
        binding.title.setTitle(title)
    }


    override fun initView() {
        intent?.let {
            url = it.getStringExtra("URL")
            title = it.getStringExtra("TITLE")

            // With isHideWebTitle true, the WebView gets a negative top margin equal to the title
            // bar height, so it is drawn over the bar's space. If that dimension resolves to 144
            // px, topMargin becomes -144. Layout params that are not MarginLayoutParams are left
            // unchanged.
            if (it.getBooleanExtra("isHideWebTitle", false)) {
                val layoutParams: ViewGroup.MarginLayoutParams? =
                    (binding.webView.layoutParams as? ViewGroup.MarginLayoutParams)
                layoutParams?.let { la ->
                    la.topMargin =
                        -getDimensionPixelSize(this, R.dimen.title_bar_height)
                    binding.webView.layoutParams = la
                }
            }
        }
    }

    fun permission() {
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mutableListOf(
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            mutableListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        if (!XXPermissions.isGranted(activity, hasPermission)) {
            XXPermissions.with(this)
                // 申请多个权限
                .permission(hasPermission)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        if (all) {
                            toast("获取存储权限成功")
                        }
                    }

                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        if (never) {
                            toast("被永久拒绝授权，请手动授予存储权限")
                        } else {
                            toast("获取存储权限失败")
                        }
                    }
                })
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // clearCache(true) also removes cached files on disk, and destroy releases the WebView,
        // which must not be used afterwards.
        binding.webView.clearCache(true)
        binding.webView.destroy()
    }

}
