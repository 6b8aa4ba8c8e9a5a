/*
 * Hosts a game's registration H5 pages in a WebView and connects them to native features: payment
 * interception, file picking, sharing and a team shortcut after signup. initView takes the game id
 * from the extras or from the URL query, then sets up the WebView clients. The page loads only
 * after the auth token arrives, with platform, app version and, for app hosts, the token appended.
 * onPageFinished drives most state: it records the pre-pay cacheid, toggles the after-sign panel
 * and may hand off to TeamSignWebViewActivity. Sharing first renders an off-screen card
 * (backgroundVxShareBinding) into the byteArray thumbnail, and payment results come back through
 * onNewIntent and an EventBus PaymentEvent.
 */
package cn.ixvoro.ixvaren.ui.main.board

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityUrlBinding
import cn.ixvoro.ixvaren.databinding.BackgroundVxShareBinding
import cn.ixvoro.ixvaren.db.bean.PromotionStatusEntity
import cn.ixvoro.ixvaren.dialog.match.NamechekDialog
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.helper.bridge.GameWebJsInterface
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.dto.TeamUrlAfterSignupBean
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.home.TeamSignWebViewActivity
import cn.ixvoro.ixvaren.ui.main.viewModel.SignupH5ViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.OrderViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.ActivityUtil
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.WebJsInterfaceUtil
import cn.ixvoro.ixvaren.utils.WxShareUtil
import cn.ixvoro.ixvaren.utils.viewmodel.PaymentAbilityVM
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.viewmodel.FilePickerAbilityVM
import com.dortaza.net.AppResponse
import com.dortaza.net.NetConstant
import com.example.playlive.bean.gift
import com.example.playlive.event.PaymentEvent
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.io.File

/**
 * Needs a nonzero game id. Without one, initView returns before any WebView client, title listener
 * or page load is set up.
 */
class UrlActivity : MyActivity<ActivityUrlBinding>() {
    private var zhannei_url: String? = null
    /**
     * Filled from the promotion-status response in getFenXiang; used as the web link in both
     * invite-share paths (getNamechek and diaLog).
     */
    private var promotion_url: String? = null

    /**
     * Share image URL from orderViewModel.wxShareImage; blank values are ignored, so an earlier
     * value is kept. createShareImage loads it into the card, and getNamechek passes it on as
     * entity.imageUrl.
     */
    private var imageUrl: String? = null
    private lateinit var wxShareUtil: WxShareUtil
    private var userId: String? = null
    /**
     * Captured from an apply-info/before-pay URL in onPageFinished. getTeamLink sends it as a
     * query value, and getPaymentEvent only reloads the result page when it is non-empty.
     */
    private var cacheid: String? = null

    /**
     * Inflated in initView only after the game-id check, so everything that touches it
     * (formatGameTimes, createShareImage) is reached only once a game id exists.
     */
    private lateinit var backgroundVxShareBinding: BackgroundVxShareBinding

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    private var nikeName: String? = null
    private var gameInfo: String? = null
    /**
     * Null until getFenXiang succeeds. Only true selects the nickname-check share path and the 64
     * compression target in createShareImage.
     */
    private var promotion: Boolean? = null

    private var shareFile: File? = null
    /**
     * Compressed share thumbnail built by createShareImage; onShareAction refuses to share while
     * it is null or empty.
     */
    private var byteArray: ByteArray? = null
    /**
     * Latest page snapshot from the save-to-album button; recycled in onDestroy.
     */
    private var bitmapPoster: Bitmap? = null

    override fun initBind() {
        binding = ActivityUrlBinding.inflate(inflater)
    }

