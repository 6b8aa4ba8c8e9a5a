/*
 * Shows a web page under a title bar that the server can restyle. forward packs the URL, title and
 * flags into an Intent. initView reads them, adds query parameters, and loads the page. Each time
 * a page starts and finishes, getTopMenu posts the current URL. A returned WebViewMenuBean then
 * restyles the status and title bars and rebuilds the menu buttons. isObtainWebTitle is set first
 * from the Intent and then from the server theme, and showWebTitle reads it. onResume watches a
 * stored MMKV value so it can confirm a payment once and reload.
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
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityActivityWeb2Binding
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

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.example.playlive.dialog.TipsDialog
import com.gyf.immersionbar.ktx.setFitsSystemWindows
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import com.tencent.mmkv.MMKV
import com.tencent.smtt.sdk.WebView

import kotlinx.coroutines.launch

/**
 * @describe 公共标题的webview
 */
class TitleWebView2Activity :
    BaseWebViewActivity<ActivityActivityWeb2Binding>() {
    /**
     * The raw "URL" extra; it is null when the Intent has no such extra.
     */
    private var url: String? = ""
    private var isHideWebTitle: Boolean = false
    /**
     * When true, showWebTitle copies the page title into the bar; when false, it clears the bar.
     * The Intent sets it first and the server theme's titleStatus later replaces it.
     */
    private var isObtainWebTitle: Boolean = true


    /**
     * 是否下载功能
     */
    private var isDownload = false

    /**
     * 权限使用说明
     */
    private var permissionInstructionDialog: PermissionNotificationDialog? = null

    override fun initBind() {
        binding = ActivityActivityWeb2Binding.inflate(inflater)
    }

    override val webView: WebView
        get() = binding.webView

     override fun initView() {
        super.initView()
        layoutTitleBar = binding!!.layoutTitleBar
        layoutVideo = binding!!.flVideo
        val intent = intent
        if (intent != null) {
            url = intent.getStringExtra("URL")
            val sb : StringBuilder = StringBuilder(url ?: "")
            if(url.isNullOrEmpty().not() && url!!.contains("?")){
                sb.append("&")
            }else{
                sb.append("?")
            }
            // An empty branch keeps a parameter the URL already carries. When the URL is empty,
            // the check is false, so the parameter is always appended.
            if(url.isNullOrEmpty().not() && sb.contains("platform=")){

            }else{
                sb.append("platform=app")
            }
            if(url.isNullOrEmpty().not() && sb.contains("app_version=")){

            }else{
                sb.append("&app_version=")
                sb.append(AppUtils.getAppVersionName())
            }
            // Kotlin's && binds tighter than ||. The token is skipped when the URL already has
            // "token=", or when StringUtil.isApiHost rejects it.
            if(url.isNullOrEmpty().not() && sb.contains("token=") || !StringUtil.isApiHost(url.orEmpty())){

            }else{
                sb.append("&token=")
                sb.append(CommonParamInterceptor.getApiToken())
            }
            // The Intent's title stays in the bar until showWebTitle or the server theme replaces
            // it.
            binding.txtTitle.text = intent.getStringExtra("TITLE")
            isDownload = intent.getBooleanExtra("DOWNLOAD", false)
            isHideWebTitle = intent.getBooleanExtra("isHideWebTitle",false)
            isObtainWebTitle = intent.getBooleanExtra("isObtainWebTitle",true)
            if(isHideWebTitle){
                var layoutParams =  webView.layoutParams
                if(layoutParams is MarginLayoutParams){
                    // A negative top margin equal to the title bar height moves the WebView up by
                    // that amount. It applies only when the params are MarginLayoutParams.
                    layoutParams.topMargin = -getDimensionPixelSize(R.dimen.title_bar_height)
                    webView.layoutParams = layoutParams
                }
            }
            webView.loadUrl(sb.toString())
        }
        binding.btnBack.setOnClickListener { v: View? -> onBackPressed() }

        // Storage permission is requested only when the Intent's "DOWNLOAD" flag is true.
        if (isDownload) {
            permission()
        }
    }

    override fun initData() {
        super.initData()

        // The chrome client is replaced by a subclass, and the super call keeps the base
        // behaviour. The long-press hint frame is shown only when the page title contains 海报.
        webView.webChromeClient = object :MyWebChromeClient(){
            override fun onReceivedTitle(wv: WebView?, title: String?) {
                super.onReceivedTitle(wv, title)
                showWebTitle()
                binding.frameLongClickHint.visibility = if(title?.contains("海报") == true) View.VISIBLE else View.GONE
            }

        }
        // Both callbacks call getTopMenu, so one page load sends two menu requests, each with the
        // WebView's current URL.
        webView.webViewClient = object : MyWebViewClient(){
            override fun onPageStarted(wv: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(wv, url, bitmap)
                getTopMenu()
            }
            override fun onPageFinished(wv: WebView, url: String) {
                super.onPageFinished(wv, url)
                getTopMenu()
            }

        }
    }


    /**
     * The page title is shown only when StringUtil.isShowWebTitle accepts it, and "微步计时" is
     * shortened to "微步". When obtaining is off, the bar is cleared.
     */
    fun showWebTitle(){
        if(isObtainWebTitle){
            if(StringUtil.isShowWebTitle(webView.title)){
                binding.txtTitle.text = if(webView.title == "微步计时") "微步" else webView.title
            }
        } else{
            binding.txtTitle.text = ""
        }
    }
    /**
     * 权限申请
     */
    fun permission() {
        val permissions: MutableList<String>
        // SDK 33 and above uses READ_MEDIA_IMAGES; older versions ask for legacy read and write
        // storage.
        permissions = if (Build.VERSION.SDK_INT >= 33) {
            //读取相册
            mutableListOf(
                Permission.READ_MEDIA_IMAGES
            )

        } else {
            mutableListOf(
               Permission.READ_EXTERNAL_STORAGE, Permission.WRITE_EXTERNAL_STORAGE
            )
        }
        // If everything is already granted, no dialog or request happens. The explanation dialog
        // is created before the request, shown after it, and dismissed by either callback.
        if (!XXPermissions.isGranted(activity, permissions)) {
            permissionInstructionDialog = PermissionNotificationDialog(this)
            XXPermissions.with(this)
                .permission(permissions)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {

                        permissionInstructionDialog?.dismiss()
                        // The success toast appears only when every requested permission was
                        // granted.
                        if (all) {
                            toast("获取存储权限成功")
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                        permissionInstructionDialog?.dismiss()
                        // never is true when the user denied permanently, so only system settings
                        // can grant it.
                        if (never) {
                            toast("被永久拒绝授权，请手动授予存储权限")
                        } else {
                            toast("获取存储权限失败")
                        }
                    }
                })
            permissionInstructionDialog?.setData("存储权限使用说明:\n为了保存文件，请允许获取存储权限")
            permissionInstructionDialog?.show()
        }
    }

    companion object {
         /**
          * A null or empty url makes this a no-op. Otherwise each argument becomes an extra under
          * the key initView reads.
          */
         fun forward(
            context: Context,
            url: String?,
            title: String?,
            isDownload: Boolean?,
            isHideWebTitle: Boolean = false,
            isObtainWebTitle : Boolean = true
        ) {
            if (!url.isNullOrEmpty()) {
                val intent = Intent(context, TitleWebView2Activity::class.java)
                intent.putExtra("URL", url)
                intent.putExtra("TITLE", title)
                intent.putExtra("DOWNLOAD", isDownload)
                intent.putExtra("isHideWebTitle", isHideWebTitle)
                intent.putExtra("isObtainWebTitle", isObtainWebTitle)

                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                context.startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A missing key reads as 150, and only 200 triggers the dialog and reload. Writing 1
        // afterwards stops it from repeating on the next resume.
        if(MMKV.defaultMMKV().decodeInt("is_pad_id",150) == 200)
        {
            TipsDialog.Builder(this)
                .setIcon(TipsDialog.ICON_FINISH)
                .setMessage("付款完成")
                .show()
            webView.reload()
            MMKV.defaultMMKV().encode("is_pad_id",1)
            }
    }

    /**
     * 获取顶部菜单
     */
    fun getTopMenu(){
        // The current WebView URL is posted as the request. The proxy forwards events to
        // onHttpListener before the success override below runs.
        EasyHttp.post(this)
            .api(ActivityApi.getTopMenu(binding.webView.url))
            .request(object :HttpCallbackProxy<AppResponse<WebViewMenuBean?>>(onHttpListener){
                override fun onHttpSuccess(result: AppResponse<WebViewMenuBean?>?) {
                    super.onHttpSuccess(result)
                    // Null data is ignored. Any exception from setStatusTitleBar, such as
                    // Color.parseColor rejecting a colour string, is caught and sent to BuglyUtil.
                    result?.data?.let { menuBean->
                        kotlin.runCatching {
                            setStatusTitleBar(menuBean)
                        }.onFailure {
                            BuglyUtil.uploadException(it)
                        }
                    }
                }
            })
    }

    /**
     * Applies the theme first and then rebuilds the menu buttons. The title margins depend on the
     * menu count.
     */
    private fun setStatusTitleBar(webViewMenu: WebViewMenuBean){
        webViewMenu.theme?.let {
            // The server's titleStatus overrides the Intent flag, and showWebTitle is re-run so
            // the change shows at once.
            isObtainWebTitle  = it.titleStatus
            showWebTitle()
            if(it.backIconUrl.isNotNullOrEmpty()){
                val backView = binding.btnBack
                Coil.imageLoader(backView.context)
                    .enqueue(ImageRequest.Builder(backView.context).data(it.backIconUrl).target(backView).build())
            }
            if(it.titleColor.isNotNullOrEmpty()){
                binding.txtTitle.setTextColor(Color.parseColor(it.titleColor))
            }
            // The status bar icon style follows the theme's isStatusBarDarkFont.
            BarUtils.setStatusBarLightMode(activity,it.isStatusBarDarkFont)
            // Immersive mode makes the status bar transparent and removes the title bar
            // background. Otherwise the background image loads asynchronously and is applied
            // inside lifecycleScope, which runs on the main thread and stops with the activity.
            if(it.isImmersiveTitleBar){
                BarUtils.setStatusBarColor(activity,Color.TRANSPARENT)
                binding.layoutTitleBar.background = null
            }else{
                ImageUtil.loadImage(it.statusBarBgUrl){ bitmap->
                    lifecycleScope.launch {
                        bitmap?.let {
                            binding.layoutTitleBar.background = BitmapDrawable(resources,bitmap)
                        }
                    }
                }
                setFitsSystemWindows()
                //webBlockStatus决定WebView是否留出标题栏高度
                webView.updateLayoutParams<MarginLayoutParams> {
                    // When webBlockStatus is true, the WebView starts at the top. Otherwise it is
                    // pushed down by dp_44 to leave room for the title bar.
                    topMargin = if(it.webBlockStatus) 0 else resources.getDimensionPixelSize(R.dimen.dp_44)
                }
                //标题栏顶部边距清零
                val layoutTitleParams = binding.layoutTitle?.layoutParams as MarginLayoutParams
                // The title layout's top margin is reset to zero after fitsSystemWindows is
                // applied.
                layoutTitleParams.topMargin = 0
                binding.layoutTitle?.layoutParams = layoutTitleParams
            }
        }
        val normalMargin = getDimensionPixelSize(R.dimen.dp_40)
        val iconMargin = getDimensionPixelSize(R.dimen.dp_10)
        // Old buttons are cleared first because this runs once per menu response, and there are
        // two per page load; without it, buttons would pile up.
        binding.linearMenu.removeAllViews()
        webViewMenu.menu?.forEach { bean ->
            ImageButton(myContext).apply {
                background = null
                setPadding(iconMargin,iconMargin,iconMargin,iconMargin)
                scaleType = ImageView.ScaleType.CENTER_CROP
                Coil.imageLoader(context)
                    .enqueue(ImageRequest.Builder(context).data(bean.menu_icon).target(this).build())
                setOnClickListener {
                    // Unknown menu_type values do nothing. "redirect" opens another instance with
                    // download off and the web title hidden.
                    when(bean.menu_type){
                        "chat"->{
                            ConversationUtil.toChat(bean.im_id,bean.chat_type)
                        }
                        "redirect"->{
                            forward(activity,bean.url,bean.title,false,true)
                        }
                        "share"->{
                            this@TitleWebView2Activity.toShare()
                        }
                    }

                }
                binding.linearMenu.addView(this,LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    normalMargin))
                // Icons are tinted with the title colour only in the non-immersive theme, and only
                // when a colour is given.
                if(webViewMenu.theme?.isImmersiveTitleBar == false && webViewMenu.theme?.titleColor.isNotNullOrEmpty()){
                    imageTintList = ColorStateList.valueOf(Color.parseColor(webViewMenu.theme?.titleColor))
                }
                //分享图标
                if(bean.menu_type == "share"){
                    // Stores the share entry in shareMenuBean; if several entries are "share", the
                    // last one wins.
                    shareMenuBean = bean
                }
            }
        }
        val titleParams = binding.txtTitle.layoutParams as ViewGroup.MarginLayoutParams
        // Both title margins are dp_40 times the menu count, with a minimum of one. For example,
        // three buttons give 3 × dp_40 on each side, keeping the centred title clear of the
        // buttons.
        titleParams.marginStart = normalMargin * (webViewMenu.menu?.size!!.coerceAtLeast(1))
        titleParams.marginEnd = normalMargin * (webViewMenu.menu?.size!!.coerceAtLeast(1))
        binding.txtTitle.layoutParams = titleParams

    }

    override fun isStatus(): Boolean {
        return false
    }

    /**
     * Uses the transparent colour resource as the title bar background.
     */
    override fun getColorTitleBarBg(): Int = R.color.transparent

    override fun isStatusBarDarkFont(): Boolean {
        return false
    }



}
