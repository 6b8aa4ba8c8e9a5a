/*
 * Shows a web page in a WebView whose title bar and top-right menu are set from a server menu
 * answer for the page's URL. initData builds the URL by appending token, platform and version
 * query parameters and stores it in urlToLoad. It then asks for the menu instead of loading the
 * page at once. The page loads only when that request succeeds or fails, through loadPendingUrl,
 * which clears urlToLoad so the page loads once. Page start and finish callbacks ask for the menu
 * again, setStatusTitleBar applies each answer, and the companion forward methods start this
 * screen with the URL and optional game id extras.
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

import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityActivityWeb2Binding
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

class ActivityWeb2Activity :
    BaseWebViewActivity<ActivityActivityWeb2Binding>() {

    /**
     * False until a menu theme sets it from titleStatus; while it is false, showWebTitle keeps the
     * title text blank.
     */
    private var isObtainWebTitle = false
    /**
     * urlPageFinished and urlPageStarted are written by the page callbacks and compared in
     * getTopMenu to skip a repeated menu request.
     */
    var urlPageFinished: String? = null
    var urlPageStarted: String? = null
    /**
     * The "0" default is replaced in initData by the intent extra, which is null when the screen
     * was started without one, and may then be taken from the URL's game_id parameter.
     */
    private var gameId: String? = "0"
    private var url = ""
    /**
     * Holds the built URL until the first menu answer or failure loads it, and is empty after
     * that.
     */
    var urlToLoad = ""
    private val debounceHelper = DebounceHelper()


    override fun initBind() {
        binding = ActivityActivityWeb2Binding.inflate(inflater)
    }

    override val webView: WebView
        get() = binding.webView

    override fun initView() {
        super.initView()
        layoutTitleBar = binding.layoutTitleBar
        layoutVideo = binding.flVideo
        // Clicks on the back button are handled in onNoDoubleClick.
        setOnClickListener(binding.btnBack)
        binding.webView.webViewClient = object : MyWebViewClient() {
            override fun onPageStarted(wv: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(wv, url, bitmap)
                // The URL is recorded before getTopMenu runs because getTopMenu compares the
                // started and finished URLs.
                urlPageStarted = url
                getTopMenu()
            }

            override fun onPageFinished(wv: WebView, url: String) {
                super.onPageFinished(wv, url)
                urlPageFinished = url
                getTopMenu()
            }
        }
        binding.webView.webChromeClient = object : MyWebChromeClient() {
            override fun onReceivedTitle(webView: WebView?, webTitle: String?) {
                super.onReceivedTitle(webView, webTitle)
                showWebTitle()
                // The long-click hint is shown only for titles containing 海报 and is hidden for a
                // null title.
                binding.frameLongClickHint.isVisible = webTitle?.contains("海报") ?: false
            }
        }
    }

    /**
     * Shows the page's own title only when the theme asked for it and StringUtil accepts it; in
     * that mode an unaccepted title leaves the previous text in place.
     */
    fun showWebTitle() {
        if (isObtainWebTitle) {
            if (StringUtil.isShowWebTitle(webView.title)) {
                binding.txtTitle.text = webView.title
            }
        } else {
            binding.txtTitle.text = ""
        }

    }

    override fun initData() {
        super.initData()
        intent?.apply {
            gameId = getStringExtra("gameId")
            val sb = StringBuilder().apply {
                url = getStringExtra("URL") ?: ""
                append(url)
                // url中没有参数时追加?
                if (!url.contains("?")) {
                    append("?")
                }
                // The stored apiToken is added only for URLs that StringUtil recognises as the API
                // host.
                if (!this.contains("token=") && StringUtil.isApiHost(url)) {
                    if (!this.endsWith("?")) append("&")
                    append("token=").append(EasyStorer.get("apiToken", ""))
                }
                if (!this.contains("platform=")) {
                    if (!this.endsWith("?")) append("&")
                    append("platform=app")
                }
                if (!this.contains("app_version=")) {
                    if (!this.endsWith("?")) append("&")
                    append("app_version=").append(AppUtils.getAppVersionName())
                }
            }
            urlToLoad = sb.toString()
            // A missing or "0" game id is read from the original URL: for ?game_id=7&x=1, the text
            // after game_id= is split at & and gives 7.
            if (gameId.isNullOrEmpty() || gameId == "0") {
                if (sb.contains("game_id="))
                    gameId = url.split("game_id=").getOrNull(1)?.split('&')?.first()
            }
        }
        // Asks for the menu before anything is loaded, and the page load waits for the answer.
        getTopMenu()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnBack -> onBackPressed()
        }
    }

    protected override fun getColorTitleBarBg(): Int {
        return R.color.transparent
    }

    protected override fun isStatusBarDarkFont(): Boolean {
        return false
    }


    protected override fun isStatus(): Boolean = false

    /**
     * The skip checks and the request both run inside the block passed to debounceHelper.run with
     * 200, and the URL sent is the WebView's current one or, before any load, urlToLoad.
     */
    fun getTopMenu() {
        debounceHelper.run(200) {
            // 开始时url = null, 结束后 urlFinished = url, 然后再次(开始结束), 开始时(url = null)结束时不等

            if (urlPageStarted != null && urlPageStarted == urlPageFinished) {
                return@run
            }
            if (urlPageFinished != null) {
                urlPageStarted = null
            }

            EasyHttp.post(activity)
                .api(
                    ActivityApi.getTopMenu(
                        binding.webView.url ?: urlToLoad
                    )
                )
                .request(object :
                    HttpCallbackProxy<AppResponse<WebViewMenuBean>>(
                        onHttpListener
                    ) {
                    override fun onHttpSuccess(result: AppResponse<WebViewMenuBean>?) {
                        super.onHttpSuccess(result)
                        // An exception while applying the answer, such as Color.parseColor on a
                        // malformed color, is reported and does not stop the page load below.
                        try {
                            result?.data?.apply {
                                setStatusTitleBar(this)
                            }
                        } catch (t: Throwable) {
                            BuglyUtil.uploadException(t)
                        }
                        // This runs after the try block, so a failed theme still loads the page,
                        // and it does nothing if setStatusTitleBar already loaded it.
                        loadPendingUrl()
                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)
                        // A failed menu request still loads the page, without a theme or menu.
                        loadPendingUrl()
                    }
                })
        }
    }

    /** Loads the page that waited for the menu answer, once. */
    private fun loadPendingUrl() {
        if (urlToLoad.isNotEmpty()) {
            binding.webView.loadUrl(urlToLoad)
            urlToLoad = ""
        }
    }

    /**
     * Applies the theme when present, loads the pending page, then replaces the menu buttons; with
     * a null theme the title bar keeps its current look, but the menu is still rebuilt.
     */
    fun setStatusTitleBar(webMenu: WebViewMenuBean) {

        webMenu.theme?.apply {
            isObtainWebTitle = this.titleStatus // 是否从嵌入H5中获取标题
            showWebTitle()
            // 返回键图片的网络地址
            if (backIconUrl.isNotNullOrEmpty()) {
                binding.btnBack.isVisible = true // 返回键图片为空时隐藏
                // Coil fetches the icon into the button asynchronously.
                Coil.imageLoader(binding.btnBack.context).enqueue(
                    ImageRequest.Builder(binding.btnBack.context).data(backIconUrl).target(binding.btnBack).build()
                )
            } else {
                binding.btnBack.setImageBitmap(null)
                binding.btnBack.isVisible = false
            }

            if (titleColor.isNotNullOrEmpty()) // 标题文字的颜色值
                binding.txtTitle.setTextColor(Color.parseColor(titleColor))

            // 是否深色的状态栏
            BarUtils.setStatusBarLightMode(activity, isStatusBarDarkFont)

            if (isImmersiveTitleBar) { // 是否沉浸标题栏
                BarUtils.setStatusBarColor(activity, Color.TRANSPARENT)
                binding.layoutTitleBar.background = null
            } else { // 不沉浸
                // The bitmap callback launches in lifecycleScope, so the background is set on the
                // main thread and not after the activity is destroyed; a null bitmap leaves the
                // old background in place.
                ImageUtil.loadImage(statusBarBgUrl) {
                    lifecycleScope.launch {
                        if (null != it)
                            binding.layoutTitleBar.background = BitmapDrawable(resources, it)
                    }
                }
                this@ActivityWeb2Activity.setFitsSystemWindows()
                var layoutParams = webView.layoutParams as ViewGroup.MarginLayoutParams
                // With webBlockStatus set, the page sits at the top of its container; otherwise it
                // is offset by dp_44.
                layoutParams.topMargin = if (webBlockStatus) 0 else resources.getDimensionPixelSize(
                    R.dimen.dp_44
                ) // 是否遮挡状态栏
                webView.layoutParams = layoutParams

                layoutParams = binding.layoutTitle?.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                binding.layoutTitle?.layoutParams = layoutParams
            }


        }
        // Loading here, after the theme, lets the page start with the title bar already set, and
        // clearing urlToLoad turns the success handler's call into a no-op.
        loadPendingUrl()

        val widthDpx40 = getDimensionPixelSize(R.dimen.dp_40)
        val widthDpx10 = getDimensionPixelSize(R.dimen.dp_10)
        // Clearing first keeps repeated menu answers from stacking duplicate buttons.
        binding.linearMenu.removeAllViews()
        webMenu.menu?.forEach { sub ->
            ImageButton(myContext).apply {
                this.background = null
                setPadding(
                    widthDpx10,
                    widthDpx10,
                    widthDpx10,
                    widthDpx10,
                )
                minimumWidth = widthDpx40
                scaleType = ImageView.ScaleType.CENTER_CROP
                Coil.imageLoader(context).enqueue(
                    ImageRequest.Builder(context).data(sub.menu_icon).target(this).build()
                )
                setOnClickListener {
                    // A menu_type other than these three makes the button do nothing.
                    when (sub.menu_type) {
                        "chat" -> {
                            ConversationUtil.toChat(sub.im_id, sub.chat_type)
                        }

                        "redirect" -> {
                            forward(activity, sub.url)
                        }

                        "share" -> {
                            toShare()
                        }
                    }
                }
                binding.linearMenu.addView(
                    this,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        widthDpx40
                    )
                )
                // Icons take the title color only on a bar that is not immersive and has a color
                // set.
                if (webMenu.theme?.isImmersiveTitleBar == false && webMenu.theme?.titleColor.isNotNullOrEmpty()) {
                    imageTintList = ColorStateList.valueOf(Color.parseColor(webMenu.theme?.titleColor))
                }
                // The share entry, stamped with the current game id, becomes shareMenuBean; if
                // there are several share entries, the last one wins.
                if (sub.menu_type == "share") {
                    sub.game_id = gameId
                    shareMenuBean = sub
                }
            }
        }

        (widthDpx40 * (webMenu.menu?.size ?: 1).coerceAtLeast(1)).also { menuWidth ->
            binding.txtTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = menuWidth
                marginEnd = menuWidth
            }
        }
    }

    companion object {
        /**
         * Ignores a null or empty URL; outside an Activity context, startActivity needs the
         * new-task flag.
         */
        fun forward(context: Context, url: String?) {
            if (url.isNullOrEmpty()) {
                return
            }
            context.startActivity(Intent(context, ActivityWeb2Activity::class.java).apply {
                putExtra("URL", url)
                if (context !is Activity)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }

        /**
         * @param gameId    游戏的id
         */
        fun forward(context: Context, url: String?, gameId: String?) {
            if (url.isNullOrEmpty()) {
                return
            }
            context.startActivity(Intent(context, ActivityWeb2Activity::class.java).apply {
                putExtra("URL", url)
                putExtra("gameId", gameId)
                if (context !is Activity)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }
}
