/*
 * Hosts the team sign-up web pages in a WebView and connects them to native sharing, payment, file
 * picking and back navigation. It builds the start URL from intent extras and query parameters,
 * then loads it. It also watches two view-model streams: one replaces the page with a poster page,
 * and the other drives the title-bar share button. Each page load requests fresh share info, lets
 * the payment view models inspect the URL, and records a cache id. EventBus payment events then
 * walk the web history back using that id. One captured bitmap is shared by the share, save and
 * dismiss actions on the poster overlay.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityWebViewTeamSignBinding
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.helper.bridge.GameWebJsInterface
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.dto.TeamShareInfoBean
import cn.ixvoro.ixvaren.ui.main.viewModel.TeamInviteViewModel
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.WebJsInterfaceUtil
import cn.ixvoro.ixvaren.utils.WxShareUtil
import cn.ixvoro.ixvaren.utils.viewmodel.PaymentAbilityVM
import cn.ixvoro.ixvaren.utils.viewmodel.WebMiddlePageAbilityVM
import cn.ixvoro.ixvaren.widget.ListPopup
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SizeUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.util.ShareUtils
import com.dortaza.androidbasic.widget.BasePopupWindow
import com.example.playlive.event.PaymentEvent
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber
import java.io.File

class TeamSignWebViewActivity : MyActivity<ActivityWebViewTeamSignBinding>() {

    private lateinit var wxShareUtil: WxShareUtil
    private val teamInviteViewModel by viewModels<TeamInviteViewModel>()
    private val paymentAbilityVM by viewModels<PaymentAbilityVM>()
    private val webMiddlePageAbilityVM by viewModels<WebMiddlePageAbilityVM>()
    /**
     * Zero means unknown. initData fills it from the extras, or from the URL query when the extra
     * is missing.
     */
    private var gameId = 0
    private var signupId = 0

    //海报浏览时，缓存分享文件，保存至相册用
    private var shareFile: File? = null
    private var bitmapPoster: Bitmap? = null
    /**
     * Pending answer for the page's file input. It is set in onShowFileChooser and cleared after
     * onActivityResult delivers a result, so each request is answered at most once.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri?>>? = null
    /**
     * Last cacheid seen in a before-pay URL. While it is non-empty, a paid PaymentEvent walks the
     * history back and reloads.
     */
    private var cacheId: String? = null

    companion object {
        /**
         * Returns silently when there is no activity or no URL. The ids passed here take priority
         * over those parsed from the URL in initData.
         */
        fun forward(activity: Activity?, gameId: Int, gameName: String?, signupId: Int, teamUrl: String?) {
            if (activity == null || teamUrl.isNullOrEmpty()) return
            Intent(activity, TeamSignWebViewActivity::class.java).apply {
                putExtra("gameId", gameId)
                putExtra("game_name", gameName)
                putExtra("signupId", signupId)
                putExtra("teamUrl", teamUrl)
            }.run {
                activity.startActivity(this)
            }
        }

        /**
         * Starts from whatever activity is on top and passes only the URL. gameId and signupId
         * then stay 0 and are recovered from the URL's game_id and sign_id or share_sign_id
         * parameters.
         */
        fun forward(teamUrl: String?) {
            val topActivity = ActivityUtils.getTopActivity()
            if (topActivity == null || teamUrl.isNullOrEmpty()) return
            Intent(topActivity, TeamSignWebViewActivity::class.java).apply {
                putExtra("teamUrl", teamUrl)
            }.run {
                topActivity.startActivity(this)
            }
        }

    }

    override fun initBind() {
        binding = ActivityWebViewTeamSignBinding.inflate(inflater)
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(webView: WebView, title: String) {
                super.onReceivedTitle(webView, title)
                if (StringUtil.isShowWebTitle(title)) {
                    binding.txtTitle.text = title
                }
            }

            // Returning true claims the request. The chosen files come back later through
            // onActivityResult to the stored callback.
            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri?>>, fileChooserParams: FileChooserParams?
            ): Boolean {
                Timber.tag("TAG").i("openFileChooser: %s", fileChooserParams?.mode)
                mFilePathCallback = filePathCallback
                openFileChooseProcess(fileChooserParams?.mode == FileChooserParams.MODE_OPEN_MULTIPLE)
                return true
            }
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                val newUrl = request.url.toString()

                // the query carries the api token, so it is left out of the log
                Timber.i("shouldOverrideUrlLoading: ${newUrl.substringBefore("?")}")
                // The payment view model may consume the navigation itself. Returning true stops
                // the WebView from loading the URL.
                if (paymentAbilityVM.shouldInterceptPayment(webView, request)) {
                    return true
                }
                return super.shouldOverrideUrlLoading(webView, request)
            }

            override fun onPageFinished(webView: WebView, url: String?) {
                super.onPageFinished(webView, url)
                Timber.i("onPageFinished: ${url?.substringBefore("?")}")
                if (url == null) return
                if (webView.title?.let { StringUtil.isShowWebTitle(it) } == true) {
                    binding.txtTitle.text = webView.title
                }
                // Share info is requested again on every finished page, so the title-bar share
                // button follows the current page.
                teamInviteViewModel.getShareInfo(
                    this@TeamSignWebViewActivity, binding.webView.url
                )

                if (url.contains("pagesA/pages/poster/poster")) {
                    binding.txtTitleRight.visibility = View.INVISIBLE
                    // After a 300 ms delay the top margin is reset to 0, so the poster page shows
                    // in full below the native header.
                    lifecycleScope.launch {
                        delay(300)
                        needHideInnerTitle(false)
                    }
                }
                if (url.contains("pagesA/pages/message/message-center")) {
                    binding.txtTitleRight.visibility = View.INVISIBLE
                }

                //支付尾巴中央页处理
                webMiddlePageAbilityVM.handleUrl(webView, url)

                //拦截支付
                paymentAbilityVM.ifNeedPay(this@TeamSignWebViewActivity, webView, gameId, url)

                // Example: ".../apply-info/before-pay?cacheid=ab12" gives groupValues
                // ["apply-info/before-pay?cacheid=ab12", "ab12"], so cacheId becomes "ab12".
                // Because \w* also matches nothing, an empty cacheid stores "", which
                // getPaymentEvent treats as absent.
                val psk = "apply-info/before-pay\\?cacheid=(\\w*)"
                Regex(psk).find(url)?.run {
                    if (groupValues.isNotEmpty()) {
                        cacheId = groupValues.last()
                    }
                }
            }
        }
        binding.webView.settings.apply {
            // 支持js
            javaScriptEnabled = true
            //将图片调整到适合WebView的大小
            useWideViewPort = true
            // 缩放至屏幕的大小
            loadWithOverviewMode = true
            //支持内容重新布局
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            // Database and DOM storage let the H5 pages keep local data, such as localStorage,
            // across loads.
            databaseEnabled = true
            setAppCacheEnabled(true)
            domStorageEnabled = true
            defaultTextEncodingName = "utf-8"
            //设置不显示WebView缩放按钮
            builtInZoomControls = false
            //以下是h5针对文件读取权限的设置
            allowContentAccess = true
            //不允许文件URL中的JavaScript访问其他文件URL
            setAllowFileAccessFromFileURLs(false)
            //不允许文件URL中的JavaScript访问任意来源
            setAllowUniversalAccessFromFileURLs(false)
        }
        // The page can call "webUtil" to make the app fetch share info again for the current URL.
        // This matters when the share options change without a new page load.
        binding.webView.addJavascriptInterface(WebJsInterfaceUtil {
            teamInviteViewModel.getShareInfo(this@TeamSignWebViewActivity, binding.webView.url)
        }, "webUtil")
        binding.webView.addJavascriptInterface(GameWebJsInterface(), "gameNativeUtil")
        binding.webView.setOnLongClickListener {
            val hitTestResult = binding.webView.hitTestResult
            // 5: image, 8: image inside a link
            if (hitTestResult.type == 5 || hitTestResult.type == 8) {
                // Only base64 data images and http(s) image URLs can be shared. For anything else
                // the method returns false, so the long press falls through to default handling.
                if (hitTestResult.extra?.contains("base64,") == true || hitTestResult.extra?.startsWith(
                        "http"
                    ) == true
                ) {
                    val dataEntity =
                        ShareDataEntity().also { it.imageBase64OrUrl = hitTestResult.extra }
                    // photo marks the entity as an image share. That is why this dialog offers
                    // saving to the album, which the link share in shareAction does not.
                    dataEntity.photo = true
                    dataEntity.gameId = gameId.toString()
                    ShareDialog(
                        this@TeamSignWebViewActivity, dataEntity, mutableListOf(
                            ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内, ShareEnum.保存相册
                        )
                    ).show()

                    return@setOnLongClickListener true
                }
            }
            return@setOnLongClickListener false
        }
        setOnClickListener(
            binding.btnBack,
            binding.txtTitleRight,
            binding.btnShare,
            binding.linearSharePoster,
            binding.imgSharePoster,
            binding.txtSaveToAlbum,
            binding.txtToShare
        )
    }

    private fun isApiHost(url: String): Boolean {
        val host = Uri.parse(url).host ?: return false
        val apiHost = Uri.parse(ApiClient.getURL().toString()).host ?: return false
        return host.equals(apiHost, ignoreCase = true)
    }

    /**
     * A true value sets a -50 dp top margin, which pulls the WebView up so the page's own title
     * bar sits under the native header. A false value resets the margin to 0.
     */
    fun needHideInnerTitle(isNeed: Boolean) {
        val params = binding.webView.layoutParams as? ViewGroup.MarginLayoutParams
        params?.topMargin = if (isNeed) SizeUtils.dp2px(-50f) else 0
        binding.webView.layoutParams = params
    }

    override fun initData() {
        super.initData()
        val sbTeamUrl = StringBuilder()
        val intent = intent
        if (intent != null) {
            gameId = intent.getIntExtra("gameId", 0)
            binding.txtTitle.text = intent.getStringExtra("game_name")
            signupId = intent.getIntExtra("signupId", 0)
            val teamUrl = intent.getStringExtra("teamUrl") ?: ""
            // Removing "#" lets Uri see the query inside a hash route. For example,
            // ".../web/#/p?game_id=7" becomes ".../web//p?game_id=7", so game_id reads as 7
            // instead of being part of the fragment.
            val uri = Uri.parse(teamUrl.replace("#", ""))
            if (gameId == 0) {
                uri.getQueryParameter("game_id")?.takeIf { it.isNotEmpty() }?.run {
                    // toInt throws NumberFormatException if the parameter is not a plain integer.
                    gameId = toInt()
                }
            }
            if (signupId == 0) {
                val signId = uri.getQueryParameter("sign_id")
                if (!signId.isNullOrEmpty()) {
                    signupId = signId.toInt()
                } else {//有时是share_sign_id
                    uri.getQueryParameter("share_sign_id")?.takeIf { it.isNotEmpty() }?.run {
                        signupId = toInt()
                    }
                }
            }
            teamInviteViewModel.setSignupId(signupId)

            // Absolute URLs are used as they are. Anything else falls back to the my-team page on
            // the API host, whose "?game_id=" makes the later "&" parameters valid.
            if (teamUrl.startsWith("http")) {
                sbTeamUrl.append(teamUrl)
            } else {
                sbTeamUrl.run {
                    append(ApiClient.getURL())
                    append("web/ixvaren/#/pagesA/pages/user-me/my-team/my-team?game_id=$gameId")
                }
            }
            // Each parameter is added only if the URL lacks it, so ids already in the URL are not
            // repeated. title and platform are always appended.
            if (!teamUrl.contains("sign_id")) {
                sbTeamUrl.append("&sign_id=").append(signupId)
            }
            if (!teamUrl.contains("app_version=")) {
                sbTeamUrl.append("&app_version=").append(AppUtils.getAppVersionName())
            }
            sbTeamUrl.append("&title=").append(intent.getStringExtra("game_name"))
            // The stored API token is attached only when the final URL points at the API host.
            if (isApiHost(sbTeamUrl.toString())) {
                sbTeamUrl.append("&token=").append(EasyStorer.get("apiToken", ""))
            }
            sbTeamUrl.append("&platform=app")
        }
        binding.webView.loadUrl(sbTeamUrl.toString())

        // When a team id arrives, the WebView switches to the poster page for that team. That page
        // always gets the token, because it is built on the API host.
        teamInviteViewModel.teamIdLD.observe(this) {
            sbTeamUrl.setLength(0)
            sbTeamUrl.run {
                append(ApiClient.getURL())
                append("web/ixvaren/#/pagesA/pages/poster/poster?game_id=$gameId")
                append("&team_id=").append(it)
                append("&token=").append(EasyStorer.get("apiToken", ""))
                append("&type=4").append("&platform=app")
                append("&app_version=").append(AppUtils.getAppVersionName())
            }
            binding.webView.loadUrl(sbTeamUrl.toString())
        }
        //from web
        wxShareUtil = WxShareUtil()
        // Maps the share type to the right-hand title button. "one_btn" shows the first item's
        // menu name (default text if absent) without an icon. "btn_group" shows a generic label
        // with a menu icon. "no_btn" hides the button.
        teamInviteViewModel.teamShareInfoLD.observe(this) {
            when (it.type) {
                "one_btn" -> {
                    binding.txtTitleRight.visibility = View.VISIBLE
                    binding.txtTitleRight.text = it.share_info?.firstOrNull()?.menu_name ?: "邀请入队"
                    binding.txtTitleRight.setCompoundDrawables(null, null, null, null)
                }
                "btn_group" -> {//多个分享按钮
                    binding.txtTitleRight.visibility = View.VISIBLE
                    binding.txtTitleRight.text = "分享"
                    binding.txtTitleRight.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0, R.drawable.ico_menu_more_green, 0
                    )
                }
                "no_btn" -> {//无分享按钮
                    binding.txtTitleRight.visibility = View.INVISIBLE
                }
                else -> {}
            }
            // The button is also hidden when the poster share entry points at the page already
            // showing, since sharing it would only reopen the same page.
            if (it.share_info?.firstOrNull { lst -> lst.menu_type == "poster" }?.url == binding.webView.url) {
                binding.txtTitleRight.visibility = View.INVISIBLE
            }

        }
        // The initial request uses the URL passed to loadUrl. Later requests follow each
        // onPageFinished.
        teamInviteViewModel.getShareInfo(this@TeamSignWebViewActivity, binding.webView.url)

        EventBus.getDefault().run {
            // The isRegistered check avoids registering twice if initData runs again.
            if (!isRegistered(this@TeamSignWebViewActivity)) {
                register(this@TeamSignWebViewActivity)
            }
        }
    }

    //分享 1   less one ,2 for many
    private fun shareAction(info: TeamShareInfoBean, count: Int) {
        // count is 1 for the single-button case and 2 for entries picked from the popup; both
        // build the same share. Only "share" and "redirect" menu types do anything here.
        when (info.menu_type) {
            "share" -> {
                if (count == 1) {//默认分享
                    // The share image loads asynchronously. If it fails, the app logo drawable is
                    // used instead. The callback ends without sharing when neither can be turned
                    // into a bitmap.
                    wxShareUtil.loadImage(this, info.imageUrl) {
                        val defaultBp = ImageUtils.drawable2Bitmap(
                            it ?: AppCompatResources.getDrawable(this, R.mipmap.app_logo)
                        )
                        if (defaultBp == null) return@loadImage
                        ShareDataEntity().apply {
                            url = info.url
                            title = info.title
                            desc = info.desc
                            imageUrl = info.imageUrl
                            wxThumbData = wxShareUtil.compressBitmap(defaultBp, 64)
                            //微信url参数
                            urlDic = info.station_share_params?.urlDic
                            gameId = this@TeamSignWebViewActivity.gameId.toString()
                        }.run {
                            ShareDialog(this@TeamSignWebViewActivity, this, mutableListOf(
                                ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内
                            )).show()
                        }
                    }
                } else {//其它分享
                    wxShareUtil.loadImage(this, info.imageUrl) {
                        val defaultBp = ImageUtils.drawable2Bitmap(
                            it ?: AppCompatResources.getDrawable(this, R.mipmap.app_logo)
                        )
                        if (defaultBp == null) return@loadImage
                        ShareDataEntity().apply {
                            url = info.url
                            title = info.title
                            desc = info.desc
                            imageUrl = info.imageUrl
                            wxThumbData = wxShareUtil.compressBitmap(defaultBp, 64)
                            urlDic = info.station_share_params?.urlDic
                            gameId = this@TeamSignWebViewActivity.gameId.toString()
                        }.run {
                            ShareDialog(this@TeamSignWebViewActivity, this, mutableListOf(
                                ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内
                            )).show()
                        }
                    }
                }
            }
            "redirect" -> {
                // A redirect to the page already showing cannot load anything new, so the user is
                // told to long-press the poster instead.
                if (info.url == binding.webView.url) {
                    toast("请长按海报分享")
                } else {
                    binding.webView.loadUrl(info.url)
                }
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // These two views close the poster overlay. All other clickable views are handled in
            // onNoDoubleClick.
            R.id.linearSharePoster, R.id.imgSharePoster -> {
                binding.linearSharePoster.visibility = View.GONE
            }

        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnBack -> {
                onBackPressed()
            }

            R.id.btnShare -> {
                // Snapshots the WebView as it looks now. The new bitmap is set on the ImageView
                // before the old one is recycled, so the view never draws a recycled bitmap.
                val bitmap = ImageUtils.view2Bitmap(binding.webView)
                binding.imgSharePoster.setImageBitmap(bitmap)
                bitmapPoster?.recycle()
                bitmapPoster = bitmap
                binding.linearSharePoster.visibility = View.VISIBLE
            }

            R.id.txtSaveToAlbum -> {
                // Saves the snapshot as a JPEG at quality 90 and keeps the file, so a later share
                // reuses it instead of saving again.
                shareFile =
                    ImageUtils.save2Album(bitmapPoster, "报名分享", Bitmap.CompressFormat.JPEG, 90, true)
                shortToast("保存成功")
            }
            R.id.txtToShare -> {

                // Runs on the IO dispatcher because saving the album file and building the share
                // can touch disk. If nothing was saved yet, it saves first.
                lifecycleScope.launch(Dispatchers.IO) {
                    var file = shareFile
                    if (file == null) {
                        file = ImageUtils.save2Album(
                            bitmapPoster, "报名分享", Bitmap.CompressFormat.JPEG, 90, true
                        )
                    }
                    if (file != null) {
                        // The saved file is exposed through FileProvider as a content Uri, so the
                        // receiving app can read it.
                        val uri = FileProvider.getUriForFile(
                            this@TeamSignWebViewActivity,
                            "com.bravedex.ixvaren.provider",
                            file
                        )
                        ShareUtils.toShareV2(
                            uri,
                            "炫耀一下",
                            "image/*",
                            this@TeamSignWebViewActivity
                        )
                    } else {
                        shortToast("分享失败，图片未保存成功")
                    }

                }
            }
            R.id.txtTitleRight -> {//web来的分享项（带多个会弹窗）
                // Reads the latest share info from the LiveData. Before any share info arrives, a
                // tap does nothing.
                teamInviteViewModel.teamShareInfoLD.value?.run {
                    when (type) {
                        "one_btn" -> {
                            share_info?.firstOrNull()?.run {
                                shareAction(this, 1)
                            }
                        }
                        "btn_group" -> {
                            ListPopup.Builder(this@TeamSignWebViewActivity).setList(share_info)
                                .setListener(object : ListPopup.OnListener<TeamShareInfoBean> {
                                    override fun onSelected(
                                        popupWindow: BasePopupWindow?, position: Int, shareInfo: TeamShareInfoBean
                                    ) {
                                        shareAction(shareInfo, 2)
                                    }
                                }).showAsDropDown(binding.txtTitleRight)
                        }
                        else -> {}
                    }
                }
            }
            else -> {}
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 matches openFileChooseProcess. A multi-select result arrives in
        // clipData; a single pick arrives in data.data, which may be null.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (mFilePathCallback == null) return
            if (data != null && data.clipData != null) {
                val count = data.clipData!!.itemCount
                Timber.tag("TAG").i("url count ：  %s", count)
                val results = Array<Uri?>(count) { i -> data.clipData!!.getItemAt(i).uri }
                mFilePathCallback?.onReceiveValue(results)
            } else {
                val url = data?.data
                Timber.tag("TAG").e("%s", url)
                mFilePathCallback?.onReceiveValue(arrayOf(url))
            }
            mFilePathCallback = null
        } else if (requestCode == 100) {
            mFilePathCallback?.onReceiveValue(emptyArray())
            mFilePathCallback = null
        }
    }

    /**
     * Asks for any content type. Multiple selection is allowed only when the page's input
     * requested MODE_OPEN_MULTIPLE.
     */
    private fun openFileChooseProcess(isMultiple: Boolean) {
        val sourceIntent = Intent(Intent.ACTION_GET_CONTENT)
        sourceIntent.addCategory(Intent.CATEGORY_DEFAULT)
        sourceIntent.type = "*/*"
        if (isMultiple) {
            Timber.tag("TAG").e("putExtra")
            sourceIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(Intent.createChooser(sourceIntent, "FileChooser"), 100)
    }

    //=============================eventbus================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentEvent(event: PaymentEvent) {
        // After a successful payment with a cached cacheid, up to three history steps are taken
        // back. The page reloads after 500 ms. Each step is skipped once the history has no
        // earlier page.
        if (event.isPayed && cacheId.isNotNullOrEmpty()) {//需要退到前个页
            repeat(3) { backBeforePay() }
            lifecycleScope.launch {
                delay(500)
                binding.webView.reload()
            }
        }
        // A cancelled payment goes back a single history step.
        if (event.isCancel) {
            backBeforePay()
        }
    }

    private fun backBeforePay() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        }
    }
    //=============================eventbus================================

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Sends the hardware back key through onBackPressed, so the overlay and web-history rules
        // apply instead of closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 表示按返回键 时的操作
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        Timber.i("onBack  ${binding.webView.url?.substringBefore("?")}")
        // On the team-control page, back always leaves the activity, whatever the web history
        // holds.
        if (binding.webView.url?.contains("pagesB/pages/user-me/my-team/team-control") == true) {
            super.onBackPressed()
            return
        }
        // Back first closes an open poster overlay. Next it walks the web history, restoring the
        // hidden inner title and the title-bar button. Only when no history remains does it leave
        // the activity.
        if (binding.linearSharePoster.visibility == View.VISIBLE) {
            binding.linearSharePoster.visibility = View.GONE
        } else {
            when {
                binding.webView.canGoBack() -> {
                    binding.webView.goBack()
                    needHideInnerTitle(true)
                    if (binding.txtTitleRight.visibility == View.INVISIBLE) {
                        binding.txtTitleRight.visibility = View.VISIBLE
                    }
                }

                else -> {
                    super.onBackPressed()
                }
            }
        }
    }

    /**
     * Recycles the owned poster bitmap, then clears the cache and destroys the WebView before the
     * activity is torn down. The EventBus subscriber is removed last, so no further payment events
     * arrive.
     */
    override fun onDestroy() {
        bitmapPoster?.recycle()
        binding.webView.clearCache(true)
        binding.webView.destroy()
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