    /**
     * The WebView is destroyed before the poster bitmap is freed; the EventBus unregistration
     * pairs with the registration in initData.
     */
    override fun onDestroy() {
        binding.webViewSign.destroy()
        bitmapPoster?.recycle()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The hardware back key walks web history first. Only when the WebView has no history does the
     * activity handle the key as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webViewSign.canGoBack()) {
            binding.webViewSign.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Same history-first rule, which also serves the webUtil bridge's "backToPreviousPage"
     * message.
     */
    override fun onBackPressed() {
        if (binding.webViewSign.canGoBack()) {
            binding.webViewSign.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private val filePickerAbilityVM:FilePickerAbilityVM by viewModels()

    /**
     * Forwards results to filePickerAbilityVM so it can complete the file-chooser callback it
     * received in onShowFileChooser.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        filePickerAbilityVM.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Handles the payment return link: only a URI with the weixin scheme is handled.
     * result=success calls the page's handlePaymentResult(true); a missing or different result
     * calls it with false. An intent without data is ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let { uri ->
            if(uri.scheme != "weixin") return
            val result = uri.getQueryParameter("result")
            if(result != null && result == "success") {
                binding.webViewSign.loadUrl("javascript:handlePaymentResult(true)")
            } else {
                binding.webViewSign.loadUrl("javascript:handlePaymentResult(false)")
            }
        }
    }

    companion object {
        /**
         * The extra keys must match those read in initView. When gameStart is non-empty, initView
         * uses these values and skips the game-info request.
         */
        fun open(context: Context, gameId: Int, gameName: String?, gameStart: String?, signStart: String?, signEnd: String?, tab: Int = 0) {
            val i = Intent(context, UrlActivity::class.java)
            i.putExtra("赛事Id", gameId)
            i.putExtra("赛事Name", gameName)
            i.putExtra("开赛日期", gameStart)
            i.putExtra("报名即将开始", signStart)
            i.putExtra("报名截止", signEnd)
            i.putExtra("tab", tab)
            context.startActivity(i)
        }

        /**
         * Game id only; because gameStart is then empty, initView fetches the name and dates
         * through signupH5ViewModel.
         */
        fun open(context: Context, gameId: Int,tab: Int = 0) {
            val i = Intent(context, UrlActivity::class.java)
            i.putExtra("赛事Id", gameId)
            i.putExtra("tab", tab)
            context.startActivity(i)
        }

        /**
         * URL only; initView reads the game id from the URL's game_id or id parameter and loads
         * this URL instead of the default game-detail page.
         */
        fun open(context: Context, url: String?) {
            val i = Intent(context, UrlActivity::class.java)
            i.putExtra("URL", url)
            context.startActivity(i)
        }
    }

    /**
     * 0 means no game was resolved, and initView stops setup in that case.
     */
    private var gameId = 0
    /**
     * Written as the tab parameter of the default game-detail URL.
     */
    private var tabNum = 0
    private var gameName: String? = null
    /**
     * "" means the start date is unknown, so initView requests game info. formatGameTimes rewrites
     * a dash-formatted value into the yyyy.MM.dd form.
     */
    private var gameStart = ""
    private var signEnd = ""
    private var signStart = ""
    /**
     * Comes from the "userId" extra; appended as source_id to the loaded URL when non-empty.
     */
    private var sourceId: String? = null

    private val profileViewModel: ProfileViewModel by viewModels()
    private val orderViewModel: OrderViewModel by viewModels()
    private val signupH5ViewModel: SignupH5ViewModel by viewModels()

    /**
     * Empty when no URL extra was given; the page URL is then built from the default game-detail
     * path.
     */
    private var urlParam = ""

    override fun initView() {
        dialog = NamechekDialog(this)

        wxShareUtil = WxShareUtil()

        intent?.let {
            gameId = it.getIntExtra("赛事Id", 0)
            urlParam = it.getStringExtra("URL") ?: ""
            if(urlParam.isNotEmpty()) {
                // The '#' is removed so a hash-router URL such as host/#/pages/x?game_id=5 exposes
                // its query. Otherwise Uri treats the query as part of the fragment, and
                // getQueryParameter returns null.
                val uri = Uri.parse(urlParam.replace("#", ""))
                // game_id takes precedence, id is the fallback
                val queryId = uri.getQueryParameter("game_id")?.ifEmpty { null } ?: uri.getQueryParameter("id")
                // An id from the extras wins; the URL id only fills in when none was passed. A
                // non-numeric value leaves gameId at 0, which stops setup below.
                if (gameId == 0 && !queryId.isNullOrEmpty()) {
                    gameId = queryId.toIntOrNull() ?: 0
                }
            }
            gameName = it.getStringExtra("赛事Name")
            urlImage = it.getStringExtra("url")
            signEnd = it.getStringExtra("报名截止") ?: ""
            gameStart = it.getStringExtra("开赛日期") ?: ""
            signStart = it.getStringExtra("报名即将开始") ?: ""
            sourceId = it.getStringExtra("userId")
        }

        // Nothing past this point is set up without a game id.
        if(gameId == 0) {
            return
        }

        backgroundVxShareBinding = BackgroundVxShareBinding.inflate(LayoutInflater.from(this))

        // Game info is fetched only when dates were not passed in. The observer fills all four
        // fields, retitles the bar and runs formatGameTimes again, because the first call below
        // saw empty values.
        if(gameStart.isEmpty()) {
            signupH5ViewModel.gameInfo.observe(this@UrlActivity) {
                gameStart = it.game_start ?: ""
                gameName = it.name
                signStart = it.sign_start ?: ""
                signEnd = it.sign_end ?: ""
                binding.title.setTitle(gameName)
                formatGameTimes()
            }
            signupH5ViewModel.getGameInfo(this@UrlActivity, gameId)
        }

        // userId goes into the mini-program share path; nikeName starts the invitation title.
        profileViewModel.userIdLiveData.observe(this@UrlActivity) {
            userId = it.toString()
        }
        profileViewModel.nicknameLiveData.observe(this@UrlActivity) {
            nikeName = it
        }

        // Returning true tells the WebView this activity owns the callback; filePickerAbilityVM
        // delivers the chosen files later through onActivityResult.
        binding.webViewSign.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                callback: ValueCallback<Array<Uri?>?>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                Timber.i("openFileChooser: %d", fileChooserParams?.mode)
                filePickerAbilityVM.openFileChooseProcess(callback, fileChooserParams)
                return true
            }
        }

        binding.webViewSign.settings.also { settings->
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true

            settings.defaultTextEncodingName = "utf-8"//设置文本编码
            settings.loadWithOverviewMode = true
            settings.builtInZoomControls = false        //不显示缩放按钮
            settings.databaseEnabled = true                        //开启database storage API功能
            settings.setAppCacheEnabled(true)                      //开启Application Cache功能
            settings.allowContentAccess = true                    //允许内容访问
            // Pages loaded from file URLs cannot read other files or other origins, while
            // JavaScript and DOM storage stay on for the H5 app.
            settings.setAllowFileAccessFromFileURLs(false)
            settings.setAllowUniversalAccessFromFileURLs(false)
            settings.useWideViewPort = true
        }
        binding.webViewSign.webViewClient = object : WebViewClient() {
            // Every navigation is logged and kept in reloadUrl. If paymentAbilityVM claims the
            // request, returning true stops the WebView from loading it; any other URL loads
            // normally.
            override fun shouldOverrideUrlLoading(
                webView: WebView,
                requset: WebResourceRequest
            ): Boolean {
                val url = requset.url.toString()

                Timber.i(url)
                reloadUrl = url
                return if(paymentAbilityVM.shouldInterceptPayment(webView, requset)) {
                    true
                } else
                      super.shouldOverrideUrlLoading(webView, requset)
            }

            // Any certificate error cancels the load; no path proceeds past it.
            override fun onReceivedSslError(
                webView: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                handler?.cancel()
            }

            // Runs on every finished page and adjusts the native UI according to the URL.
            override fun onPageFinished(webView: WebView, url: String?) {
                super.onPageFinished(webView, url)
                Timber.w("webViewSign："+url)
                if(url == null) return
                // Poster page: -25dp top margin, after-sign panel shown and team link requested.
                // Any other page: -44dp and the panel hidden. The starting value of 10 is always
                // overwritten.
                var margin = 10
                binding.webViewSign.layoutParams.also {
                    val params = it as? ViewGroup.MarginLayoutParams
                    when {
                        url.contains("pagesA/pages/poster/poster")-> {
                            margin = -25
                            params?.topMargin = SizeUtils.dp2px(margin.toFloat())
                            binding.constraintLayoutAfterSign.isVisible = true
                            // getTeamLink uses the cacheid captured on an earlier before-pay page,
                            // so it depends on that page having finished first.
                            getTeamLink()
                        }
                        else -> {
                            margin = -44
                            params?.topMargin = SizeUtils.dp2px(margin.toFloat())
                            binding.constraintLayoutAfterSign.isGone = true
                        }
                    }
                    binding.webViewSign.layoutParams = params
                }
                // Every finished URL is passed to paymentAbilityVM together with the game id.
                paymentAbilityVM.ifNeedPay(this@UrlActivity, webView, gameId, url)
                // \w* stops at the first non-word character, so
                // ".../apply-info/before-pay?cacheid=ab12&x=1" yields "ab12". groupValues holds
                // the whole match followed by the group, so last() is the captured id, which may
                // be empty.
                Regex("apply-info/before-pay\\?cacheid=(\\w*)").find(url)?.also {
                    if(it.groupValues.isNotEmpty()) {
                        beforePayUrl = url
                        cacheid = it.groupValues.last()
                    }
                }
                // Acts only on the my-team page. For example, "...user-me/my-team?sign_id=42"
                // opens TeamSignWebViewActivity with id 42 and this URL, then closes this screen.
                Regex("sign_id=(\\w*)").find(url)?.also {
                    if(url.contains("user-me/my-team")) {
                        if(it.groupValues.isNotEmpty()) {
                            val signid = it.groupValues.lastOrNull()?.toInt() ?: 0
                            TeamSignWebViewActivity.forward(this@UrlActivity, gameId, gameName,signid,url)
                            finish()
                        }
                    }
                }
                // The share action in the title bar is hidden on the apply-info result page and
                // shown on every other page.
                if(url.contains("pages/apply-info/result")) {
                    binding.title.rightView.isGone = true
                } else
                    binding.title.rightView.isVisible = true
            }
        }
        // Page scripts reach these objects as gameNativeUtil and webUtil. The webUtil callback
        // maps "backToPreviousPage" to the history-first back handling and ignores every other
        // message.
        binding.webViewSign.addJavascriptInterface(GameWebJsInterface(), "gameNativeUtil")
        binding.webViewSign.addJavascriptInterface(WebJsInterfaceUtil {
            when(it) {
                "backToPreviousPage"-> onBackPressed()
            }
        }, "webUtil")
        // Debug builds only: long-pressing an image whose source is a base64 data URI or starts
        // with http opens a share dialog for it. Returning false leaves every other long press to
        // the WebView.
        if(CustomApp.sInstance.DEBUG_MODE) {
            binding.webViewSign.setOnLongClickListener{
                val hitTestResult = binding.webViewSign.hitTestResult
                when (hitTestResult.type) {
                    WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {
                        if (hitTestResult.extra?.contains("base64,") == true ||
                                hitTestResult.extra?.startsWith("http") == true
                        ) {
                            ShareDataEntity().also { entity ->
                                entity.imageBase64OrUrl = hitTestResult.extra
                                entity.photo = true
                                entity.gameId = gameId.toString()
                                val shareDialog = ShareDialog(this@UrlActivity, entity, mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内, ShareEnum.保存相册))
                                shareDialog.show()
                            }
                            return@setOnLongClickListener true
                        }
                    }
                }
                return@setOnLongClickListener false
            }
        }
        // The page loads only once the token arrives. The base URL comes from urlParam and the
        // default game-detail URL through StringUtil.orReplace. Then platform, the token (app
        // hosts only), app version and the optional source_id are appended with '&'. The observer
        // is removed after the first load, so later token changes do not reload the page.
        profileViewModel.authTokenLiveData.observe(this@UrlActivity) {
            token = it
            if (it != null) {
                var url = StringUtil.orReplace(urlParam,NetConstant.getHOST()+"web/ixvaren/#/pages/event/gameDetail?tab=" +tabNum+"&id="+gameId)
                // The token is sent only to hosts matching NetConstant's host or ApiClient's URL
                // host. A urlParam on any other host still gets platform and app_version, but no
                // token.
                val tokenParam = if (isAppHost(url)) "&token=${token}" else ""
                url +="&platform=app$tokenParam&app_version=${AppUtils.getAppVersionName()}"
                if(!sourceId.isNullOrEmpty()){
                    url +="&source_id=$sourceId"
                }
                binding.webViewSign.loadUrl(url)
                profileViewModel.authTokenLiveData.removeObservers(this)
            } else {
                binding.webViewSign.loadData(
                    "https://h5.example/web/h5/zhongzhuanzhan.html?token=",
                    "text/html", "utf-8"
                )
            }
        }
        // First pass uses the extras; when gameStart was empty, the game-info observer runs this
        // again with fetched values.
        formatGameTimes()
        // The request starts before the observer is attached; LiveData still delivers the latest
        // value once observe is called.
        orderViewModel.getWxShareImage(gameId)
        orderViewModel.wxShareImage.observe(this@UrlActivity) { url ->
            if (url.isNotNullOrEmpty()) {
                imageUrl = url
            }
        }

