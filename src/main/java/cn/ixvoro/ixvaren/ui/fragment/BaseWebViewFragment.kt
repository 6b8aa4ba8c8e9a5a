/*
 * Sets up an X5 WebView that a subclass provides, adds two JavaScript bridges, offers image
 * sharing on long press, shows a share dialog built from a menu bean, and reloads a page after
 * payment. The webUtil bridge callback stores an absolute URL in newUrl, and getPaymentEvent later
 * loads it when a paid PaymentEvent arrives over EventBus. EventBus registration in initViews must
 * be matched by the unregister in onDestroyView. File choosing runs in two steps:
 * MyWebChromeClient hands the request to filePickerAbilityVM, and onActivityResult passes the
 * picked result back to the same view model.
 */
package cn.ixvoro.ixvaren.ui.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.helper.bridge.GameWebJsInterface
import cn.ixvoro.ixvaren.rpc.dto.WebViewMenuBean
import cn.ixvoro.ixvaren.utils.WebJsInterfaceUtil
import cn.ixvoro.ixvaren.utils.viewmodel.WebMiddlePageAbilityVM
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.viewmodel.FilePickerAbilityVM
import com.dortaza.androidbasic.viewmodel.OverrideUrlViewModel
import com.example.playlive.event.PaymentEvent
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Subclasses supply the layout id and the WebView, and they inherit all of the page setup below.
 */
abstract class BaseWebViewFragment<T : ViewBinding>(layoutId: Int) : BaseBindingViewFragment<T>(layoutId) {
        private val filePickerAbilityVM: FilePickerAbilityVM by viewModels()
        private val webMiddlePageAbilityVM: WebMiddlePageAbilityVM by viewModels()
    /**
     * Read only by toShare; while it is null, sharing shows a toast instead of a dialog.
     */
    protected var shareMenuBean: WebViewMenuBean.MenuBean? = null



    override fun initViews() {
        super.initViews()
        // The isRegistered check matters because EventBus throws if the same subscriber registers
        // twice, for example if initViews runs again.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        webView.apply {
            settings.apply {
                javaScriptEnabled = true //支持js
                domStorageEnabled = true //开启本地DOM存储
                defaultTextEncodingName = "utf-8" //设置编码格式
                loadWithOverviewMode = true //缩放至屏幕的大小
                builtInZoomControls = false //隐藏缩放控件
                databaseEnabled = true
                setAppCacheEnabled(true)
                allowContentAccess = true
                setAllowFileAccessFromFileURLs(false)
                setAllowUniversalAccessFromFileURLs(false)
                useWideViewPort = true // 设置可以被显示的屏幕控制
                pluginState = WebSettings.PluginState.ON
                mediaPlaybackRequiresUserGesture = false
            }
            // Page scripts reach these objects through the global names gameNativeUtil and
            // webUtil.
            addJavascriptInterface(GameWebJsInterface(), "gameNativeUtil")
            addJavascriptInterface(WebJsInterfaceUtil {
                if (it == "backToPreviousPage") {
                    // The Boolean result is ignored here, so nothing happens when the WebView has
                    // no history.
                    onBackPressed()


                } else if (it == "toShare") {
                    toShare()
                } else {
                    // 仅记录绝对地址，支付完成后重新加载
                    if (!it.isNullOrEmpty() && Uri.parse(it).isAbsolute)
                        newUrl=it
                }
            }, "webUtil")
            // Returning true consumes the long press; returning false keeps the default WebView
            // handling.
            setOnLongClickListener {
                val result = webView.hitTestResult
                if (result.type == WebView.HitTestResult.IMAGE_TYPE
                    || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    if (result.extra?.contains("base64,")==true
                        ||result.extra?.startsWith("http")==true
                    ) {
                        ShareDialog(
                            requireActivity(),
                            ShareDataEntity().apply {
                                imageBase64OrUrl = result.extra
                                isPhoto = true
                            },
                            listOf(
                                ShareEnum.微信好友,
                                ShareEnum.朋友圈,
                                ShareEnum.站内,
                                ShareEnum.保存相册
                            )
                        ).show()
                        return@setOnLongClickListener true
                    }
                }
                false
            }

        }
    }

    /**
     * 显示分享
     */
    protected fun toShare(){
        // The toast runs when shareMenuBean is null.
        shareMenuBean?.let {
            ShareDialog(requireActivity(), ShareDataEntity().apply {
                title = it.title
                desc = it.desc
                imageUrl = it.imageUrl
                url = it.url
                // The null-safe access gives a null urlDic when station_share_params is absent.
                urlDic = it.station_share_params?.urlDic
                wxImage = it.imageUrl
                gameId=it.game_id
            }, mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)).show()
        }?: shortToast("未获取到分享信息，请重新进入页面再次尝试")
    }

        override fun onDestroyView() {
            // This is paired with the registration in initViews, so the fragment stops getting
            // events once its view is gone.
            EventBus.getDefault().unregister(this)
            super.onDestroyView()
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // This passes the chooser's activity result to the view model that holds the pending
            // file callback.
            filePickerAbilityVM.onActivityResult(requestCode, resultCode, data)
        }


        /**
         * initViews reads this property, so the subclass must be able to return the WebView by
         * then.
         */
        abstract val webView: WebView


        private var mCustomViewCallback: IX5WebChromeClient.CustomViewCallback? = null
        /**
         * Stays empty until the webUtil bridge sends an absolute URL, and while empty a payment
         * event reloads nothing.
         */
        private var newUrl = ""
        private val overrideUrlViewModel: OverrideUrlViewModel by viewModels()

        /**
         * true means a history step was taken; false tells the caller to handle back itself.
         */
        fun onBackPressed(): Boolean {
            return if (webView.canGoBack()) {
                webView.goBack()
                true

            } else
                false

        }

        inner class MyWebViewClient : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                wv: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                Timber.i("shouldOverrideUrlLoading: $url")
                // The view model gets the first say on every URL, and a true result stops the
                // WebView from loading it.
                if (overrideUrlViewModel.shouldOverrideUrlLoading(wv, url))
                    return true
                return super.shouldOverrideUrlLoading(wv, request)

            }

            override fun onPageStarted(wv: WebView, url: String, bitmap: Bitmap?) {
                super.onPageStarted(wv, url, bitmap)
                Timber.i("onPageStarted: $url")

            }

            override fun onPageFinished(wv: WebView, url: String) {
                super.onPageFinished(wv, url)
                Timber.i("onPageFinished: $url")

            }
        }

        inner class MyWebChromeClient : WebChromeClient() {
            override fun onShowFileChooser(
                wv: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {

                Timber.tag("TAG").i("openFileChooser: %s", fileChooserParams?.mode)
                // Returning true below tells the WebView the app owns this chooser, so the view
                // model must later call filePathCallback.
                filePickerAbilityVM.openFileChooseProcess(filePathCallback, fileChooserParams)

                return true
            }


            override fun onShowCustomView(
                view: View?,
                callback: IX5WebChromeClient.CustomViewCallback?
            ) {
                super.onShowCustomView(view, callback)
            }



            override fun onHideCustomView() {
                super.onHideCustomView()
            }

        }
        /**
         * MAIN mode delivers the event on the UI thread, which loadUrl needs. A reload happens
         * only when isPayed is true and newUrl is set.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun getPaymentEvent(event: PaymentEvent) {
            if (event.isPayed)
                if (newUrl.isNotNullOrEmpty())
                webView.loadUrl(newUrl)
        }

}
