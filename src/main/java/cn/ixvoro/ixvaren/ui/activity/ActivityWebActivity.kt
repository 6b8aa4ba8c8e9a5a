/*
 * Hosts a themed web page whose query string is completed from stored settings and the app
 * version, and holds the page back until the server has answered with a top-menu configuration for
 * its URL. initData builds the pending URL and asks for the menu. Every menu answer, success or
 * failure, loads the pending URL once, and a success also restyles the title bar and rebuilds the
 * menu buttons. Page start and finish callbacks ask for the menu again, so the bar follows in-page
 * navigation, while title callbacks refresh the header text.
 */
package cn.ixvoro.ixvaren.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityActivityWebBinding
import cn.ixvoro.ixvaren.rpc.dto.WebViewMenuBean
import cn.ixvoro.ixvaren.rpc.request.ActivityApi
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.brimetec.chat.kit.utils.ConversationUtil
import coil.Coil
import coil.request.ImageRequest
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.BarUtils
import com.dortaza.androidbasic.helper.DebounceHelper
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.gyf.immersionbar.ktx.setFitsSystemWindows
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import com.tencent.smtt.sdk.WebView
import kotlinx.coroutines.launch
import priv.songxusheng.easystorer.EasyStorer

class ActivityWebActivity : BaseWebViewActivity<ActivityActivityWebBinding>() {

    /**
     * Set from the menu theme's titleStatus; while false, showWebTitle blanks the header instead
     * of showing the page title.
     */
    private var isObtainWebTitle = false
    /**
     * Together with urlPageFinished, lets getTopMenu skip a request when a page starts on the same
     * URL that last finished, such as a reload.
     */
    var urlPageStarted: String? = null
    var urlPageFinished: String? = null

    /**
     * Replaced by the intent extra in initData, so it becomes null when the extra is absent; it
     * then falls back to the game_id query parameter.
     */
    private var gameId: String? = "0" // 默认值0
    private var url = ""
    /**
     * Held until a menu answer arrives, then loaded once by loadPendingUrl and emptied.
     */
    var urlToLoad = ""
    /**
     * Used only by getTopMenu, with 200 as its argument, to group bursts of menu requests from the
     * page callbacks.
     */
    private val debounceHelper = DebounceHelper()

    override fun initBind() {
        binding = ActivityActivityWebBinding.inflate(inflater)
    }

    override val webView: WebView
        get() = binding.webView