        binding.title.setTitle(gameName)
        binding.title.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                // Sharing waits until the card image has loaded and createShareImage has rebuilt
                // byteArray.
                createShareImage {
                    onShareAction()
                }
            }
        })
        setOnClickListener(binding.btnGotoTeam, binding.btnGotoMatchDetail, binding.btnSaveToAlbum, binding.btnSharePoster)
    }

    /**
     * Compares hosts only, ignoring scheme, port and path; a URL without a host is never treated
     * as an app host.
     */
    private fun isAppHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        return listOf(NetConstant.getHOST().toString(), ApiClient.getURL().toString()).any {
            Uri.parse(it).host?.equals(host, ignoreCase = true) == true
        }
    }

    /**
     * Fills the date fields on the off-screen share card. signStart and signEnd are parsed as
     * yyyy-MM-dd HH:mm:ss; gameStart may be either dotted yyyy.MM.dd or that dashed date-time. A
     * parse failure jumps to the catch and leaves the remaining fields unset.
     */
    private fun formatGameTimes() {
            try {
                val dateFmt = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
                val shortDate = TimeUtils.getSafeDateFormat("yyyy-MM-dd")
                val longDate = TimeUtils.getSafeDateFormat("yyyy.MM.dd")

                if (signStart .isNotEmpty()) {
                    val startTime = TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss").parse(signStart)
                    // Before signStart the card shows "报名即将开始". Afterwards, if DateUtils does not
                    // return "已截止", startDay shows its countdown and tvStartDay shows "后截止";
                    // otherwise "已截止" is shown.
                    backgroundVxShareBinding.tvStartDay.text = when {
                        System.currentTimeMillis() - (startTime?.time ?: System.currentTimeMillis()) < 0 -> "报名即将开始"
                        DateUtils.tabMatchHourMinuteSecond(signEnd) != "已截止" -> {
                            backgroundVxShareBinding.startDay.text = DateUtils.tabMatchHourMinuteSecond(signEnd)
                            "后截止"
                        }
                        else -> "已截止"
                    }
                }
                // The full signup-end timestamp is reduced to its yyyy-MM-dd part.
                if (signEnd.isNotEmpty()) backgroundVxShareBinding.startDate.text = dateFmt.parse(signEnd)?.let { shortDate.format(it) }
                if (gameStart.isNotEmpty()) {
                    // A dotted date is only reformatted for display. A dashed date-time also
                    // rewrites gameStart into dotted form, so tabMatchHourMinuteThird receives the
                    // dotted form and any repeat call takes the dotted branch.
                    if (gameStart.contains(".")) backgroundVxShareBinding.endDate.text = longDate.parse(gameStart)?.let { shortDate.format(it) }
                    else if (gameStart.contains("-")) backgroundVxShareBinding.endDate.text = dateFmt.parse(gameStart)?.let {
                        gameStart = longDate.format(it)
                        shortDate.format(it)
                    }

                    // "比赛中" goes to tvEndDay, and any other result goes to endDay.
                    if(DateUtils.tabMatchHourMinuteThird(gameStart) == "比赛中"){
                        backgroundVxShareBinding.tvEndDay.text = "比赛中"
                    }else{
                        backgroundVxShareBinding.endDay.text = DateUtils.tabMatchHourMinuteThird(gameStart)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id) {
            R.id.btnGotoMatchDetail->{ ActivityUtil.onlyReserveMainActivity() }
            R.id.btnGotoTeam-> {
                // If getTeamLink has not answered, id 0 and a null URL are passed; the button only
                // becomes visible after a response with a non-empty full_url.
                TeamSignWebViewActivity.forward(this@UrlActivity,gameId, gameName,teamUrlAfterSignupBean?.id ?: 0,
                    teamUrlAfterSignupBean?.full_url)
                finish()
            }
            R.id.btnSaveToAlbum ->{
                // The snapshot is taken on the main thread and saved on IO, after deleting the
                // file from the previous save. The local poster keeps this click's bitmap. If
                // another click replaced bitmapPoster meanwhile, this one is recycled here;
                // otherwise onDestroy recycles it.
                bitmapPoster = ImageUtils.view2Bitmap(binding.webViewSign)
                val poster = bitmapPoster
                lifecycleScope.launch(Dispatchers.IO) {
                    FileUtils.delete(shareFile)
                    shareFile = ImageUtils.save2Album(poster, "报名分享", Bitmap.CompressFormat.JPEG, 90, true)
                    if (poster !== bitmapPoster) poster?.recycle()
                    shortToast("保存成功")
                }
            }

            R.id.btnSharePoster -> {
                // Shares a snapshot of the current web page as an image, with the game id
                // attached.
                val entity = ShareDataEntity()
                entity.wxBitMap = ImageUtils.view2Bitmap(binding.webViewSign)
                entity.photo = true
                entity.gameId = gameId.toString()
                val shareDialog = ShareDialog(this@UrlActivity, entity, mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内, ShareEnum.保存相册))

                shareDialog.show()
            }
        }
    }

    override fun initData() {
        super.initData()
        // Promotion status is requested once at startup; the isRegistered check prevents
        // registering twice.
        getFenXiang()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Set together with cacheid when a before-pay page finishes loading.
     */
    private var beforePayUrl: String? = null

    /**
     * 分享状态信息
     */
    private fun getFenXiang() {
        // On success with data, stores game_info and the promotion flag and URL, and labels the
        // title's right action by that flag. Null data only shows a toast, and an unsuccessful
        // response steps the WebView back one page.
        EasyHttp.get(this).api(MatchApi.getaPromotionStatus(gameId))
            .request(object : HttpCallbackProxy<AppResponse<PromotionStatusEntity?>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<PromotionStatusEntity?>) {
                    super.onHttpSuccess(result)
                    if (result.isSuccess) {
                        val data = result.data
                        if (data != null) {
                            gameInfo = data.game_info
                            if (data.promotion) binding.title.setRightTitle("分享得派币")
                            else binding.title.setRightTitle("分享报名")
                            promotion = data.promotion
                            promotion_url = data.promotion_url
                        } else {
                            shortToast("未获取信息")
                        }
                    } else {
                        backBeforePay()
                    }
                }
            })
    }

    /**
     * Does nothing when the WebView has no history.
     */
    private fun backBeforePay() {
        if(binding.webViewSign.canGoBack())
            binding.webViewSign.goBack()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentEvent(event: PaymentEvent) {
        if (event.isPayed && cacheid.isNotNullOrEmpty()){
            for (i in 1..3) backBeforePay()
            ThreadUtils.runOnUiThreadDelayed({
                binding.webViewSign.loadUrl(ApiClient.getURL() + "web/ixvaren/#/pages/apply-info/result?cacheid=" + cacheid + "&game_id=" + gameId + "&type=1&token=" + token + "&platform=app&app_version=" + AppUtils.getAppVersionName())
            }, 200)
        }
        if(event.isCancel)
            backBeforePay()
    }

    /**
     * Needs the thumbnail from createShareImage. Promotion games go through the nickname check;
     * others share a mini-program card whose path ends in id=<gameId>&source_id=<userId>,5, for
     * example id=12&source_id=34,5.
     */
    private fun onShareAction() {
        if (byteArray == null || byteArray!!.isEmpty()) {
            ToastUtils.showShort("未获取到图片，分享失败")
            return
        }
        if (promotion == true) {
            getNamechek()
        } else {
            val entity = ShareDataEntity()
            entity.wxMiniUrl = ApiClient.getURL() + "web/ixvaren/#"
            entity.wxMiniUserName = "gh_placeholder"
            entity.wxMiniPath =
                "/pages/event/gameDetailGuide?id=" + gameId + "&source_id=" + userId + ",5"
            entity.wxMiniTitle = gameName.orEmpty()
            entity.wxMiniThumbData = byteArray
            entity.isMiniProgram = true
            entity.dataNeiBuHuoQu = true
            entity.http_scene_type = "2"
            entity.http_source_id = gameId.toString()
            entity.gameId = gameId.toString()
            val shareType = mutableListOf(ShareEnum.微信好友,ShareEnum.朋友圈,ShareEnum.站内)
            val shareDialog = ShareDialog(this@UrlActivity, entity, shareType)
            shareDialog.show()
        }
    }

    /**
     * Shares the invite link only when the response's data.nickname equals "true"; any other value
     * opens the name dialog via diaLog. A null result or null data does nothing.
     */
    private fun getNamechek() {
        EasyHttp.post(this@UrlActivity).api(MatchApi.getNamechek())
            .request(object : HttpCallbackProxy<AppResponse<gift?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<gift?>?) {
                    super.onHttpSuccess(result)
                    if (result != null) {
                        val data = result.data
                        if (data != null) {
                            if (data.nickname.equals("true")) {
                                // 处理成功获取的数据
                                val entity = ShareDataEntity()
                                entity.url = promotion_url
                                entity.zhanNeiUrl = zhannei_url
                                entity.title = nikeName + "邀请您参加" + gameName
                                entity.desc = gameInfo
                                entity.imageUrl = imageUrl
                                entity.wxThumbData = byteArray
                                entity.dataNeiBuHuoQu = true
                                entity.http_scene_type = "7"
                                entity.http_source_id = gameId.toString()
                                entity.gameId = gameId.toString()

                                val list = mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)
                                val mDialog = ShareDialog(
                                    this@UrlActivity,
                                    entity,
                                    list
                                )
                                mDialog.show()
                            } else {
                                diaLog()
                            }
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    //失败时调用
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    private var dialog: NamechekDialog? = null

    /**
     * The dialog is created in initView. Submitting stores the name in nikeName and shares
     * promotion_url as a web page titled with that name plus gameName, using byteArray as the
     * thumbnail; nothing is shared while byteArray is null. The dialog cannot be dismissed by
     * cancelling.
     */
    private fun diaLog() {
        dialog?.setGravity(Gravity.CENTER)
            ?.setListener(object : NamechekDialog.OnSelectListener {
                override fun onSubmitClicked(dialog: NamechekDialog?, name: String) {
                    nikeName = name
                    byteArray?.let { bs ->
                        wxShareUtil.wxWebpageShare(
                            this@UrlActivity, promotion_url,
                            nikeName + "邀请您参加" + gameName, gameInfo, bs
                        )
                    }
                    dialog?.dismiss()
                }
            })?.setCancelable(false)
        dialog?.show()
    }

    /**
     * Loads imageUrl into the card, renders the card root to a bitmap, scales it to 490 by 410 and
     * compresses it with a target of 64 for promotion games or 128 otherwise. The callback runs
     * even when rendering fails, leaving byteArray as before.
     */
    private fun createShareImage(
        callback: () ->Unit
    ) {
        WxShareUtil().loadImage(myContext, imageUrl){
            backgroundVxShareBinding.ivVxShare.setImageDrawable(it)
            val root = backgroundVxShareBinding.root
            var bitmap = WxShareUtil.convertViewToBitmap(root)
            bitmap?.let{
                val bitScale = WxShareUtil.scaleTo(it, 490, 410)
                if (bitScale != null) {
                    byteArray = WxShareUtil().compressBitmap(bitScale, if(promotion == true) 64 else 128)
                }
            }
            callback()
        }


    }

    private var urlImage: String? = null
    private fun getTeamLink() {
        // Asks whether the signup identified by cacheid can join a team and stores the response
        // for the btnGotoTeam click.
        EasyHttp.get(this).api("api/team_new_v2/check_sign_can_join_team?cacheid=$cacheid")
            .request(object :
                HttpCallbackProxy<AppResponse<TeamUrlAfterSignupBean?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<TeamUrlAfterSignupBean?>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let {
                        teamUrlAfterSignupBean = it
                        // Only a non-empty full_url reveals the button. For example, btn_text
                        // "ABCD" shows as "AB" above "CD", while texts of two characters or fewer
                        // stay on one line.
                        if (it.full_url.isNotNullOrEmpty()) {
                            // longer button texts are split after the first two characters
                            binding.btnGotoTeam.text = it.btn_text?.let { s -> if (s.length > 2) s.substring(0, 2) + "\n" + s.substring(2) else s }
                            binding.btnGotoTeam.isVisible = true
                        }
                    }

                }
            })
    }

    private var teamUrlAfterSignupBean: TeamUrlAfterSignupBean? = null

    /**
     * Set from authTokenLiveData in initView; reused in the result-page URL built by
     * getPaymentEvent.
     */
    private var token: String? = null
    /**
     * Holds the most recent navigation URL seen in shouldOverrideUrlLoading.
     */
    private var reloadUrl: String? = null
    private val paymentAbilityVM: PaymentAbilityVM by viewModels()
}
