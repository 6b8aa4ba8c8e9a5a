/*
 * Hosts a web page in a WebView under a title bar that a server-side menu config restyles. The
 * static forward first fetches that config for the URL and either opens this screen or hands off
 * to TitleWebView2Activity. initView builds the final URL from the intent extras and loads it.
 * Each page start and finish calls getTopMenu again, and setStatusTitleBar applies the theme,
 * title visibility and menu buttons from each response. Two values carry state between these
 * steps: isObtainWebTitle, set by the intent and then by the theme, which decides what
 * showWebTitle displays, and the linearMenu row, which is cleared and rebuilt on every response.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityActivityWebBinding
import cn.ixvoro.ixvaren.dialog.PermissionNotificationDialog
import cn.ixvoro.ixvaren.rpc.CommonParamInterceptor
import cn.ixvoro.ixvaren.rpc.dto.WebViewMenuBean
import cn.ixvoro.ixvaren.rpc.request.ActivityApi
import cn.ixvoro.ixvaren.ui.activity.BaseWebViewActivity
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.brimetec.chat.kit.utils.ConversationUtil

import coil.Coil
import coil.request.ImageRequest

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.example.playlive.dialog.TipsDialog
import com.gyf.immersionbar.ktx.setFitsSystemWindows
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.WebView

import kotlinx.coroutines.launch

class TitleWebViewActivity : BaseWebViewActivity<ActivityActivityWebBinding>() {

    companion object {

        fun forward(
            context: Context,
            url: String?,
            title: String?,
            isDownload: Boolean?,
            isHideWebTitle: Boolean = false,
            isObtainWebTitle: Boolean = true,
        ) {
            // A null or empty URL opens nothing and sends no request.
            if (url.isNullOrEmpty()) {
                return
            }
            //是否为全屏沉浸式
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity == null) {
                return
            }
            // The request is tied to the top activity's lifecycle, not to context, so that
            // activity must implement LifecycleOwner.
            EasyHttp.post(topActivity as LifecycleOwner)
                .api(ActivityApi.getTopMenu(url))
                .request(object : OnHttpListener<AppResponse<WebViewMenuBean?>> {
                    override fun onHttpSuccess(result: AppResponse<WebViewMenuBean?>) {
                        // Only a non-immersive theme routes to TitleWebView2Activity. The if/else
                        // yields Unit, so the elvis branch runs only when data or theme is null.
                        result.data?.theme?.run {
                            if (isImmersiveTitleBar) {
                                forwardInner(context, url, title, isDownload, isHideWebTitle, isObtainWebTitle)
                            } else {
                                TitleWebView2Activity.forward(context, url, title, isDownload, isHideWebTitle, isObtainWebTitle)
                            }
                        } ?: forwardInner(context, url, title, isDownload, isHideWebTitle, isObtainWebTitle)
                    }

                    // A failed config request still opens the page here, with default styling.
                    override fun onHttpFail(e: Exception) {
                        forwardInner(context, url, title, isDownload, isHideWebTitle, isObtainWebTitle)
                    }
                })
        }

        private fun forwardInner(
            context: Context, url: String?, title: String?, isDownload: Boolean?, isHideWebTitle: Boolean,
            isObtainWebTitle: Boolean
        ) {
            val intent = Intent(context, TitleWebViewActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("TITLE", title)
            intent.putExtra("DOWNLOAD", isDownload)
            intent.putExtra("isHideWebTitle", isHideWebTitle)
            intent.putExtra("isObtainWebTitle", isObtainWebTitle)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android throws.
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    /**
     * url
     */
    private var url = ""

    /**
     * 是否下载
     */
    private var isDownload = false

    /**
     * Whether the title text follows the page's own title; setStatusTitleBar overwrites it with
     * the theme's titleStatus.
     */
    private var isObtainWebTitle: Boolean = true

    /**
     * 是否隐藏基础title
     */
    private var isHideWebTitle: Boolean = false

    /**
     * Created only when storage permission is missing, and dismissed from either permission
     * callback.
     */
    private var permissionInstructionDialog: PermissionNotificationDialog? = null

    override fun initBind() {
        setBinding(ActivityActivityWebBinding.inflate(inflater))
    }

    override val webView: WebView
        get() = binding.webView

    override fun initView() {
        super.initView()
        layoutTitleBar = binding.layoutTitleBar
        layoutVideo = binding.flVideo
        intent?.apply {
            url = getStringExtra("URL") ?: ""
            val sb = StringBuilder(url)
            if (!url.contains("?")) {
                sb.append("?")
            } else {
                sb.append("&")
            }
            if (!sb.contains("platform=")) {
                sb.append("platform=app")
            }
            if (!sb.contains("app_version=")) {
                sb.append("&app_version=")
                sb.append(AppUtils.getAppVersionName())
            }
            if (!sb.contains("token=") && StringUtil.isApiHost(url)) {
                sb.append("&token=")
                sb.append(CommonParamInterceptor.Companion.getApiToken())
            }
            // The title from the extras shows only until showWebTitle runs for the first page
            // title.
            binding.txtTitle.text = getStringExtra("TITLE")
            isDownload = getBooleanExtra("DOWNLOAD", false)
            isHideWebTitle = getBooleanExtra("isHideWebTitle", false)
            isObtainWebTitle = getBooleanExtra("isObtainWebTitle", true)
            // A negative top margin equal to the title bar height slides the WebView up under the
            // bar.
            if (isHideWebTitle) {
                (binding.webView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                    topMargin = -getDimensionPixelSize(R.dimen.title_bar_height)
                    binding.webView.layoutParams = this
                }
            }
            binding.webView.loadUrl(sb.toString())
        }
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        // Storage permission is requested up front only for pages opened with the download flag.
        if (isDownload) {
            permission()
        }
    }

    override fun initData() {
        super.initData()
        // Each received title refreshes the bar text and toggles the long-press hint. The hint is
        // shown only when the title contains "海报".
        binding.webView.webChromeClient = object : MyWebChromeClient() {
            override fun onReceivedTitle(wv: WebView?, title: String?) {
                super.onReceivedTitle(wv, title)
                showWebTitle()
                //长按出现提示
                binding.frameLongClickHint.visibility = if (title?.contains("海报") == true) View.VISIBLE else View.GONE
            }
        }
        binding.webView.webViewClient = object : MyWebViewClient() {
            // getTopMenu fires at both page start and page finish, so each navigation sends two
            // config requests. setStatusTitleBar clears the menu row first, so the second reply
            // replaces the first.
            override fun onPageStarted(wv: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(wv, url, bitmap)
                //获取顶部导航
                getTopMenu()
            }

            override fun onPageFinished(wv: WebView, url: String) {
                super.onPageFinished(wv, url)
                //获取顶部导航
                getTopMenu()
            }
        }
    }

    fun showWebTitle() {
        // When title fetching is off, the bar is blanked, including any title passed in the
        // intent. When it is on, the text changes only if StringUtil.isShowWebTitle accepts the
        // page title. "微步计时" is shortened to "微步".
        if (isObtainWebTitle) {
            if (StringUtil.isShowWebTitle(webView.title)) {
                binding.txtTitle.text = (if (webView.title == "微步计时") "微步" else webView.title)
            }
        } else {
            binding.txtTitle.text = ""
        }
    }

    fun permission() {
        // Android 13 and later replaces the broad storage permissions with READ_MEDIA_IMAGES.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Permission.READ_MEDIA_IMAGES)
        } else {
            listOf(Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE)
        }

        if (!XXPermissions.isGranted(getActivity(), permissions)) {
            permissionInstructionDialog = PermissionNotificationDialog(this)
            XXPermissions.with(this)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    // A partial grant closes the explanation dialog without a toast.
                    override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                        permissionInstructionDialog?.dismiss()
                        if (!allGranted) {
                            return
                        }
                        toast("获取存储权限成功")
                    }

                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                        permissionInstructionDialog?.dismiss()
                        if (doNotAskAgain) {
                            toast("被永久拒绝授权，请手动授予存储权限")
                        } else {
                            toast("获取存储权限失败")
                        }
                    }
                })
            // The explanation dialog is shown after the system request is started and stays on
            // screen until a callback dismisses it.
            permissionInstructionDialog?.setData("存储权限使用说明:\n为了保存文件，请允许获取存储权限")
            permissionInstructionDialog?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The stored int defaults to 150 when absent. Only the value 200 shows the "付款完成" dialog
        // and reloads the page. Writing 1 back keeps the dialog from repeating on later resumes.
        val isPayId = MMKV.defaultMMKV().decodeInt("is_pad_id", 150)
        if (isPayId == 200) {
            TipsDialog.Builder(this).setIcon(TipsDialog.ICON_FINISH).setMessage("付款完成").show()
            binding.webView.reload()
            MMKV.defaultMMKV().encode("is_pad_id", 1)
        }
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.transparent
    }

    fun getTopMenu() {
        // Uses the WebView's current URL, which can differ from the launch URL after in-page
        // navigation. The proxy passes results on to the activity's onHttpListener as well.
        EasyHttp.post(this)
            .api(ActivityApi.getTopMenu(binding.webView.url))
            .request(object : HttpCallbackProxy<AppResponse<WebViewMenuBean?>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<WebViewMenuBean?>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let { topMenuBean ->
                        kotlin.runCatching {
                            setStatusTitleBar(topMenuBean)
                        }.onFailure {
                            BuglyUtil.uploadException(it)
                        }
                    }
                }
            })
    }

    private fun setStatusTitleBar(webViewMenu: WebViewMenuBean) {
        webViewMenu.theme?.apply {
            isObtainWebTitle = titleStatus
            showWebTitle()
            if (backIconUrl.isNotNullOrEmpty()) {
                val btnBack = binding.btnBack
                Coil.imageLoader(btnBack.context)
                    .enqueue(ImageRequest.Builder(btnBack.context).data(backIconUrl).target(btnBack).build())
            }
            if (titleColor.isNotNullOrEmpty()) {
                binding.txtTitle.setTextColor(Color.parseColor(titleColor))
            }
            // Inside this block, isStatusBarDarkFont is the theme's property, not this activity's
            // override, which always returns false.
            BarUtils.setStatusBarLightMode(getActivity(), isStatusBarDarkFont)
            if (isImmersiveTitleBar) {
                BarUtils.setStatusBarColor(getActivity(), Color.TRANSPARENT)
                binding.layoutTitleBar.background = null
            } else {
                // The bitmap is applied inside lifecycleScope, so it runs on the main thread and
                // is dropped once the activity is destroyed. A null bitmap leaves the old
                // background.
                ImageUtil.loadImage(statusBarBgUrl) {
                    lifecycleScope.launch {
                        val bitmap = it
                        if (bitmap != null) {
                            binding.layoutTitleBar.background = BitmapDrawable(this@TitleWebViewActivity.resources, bitmap)
                        }
                    }
                }
                // 按屏幕密度调整网页顶部边距
                val webViewLayoutParams = binding.webView.layoutParams as ViewGroup.MarginLayoutParams
                // Screens with density below 3.5 get a positive margin: dp_5 when the web block is
                // on or the title is hidden, otherwise dp_50. Denser screens get -dp_55 in the
                // first case and dp_50 otherwise. For example, density 3.0 with a hidden title
                // gives dp_5.
                webViewLayoutParams.topMargin = if (ScreenUtils.getScreenDensity() < 3.5f)
                    resources.getDimensionPixelSize(
                        if (webBlockStatus || isHideWebTitle)
                            R.dimen.dp_5
                        else
                            R.dimen.dp_50
                    )
                else if (webBlockStatus || isHideWebTitle)
                    -resources.getDimensionPixelSize(R.dimen.dp_55)
                else
                    resources.getDimensionPixelSize(R.dimen.dp_50)
                binding.webView.layoutParams = webViewLayoutParams
                this@TitleWebViewActivity.setFitsSystemWindows()
                val layoutParams = binding.layoutTitle.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                binding.layoutTitle.layoutParams = layoutParams
            }
        }
        val menu_icon_width = getDimensionPixelSize(R.dimen.dp_40)
        val menu_icon_margin = getDimensionPixelSize(R.dimen.dp_10)
        // Clearing first keeps repeated config replies from stacking duplicate buttons.
        binding.linearMenu.removeAllViews()
        webViewMenu.menu?.forEach { menuBean ->
            binding.linearMenu.addView(ImageButton(getMyContext()).apply {
                background = null
                setPadding(menu_icon_margin, menu_icon_margin, menu_icon_margin, menu_icon_margin)
                scaleType = ImageView.ScaleType.CENTER_CROP
                Coil.imageLoader(context)
                    .enqueue(ImageRequest.Builder(context).data(menuBean.menu_icon).target(this).build())
                setOnClickListener {
                    // Menu types other than "chat", "share" and "redirect" get a button that does
                    // nothing when tapped.
                    when (menuBean.menu_type) {
                        "chat" -> {
                            ConversationUtil.toChat(menuBean.im_id, menuBean.chat_type)
                        }

                        "share" -> {
                            toShare()
                        }

                        "redirect" -> {
                            // Redirects go back through forward, so the target URL has its own
                            // config fetched, with the web title hidden.
                            forward(getActivity(), menuBean.url, menuBean.title, false, true)
                        }
                    }
                }
                // Icons are tinted with the title colour only under a non-immersive theme that has
                // a colour set. Immersive themes keep the icons' own colours.
                if (webViewMenu.theme != null && !webViewMenu.theme!!.isImmersiveTitleBar && !webViewMenu.theme!!.titleColor.isNullOrEmpty()) {
                    imageTintList = ColorStateList.valueOf(Color.parseColor(webViewMenu.theme!!.titleColor))
                }
                if (menuBean.menu_type == "share") {
                    // If several share entries exist, the last one wins.
                    shareMenuBean = menuBean
                }
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, menu_icon_width))
        }
        (binding.txtTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Both title margins reserve one icon width per menu entry, and at least one, so the
            // centred title clears the button row. For example, three entries give 3 × dp_40 on
            // each side.
            marginStart = menu_icon_width * webViewMenu.menu?.size!!.coerceAtLeast(1)
            marginEnd = menu_icon_width * webViewMenu.menu?.size!!.coerceAtLeast(1)
            binding.txtTitle.layoutParams = this
        }
    }

    /**
     * Both hooks are fixed to false for this screen. The theme's status-bar font choice is applied
     * separately through BarUtils.
     */
    override fun isStatusBarDarkFont() = false

    override fun isStatus() = false
}
