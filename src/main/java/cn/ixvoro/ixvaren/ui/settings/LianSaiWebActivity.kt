/*
 * An activity that shows a web page in a Tencent X5 WebView, with a title bar whose right-hand
 * view opens a share dialog. forward packs the URL and display flags into an intent. initView
 * reads them back and adds platform, app version and, for API hosts, a token as query parameters.
 * initData loads the resulting url, so it only gets the decorated address if initView has already
 * run. Each finished page is checked for league addresses to fill the share data. File chooser
 * requests go to FilePickerAbilityVM, which also gets the activity results.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityLianSaiWebBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.helper.bridge.GameWebJsInterface
import cn.ixvoro.ixvaren.rpc.CommonParamInterceptor
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.WebJsInterfaceUtil
import cn.ixvoro.ixvaren.utils.viewmodel.WebMiddlePageAbilityVM
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.viewmodel.FilePickerAbilityVM
import com.dortaza.androidbasic.viewmodel.OverrideUrlViewModel
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.res.getDimensionPixelSize
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.io.Serializable
import kotlinx.coroutines.launch
import timber.log.Timber

class LianSaiWebActivity : MyActivity<ActivityLianSaiWebBinding>() {

    companion object {
        /**
         * Returns without starting anything when url is null or empty. The nullable Boolean goes
         * in as a Serializable, and initView reads a missing or null value back as false.
         */
        fun forward(
            context: Context, url: String?, title: String?, isFenXiang: Boolean?,
            isHideWebTitle: Boolean = false, isObtainWebTitle: Boolean = true
        ) {
            if (url.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, LianSaiWebActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TITLE", title)
            intent.putExtra("FENXIANG", isFenXiang as Serializable?)
            intent.putExtra("isHideWebTitle", isHideWebTitle)
            intent.putExtra("isObtainWebTitle", isObtainWebTitle)
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a context
            // that is not an Activity, such as the application.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Starts from the top activity, or the application context if there is none, with an empty
         * title and sharing turned on.
         */
        fun forward(url: String?) {
            forward(ActivityUtils.getTopActivity() ?: Utils.getApp(), url, "", true)
        }
    }

    /**
     * Created in initData and filled by onPageFinished. Its scene type and source id decide what
     * ShareDialog shares.
     */
    private var shareData: ShareDataEntity? = null
    private var isFenXiang = false
    private var isHideWebTitle = false
    /**
     * Holds the extra as decorated by initView. It stays empty until initView runs.
     */
    private var url: String = ""
    private var title: String? = ""

    private val filePickerAbilityVM: FilePickerAbilityVM by viewModels()
    private val webMiddlePageAbilityVM: WebMiddlePageAbilityVM by viewModels()
    private val overrideUrlViewModel: OverrideUrlViewModel by viewModels()

    private var isObtainWebTitle = true

    override fun initBind() {
        binding = ActivityLianSaiWebBinding.inflate(inflater)
    }

    /**
     * The back key walks back through the WebView history first and only falls through to the
     * default handling once there is no earlier page.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding!!.webView.canGoBack()) {
            binding!!.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Follows the same history-first rule; the webUtil bridge also calls it for
     * backToPreviousPage.
     */
    override fun onBackPressed() {
        if (binding!!.webView.canGoBack()) {
            binding!!.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun initData() {
        super.initData()
        shareData = ShareDataEntity()
        //region mywebview
        binding!!.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onReceivedTitle(wv: WebView?, title: String?) {
                // The page title replaces the bar title only when the caller allowed it and
                // StringUtil.isShowWebTitle accepts the text.
                if (isObtainWebTitle && StringUtil.isShowWebTitle(
                        title
                    )
                ) {
                    binding!!.title.title = title
                }
            }

            override fun onShowFileChooser(
                wv: WebView?,
                valueCallback: ValueCallback<Array<Uri?>?>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ): Boolean {
                Timber.tag("TAG").i("openFileChooser: %s", fileChooserParams?.mode)
                // Returning true tells the WebView the chooser is handled here. The view model
                // keeps the callback and answers it from the result passed in onActivityResult.
                filePickerAbilityVM.openFileChooseProcess(valueCallback, fileChooserParams)

                return true
            }
        })
        binding!!.webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                wv: WebView,
                request: WebResourceRequest
            ): Boolean {
                val next = request.url.toString()
                // The token value is masked before logging: "a?token=xyz&b=1" is logged as
                // "a?token=***&b=1".
                Timber.i("shouldOverrideUrlLoading: ${next.replace(Regex("token=[^&]*"), "token=***")}")
                // When the view model takes the URL, returning true stops the WebView from loading
                // it itself.
                if (overrideUrlViewModel.shouldOverrideUrlLoading(wv, next)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(wv, request)
            }


            override fun onPageStarted(wv: WebView?, url: String?, bitmap: Bitmap?) {
                super.onPageStarted(wv, url, bitmap)
                Timber.i("onPageStarted: ${url?.replace(Regex("token=[^&]*"), "token=***")}")
            }

            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                Timber.i("onPageFinished: ${url.replace(Regex("token=[^&]*"), "token=***")}")
                if (isObtainWebTitle && StringUtil.isShowWebTitle(
                        webView.title
                    )
                ) {
                    binding!!.title.title = webView.title
                }
                // For "x?league_zone_id=42.html&y=1", the text after the key is "42.html&y=1".
                // Cutting at "." and then at "&" leaves source id "42", with scene type 5.
                if (url.contains("league_zone_id=")) {
                    val split = url.split("league_zone_id=")[1]
                    shareData?.http_source_id = split.split(".")[0].split("&")[0].trim()
                    shareData?.http_scene_type = "5"
                    binding!!.title.rightTitle = "分享"
                } else if (url.contains("pages/league")) {
                    shareData?.http_scene_type = "4"
                    shareData?.http_source_id = null
                    binding!!.title.rightTitle = "分享"

                } else if (shareData?.http_scene_type == null) {
                    binding!!.title.rightTitle = ""
                }
                // 这里url进行处理中转页
                webMiddlePageAbilityVM.handleUrl(webView, url)

            }
        })
        val webSettings = binding!!.webView.settings
        // JavaScript must be on for the webUtil and gameNativeUtil bridges below to be reachable
        // from the page.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true // 打开本地缓存提供JS调用
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = false // 缩放配置
        webSettings.databaseEnabled = true
        webSettings.setAppCacheEnabled(true) // 设置缓存
        webSettings.setAllowContentAccess(true) //启用在WebView中加载网页上的内容访问
        // Pages loaded from file URLs may not read other files or cross-origin content.
        webSettings.setAllowFileAccessFromFileURLs(false)
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webSettings.useWideViewPort = true
        binding!!.webView.addJavascriptInterface(
            WebJsInterfaceUtil {
                // Launching on lifecycleScope runs onBackPressed on the main dispatcher instead of
                // the thread that makes the bridge call. Any message other than backToPreviousPage
                // is ignored.
                lifecycleScope.launch {
                    if (it == "backToPreviousPage") {
                        onBackPressed()
                    }
                }
            },
            "webUtil"
        )
        binding!!.webView.addJavascriptInterface(
            GameWebJsInterface(),
            "gameNativeUtil"
        )
        binding!!.webView.loadUrl(url)
        // The intent title shows first and may be replaced later by the web title callbacks.
        binding!!.title.title = title
        //endregion
    }

    override fun initView() {
        val intent = this.intent
        if (intent != null) {
            url = intent.getStringExtra("URL") ?: ""
            val urlSpan = StringBuilder(url)
            if (url.contains("?")) {
                urlSpan.append("&")
            } else {
                urlSpan.append("?")
            }
            if (!urlSpan.contains("platform=")) {
                urlSpan.append("platform=app")
            }
            if (!urlSpan.contains("app_version=")) {
                urlSpan.append("&app_version=")
                urlSpan.append(AppUtils.getAppVersionName())
            }
            // The token is added only when the address is an API host according to
            // StringUtil.isApiHost and has no token yet.
            if (!urlSpan.contains("token=") && StringUtil.isApiHost(url)) {
                urlSpan.append("&token=")
                urlSpan.append(CommonParamInterceptor.getApiToken())
            }
            url = urlSpan.toString()

            title = intent.getStringExtra("TITLE")
            isFenXiang = intent.getBooleanExtra("FENXIANG", false)
            isHideWebTitle = intent.getBooleanExtra("isHideWebTitle", false)
            isObtainWebTitle = intent.getBooleanExtra("isObtainWebTitle", true)
            // A negative top margin equal to the title bar height pulls the WebView up under the
            // title bar, so the web content covers it.
            if (isHideWebTitle) {
                val marginLayoutParams = binding!!.webView.getLayoutParams()
                if (marginLayoutParams is ViewGroup.MarginLayoutParams) {
                    marginLayoutParams.topMargin =
                        -getDimensionPixelSize(this, R.dimen.title_bar_height)
                    binding?.webView?.setLayoutParams(marginLayoutParams)
                }
            }
        }
        // The click opens the share dialog even when no right title has been set.
        binding!!.title.rightView.setOnClickListener { v: View? -> showShareDialog() }
    }

    override fun isStatusBarEnabled(): Boolean = false

    fun showShareDialog() {
        // This flag is set on every open, before the dialog receives the shared entity.
        shareData?.dataNeiBuHuoQu = true
        ShareDialog(
            this, shareData, mutableListOf(
                ShareEnum.微信好友, ShareEnum.朋友圈,
                ShareEnum.站内
            )
        ).show()
    }

    private fun share() {
        // From API 33 on, image reading uses READ_MEDIA_IMAGES; older versions ask for read and
        // write external storage.
        val permissions =
            if (Build.VERSION.SDK_INT >= 33) mutableListOf(Manifest.permission.READ_MEDIA_IMAGES)
            else mutableListOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        // 检查是否已获得存储权限
        if (XXPermissions.isGranted(getActivity(), permissions)) {
            showShareDialog()
        } else {
            val permissionInstructionDialog = PermissionNotificationDialog(this)
            // 未获得存储权限，请求存储权限
            XXPermissions.with(this).permission(permissions).request(object : OnPermissionCallback {
                // The explanation dialog is closed in both callbacks. The share dialog opens
                // whether or not permission was granted, and a toast appears only when all
                // permissions were granted.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    permissionInstructionDialog.dismiss()
                    if (all) {
                        toast("获取存储权限成功")
                    }
                    showShareDialog()
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    permissionInstructionDialog.dismiss()
                    if (never) {
                        toast("被永久拒绝授权，请手动授予存储权限")
                    } else {
                        toast("获取存储权限失败")
                    }
                    showShareDialog()
                }
            })
            // The explanation is shown alongside the system request so the user sees why storage
            // access is asked for.
            permissionInstructionDialog.setData("存储权限使用说明:\n为了分享功能正常使用，请允许获取存储权限")
            permissionInstructionDialog.show()
        }
    }

    //region 文件选择器
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed to the file picker view model after super, so a pending chooser
        // callback gets its answer.
        filePickerAbilityVM.onActivityResult(requestCode, resultCode, data)
    }
    //endregion

    //region mywebview
    override fun onDestroy() {
        // The cache is cleared and the WebView destroyed before super.onDestroy, while the binding
        // still holds the view.
        binding!!.webView.clearCache(true)
        binding!!.webView.destroy()
        super.onDestroy()
    }
    //endregion
}