    override fun initView() {
        super.initView()

        layoutTitleBar = binding.layoutTitleBar
        layoutVideo = binding.flVideo
        setOnClickListener(binding.btnBack)

        // Both overrides record the URL before asking for the menu, because getTopMenu compares
        // the two recorded URLs.
        binding.webView.setWebViewClient(object : MyWebViewClient() {
            override fun onPageStarted(wv: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(wv, url, bitmap)
                urlPageStarted = url
                getTopMenu()
            }

            override fun onPageFinished(wv: WebView, url: String) {
                super.onPageFinished(wv, url)
                urlPageFinished = url
                getTopMenu()
            }
        })

        binding.webView.setWebChromeClient(object : MyWebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, webTitle: String?) {
                super.onReceivedTitle(webView, webTitle)

                showWebTitle()

                // 海报页面需要长按保存图片，这里显示隐藏一个底部view提示
                binding.frameLongClickHint.visibility = if (webTitle?.contains("海报") == true) View.VISIBLE else View.GONE
            }
        })
    }

    /**
     * When the flag is on but StringUtil.isShowWebTitle rejects the title, the previous header
     * text stays as it was.
     */
    internal fun showWebTitle() {
        if (isObtainWebTitle) {
            if (StringUtil.isShowWebTitle(webView.title))
                binding.txtTitle.text = webView.title
        } else binding.txtTitle.setText("")
    }

    override fun initData() {
        super.initData()

        intent?.let { intent ->
            gameId = intent.getStringExtra("gameId")

            url = intent.getStringExtra("URL") ?: ""
            val urlBuilder = StringBuilder(url)
            if (!url.contains("?"))
                urlBuilder.append("?")
            // The token is added only for hosts that StringUtil.isApiHost accepts, and never when
            // the URL already carries one.
            if (!urlBuilder.contains("token=") && StringUtil.isApiHost(url)) {
                if (!urlBuilder.endsWith("?"))
                    urlBuilder.append("&")
                urlBuilder.append("token=")
                    .append(EasyStorer.get("apiToken", "") as String)
            }
            if (!urlBuilder.contains("platform=")) {
                if (!urlBuilder.endsWith("?"))
                    urlBuilder.append("&")
                urlBuilder.append("platform=app")
            }
            if (!urlBuilder.contains("app_version=")) {
                if (!urlBuilder.endsWith("?"))
                    urlBuilder.append("&")
                urlBuilder.append("app_version=")
                    .append(AppUtils.getAppVersionName())
            }
            urlToLoad = urlBuilder.toString()

            // 没有传入gameId时，从URL中解析gameId
            if ((gameId.isNullOrEmpty() || gameId == "0") && urlBuilder.contains("game_id=")) {
                // Reads from the raw URL, since this code never appends game_id. For example,
                // "...?game_id=7&x=1" gives "7", and a trailing "game_id=" gives an empty string.
                gameId = url.split("game_id=").getOrNull(1)?.split("&")?.first()
            }
        }

        // At this point the WebView has no URL, so the request falls back to urlToLoad, and its
        // answer is what first loads the page.
        getTopMenu()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)

        when (v.id) {
            R.id.btnBack -> onBackPressed()
        }
    }

    internal fun getTopMenu() {
        debounceHelper.run(200) {
            // Values are read when the debounced block runs, not when it was scheduled. A non-null
            // finished URL clears the started one, so the next finish for a new page is not
            // mistaken for a repeat.
            if (urlPageStarted != null && (urlPageStarted == urlPageFinished)) {
                return@run
            } else if (urlPageFinished != null){
                urlPageStarted = null
            }
            // Asks for the menu of the page actually shown, falling back to the pending URL before
            // anything has loaded.
            EasyHttp.post(activity)
                .api(ActivityApi.getTopMenu(webView.url ?: urlToLoad))
                .request(object : HttpCallbackProxy<AppResponse<WebViewMenuBean>>(onHttpListener) {

                    override fun onHttpSuccess(result: AppResponse<WebViewMenuBean>?) {
                        super.onHttpSuccess(result)
                        result?.data?.let {
                            // Theme values such as malformed colour strings can make
                            // Color.parseColor throw, so failures are reported instead of stopping
                            // the load below.
                            try {
                                setStatusTitleBar(it)
                            } catch (t: Throwable) {
                                BuglyUtil.uploadException(t)
                            }
                        }
                        // Both success and failure load the pending page, so a failed menu request
                        // never leaves the WebView blank.
                        loadPendingUrl()
                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)

                        loadPendingUrl()
                    }
                })
        }
    }

    /** Loads the page that waited for the menu answer, once. */
    private fun loadPendingUrl() {
        // Emptying it means later menu answers, which come on every page start and finish, never
        // reload the page.
        if (urlToLoad.isNotEmpty()) {
            webView.loadUrl(urlToLoad)
            urlToLoad = ""
        }
    }

    /**
     * 判断是否需要沉靛Web头部
     */
    internal fun setStatusTitleBar(menuBean: WebViewMenuBean) {
        // Without a theme, none of the styling is applied, but the menu buttons and title margins
        // are still rebuilt.
        menuBean.theme?.let { theme ->
            // 状态栏
            isObtainWebTitle = theme.titleStatus
            showWebTitle() // 暂时需要初始化调用一次
            if (theme.backIconUrl.isNotNullOrEmpty()) {
                binding.btnBack.visibility = View.VISIBLE
                val backView: ImageView = binding.btnBack
                Coil.imageLoader(backView.context).enqueue(
                    ImageRequest.Builder(backView.context).data(theme.backIconUrl).target(backView).build()
                )
            } else {
                // Clears any icon loaded by an earlier answer before hiding the button.
                binding.btnBack.setImageBitmap(null)
                binding.btnBack.visibility = View.GONE
            }
            if (theme.titleColor.isNotNullOrEmpty()) {
                binding.txtTitle.setTextColor(Color.parseColor(theme.titleColor))
            }
            // Status bar icons follow the theme's isStatusBarDarkFont flag whether or not a theme
            // colour is set.
            BarUtils.setStatusBarLightMode(activity, theme.isStatusBarDarkFont)
            // 导航栏
            if (theme.isImmersiveTitleBar == true) {
                BarUtils.setStatusBarColor(activity, Color.TRANSPARENT)
                binding.layoutTitleBar.background = null
            } else {
                // The callback switches to lifecycleScope before changing the view, and a null
                // bitmap leaves the old background in place.
                ImageUtil.loadImage(theme.statusBarBgUrl) { bitmap ->
                    lifecycleScope.launch {
                        if (bitmap != null) {
                            binding.layoutTitleBar.background =
                                BitmapDrawable(resources, bitmap)
                        }
                    }
                }

                // WebView 顶部预留标题栏高度
                setFitsSystemWindows()
                webView.layoutParams = (webView.layoutParams as ViewGroup.MarginLayoutParams)
                    .apply {
                        // With webBlockStatus the page starts at the top edge; otherwise it is
                        // pushed down by the 44dp title bar.
                        topMargin = if (theme.webBlockStatus) 0 else resources.getDimensionPixelSize(R.dimen.dp_44)
                    }
                val titleParams = (binding.layoutTitle?.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    topMargin = 0
                }
                binding.layoutTitle?.layoutParams = titleParams
            }
        }

        // Runs before the menu is rebuilt, so the page starts loading even if the button loop
        // below throws.
        loadPendingUrl()


        // 动态视图
        val menuBtnWidth = getDimensionPixelSize(R.dimen.dp_40)
        val menuBtnPadding = getDimensionPixelSize(R.dimen.dp_10)

        // Clearing first keeps repeated menu answers from stacking duplicate buttons.
        binding.linearMenu.removeAllViews() // 这里统一 整体刷新
        menuBean.menu?.let { list ->
            list.forEach { menu ->
                ImageButton(myContext).apply {
                    background = null
                    setPadding(menuBtnPadding, menuBtnPadding, menuBtnPadding, menuBtnPadding)
                    minimumWidth = menuBtnWidth
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    Coil.imageLoader(context).enqueue(
                        ImageRequest.Builder(context).data(menu.menu_icon).target(this).build()
                    )

                    setOnClickListener {
                        // Unknown menu types make the button do nothing when tapped.
                        when (menu.menu_type) {
                            "share" -> toShare()
                            "chat" -> ConversationUtil.toChat(menu.im_id, menu.chat_type)
                            "redirect" -> forward(activity, menu.url)
                        }
                    }
                    binding.linearMenu.addView(
                        this, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, menuBtnWidth
                        )
                    )

                    // 如果设定的为非沉额模式，且字体色值不为空，则需要染色菜单icon
                    if (menuBean.theme?.isImmersiveTitleBar == false && menuBean.theme?.titleColor.isNotNullOrEmpty())
                        imageTintList = ColorStateList.valueOf(Color.parseColor(menuBean.theme?.titleColor))

                    // When several share entries exist, the last one becomes shareMenuBean.
                    if (menu.menu_type == "share") {
                        // 这里需要增加 gameId 参数
                        menu.game_id = gameId
                        shareMenuBean = menu
                    }
                }
            }
        }
        // A null list counts as 1, and an empty list is lifted to 1 below. For example, three
        // buttons at 40dp give 120dp margins on both sides, keeping the title centred and clear of
        // the buttons.
        val menuCount = menuBean.menu?.run { size } ?: 1
        binding.txtTitle.layoutParams = (binding.txtTitle.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = menuCount.coerceAtLeast(1) * menuBtnWidth
            marginEnd = menuCount.coerceAtLeast(1) * menuBtnWidth
        }
    }

    /**
     * Fixed answers to the base class's title bar hooks, since status and bar styling come from
     * the menu theme instead.
     */
    override fun getColorTitleBarBg() = R.color.transparent
    override fun isStatus() = false
    override fun isStatusBarDarkFont() = false


    companion object {

        /**
         * Does nothing for a null or empty URL. A non-Activity context gets
         * FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity outside an activity
         * task.
         */
        fun forward(context: Context, url: String?) {
            if (url?.isNotEmpty() == true) {
                Intent(context, ActivityWebActivity::class.java).apply {
                    putExtra("URL", url)

                    if (context !is Activity)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.run {
                    context.startActivity(this)
                }
            }
        }

        /**
         * Same as the one-argument form, but also passes a game id, which takes precedence over
         * any game_id in the URL unless it is null, empty or "0".
         */
        fun forward(context: Context, url: String?, gameId: String?) {
            if (url?.isNotEmpty() == true) {
                Intent(context, ActivityWebActivity::class.java).apply {
                    putExtra("URL", url)
                    putExtra("gameId", gameId)

                    if (context !is Activity)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.run {
                    context.startActivity(this)
                }
            }
        }
    }
}
