/*
 * Hosts a Tencent X5 WebView that loads a URL passed in through the fragment arguments, with an
 * optional title bar and an app_version query parameter added to the URL. initViews configures the
 * WebView, attaches a page client and a chrome client, and builds the URL; onResume then loads it
 * the first time. The chrome client shows full-screen video in the flVideo layer and hands file
 * chooser requests to a system picker. The picker's result comes back through onActivityResult and
 * is passed to the saved file path callback. The back key, and handleBackPress for the host, step
 * back through the WebView history before the fragment lets the key go.
 */
package com.dortaza.androidbasic.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.viewModels

import com.blankj.utilcode.util.AppUtils
import com.dortaza.androidbasic.R
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.androidbasic.databinding.FragmentWebViewInnerBinding
import com.dortaza.androidbasic.viewmodel.OverrideUrlViewModel
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import timber.log.Timber

open class WebViewFragment :
    BaseBindingViewFragment<FragmentWebViewInnerBinding>(R.layout.fragment_web_view_inner) {
    
    /**
     * The full-screen view being shown right now; while it is non-null, any further
     * onShowCustomView call is refused.
     */
    private var mCustomView: View? = null
    /**
     * Being lateinit, this throws if read before any callback has been saved, which is why
     * onHideCustomView wraps its use in a try.
     */
    private lateinit var mCustomViewCallback: IX5WebChromeClient.CustomViewCallback //放大后的全屏视图回调
    private lateinit var mLayout: FrameLayout
    /**
     * Saved by onShowFileChooser and answered in onActivityResult; the page's file input waits
     * until onReceiveValue is called.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    
    private val overrideUrlViewModel: OverrideUrlViewModel by viewModels()
    
    override fun initBinding(layoutInflater: LayoutInflater): FragmentWebViewInnerBinding =
        FragmentWebViewInnerBinding.inflate(layoutInflater)

    /**
     * The url loaded on the first resume.
     */
    private var mUrl = ""

    override fun initViews() {
        // Must be assigned before any custom view is shown and before onDestroy runs, since both
        // use mLayout without checking it.
        mLayout = binding.flVideo
        try {
            val mWebSettings: WebSettings = binding.webView.settings
            mWebSettings.javaScriptEnabled = true
            mWebSettings.domStorageEnabled = true
            mWebSettings.defaultTextEncodingName = "utf-8"
            mWebSettings.loadWithOverviewMode = true
            mWebSettings.builtInZoomControls = false
            mWebSettings.databaseEnabled = true;
            mWebSettings.setAppCacheEnabled(true);
            mWebSettings.domStorageEnabled = true
            mWebSettings.allowContentAccess = true
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
            binding.webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    wv: WebView,
                    request: WebResourceRequest
                ): Boolean {
                    val url = request.url.toString()
                    Timber.i("shouldOverrideUrlLoading: $url")
                    // When the view model returns true, the WebView does not load the URL itself.
                    if (overrideUrlViewModel.shouldOverrideUrlLoading(wv, url)) return true
                    return super.shouldOverrideUrlLoading(wv, request)
                }

                override fun onReceivedSslError(
                    webView: WebView?,
                    handler: SslErrorHandler?,
                    error: SslError?
                ) {
                    // Cancelling the handler stops the load, so pages with certificate errors are
                    // not shown.
                    handler?.cancel() // Android默认的处理方式
                }

                override fun onPageFinished(webView: WebView, url: String) {
                    super.onPageFinished(webView, url)
                    Timber.w(url)
                    // Reveals the WebView again after onPause has made it INVISIBLE.
                    binding.webView.visibility = View.VISIBLE
                }
            }

            binding.webView.setWebChromeClient(object : WebChromeClient() {
                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams
                ): Boolean {
                    Timber.tag("TAG").i("openFileChooser: %s", fileChooserParams.mode)
                    mFilePathCallback = filePathCallback
                    // A mode value of 1 is treated as a request to pick more than one file.
                    openFileChooseProcess(fileChooserParams.mode == 1)
                    // Returning true means this fragment must answer the callback itself, which
                    // onActivityResult does.
                    return true
                }

                override fun onShowCustomView(
                    view: View?,
                    callback: IX5WebChromeClient.CustomViewCallback?
                ) {
                    super.onShowCustomView(view, callback)
                    // Only one full-screen view at a time: a second one is rejected by telling its
                    // callback that it is hidden.
                    if (mCustomView != null) {
                        callback?.onCustomViewHidden()
                        return
                    }
                    // A null view or callback leaves the earlier values in place rather than
                    // clearing them.
                    if (view != null) {
                        mCustomView = view
                    }
                    mCustomView?.visibility = View.VISIBLE
                    if (callback != null) {
                        mCustomViewCallback = callback
                    }
                    mLayout.addView(mCustomView)
                    mLayout.visibility = View.VISIBLE
                    mLayout.bringToFront()
                }

                override fun onHideCustomView() {
                    super.onHideCustomView()
                    if (mCustomView == null) return
                    mCustomView?.visibility = View.GONE
                    mLayout.removeView(mCustomView)
                    mCustomView = null
                    mLayout.visibility = View.GONE
                    try {
                        // Catches the error thrown when no callback was ever stored, so hiding
                        // still finishes.
                        mCustomViewCallback.onCustomViewHidden()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })

            arguments?.let {
                if (it.getBoolean("isHideTitle")) {
                    binding.titleWebView.visibility = View.GONE
                } else {
                    val title = it.getString("title")
                    if (title.isNullOrEmpty()) binding.titleWebView.leftView.visibility = View.GONE
                    binding.titleWebView.title = title
                }
                mUrl = "${it.getString("url")}"
                // app_version is added only once. A url with no "?" gets "?" first, a url ending
                // in "?" gets it appended directly, and any other url gets "&" first.
                if (!mUrl.contains("app_version=")) {
                    if (!mUrl.contains("?")) mUrl += "?" else if (!mUrl.endsWith("?")) mUrl += "&"
                    mUrl += "app_version=${AppUtils.getAppVersionName()}"
                }
            }
        } catch (e: Exception) {
            // If anything above throws, setup stops there and mUrl may still be the empty string
            // when onResume loads it.
            e.printStackTrace()
        }

        // The root must be focusable and hold focus, or its key listener never receives the back
        // key.
        binding.root.isFocusableInTouchMode = true
        binding.root.requestFocus()
        binding.root.setOnKeyListener { _, keyCode, event ->
            //表示按返回键
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
                binding.webView.goBack() //后退
                true //已处理
            } else false
        }
    }

    /**
     * Request code 100 is the one onActivityResult checks for; when mode is true,
     * EXTRA_ALLOW_MULTIPLE lets the picker return several files.
     */
    private fun openFileChooseProcess(mode: Boolean) {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.type = "*/*"
        if (mode) {
            Timber.tag("TAG").e("putExtra")
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(Intent.createChooser(intent, "FileChooser"), 100)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            // A cancelled or failed pick still answers the callback, with an empty array, so the
            // page's file input is released.
            if (resultCode != Activity.RESULT_OK || mFilePathCallback == null) {
                mFilePathCallback?.onReceiveValue(emptyArray())
                return
            }
            // Multiple picks arrive in clipData; for example, three chosen files give an array of
            // size 3, filled in order.
            if (data != null && data.clipData != null) {
                val count = data.clipData!!.itemCount
                Timber.tag("TAG").i("item count ：  %d", count)
                val uris: Array<Uri> = Array(count) { Uri.EMPTY }
                for (i in 0 until count) {
                    val uri: Uri = data.clipData!!.getItemAt(i).uri
                    uris[i] = uri
                }
                mFilePathCallback?.onReceiveValue(uris)
            } else {
                Timber.tag("TAG").w("%s", data?.data)
                // A single pick comes as data.data and is wrapped in a one-element array; if it is
                // missing, the array is empty.
                mFilePathCallback?.onReceiveValue(data?.data?.let { arrayOf(it) } ?: emptyArray())
            }
        } else {
            // Results for any other request code also answer a pending file callback with an empty
            // array.
            mFilePathCallback?.onReceiveValue(emptyArray())
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the WebView's own work, which the matching onPause call in onPause suspended.
        binding.webView.onResume()
        // Loads mUrl only while the WebView has no page yet; later resumes keep the current page
        // and show the WebView again.
        if (binding.webView.url == null) binding.webView.loadUrl(mUrl)
        else binding.webView.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
        // Stays hidden until onResume shows it again, or until onPageFinished shows it after a
        // first load.
        binding.webView.visibility = View.INVISIBLE
    }

    /**
     * 返回布尔值，只用false表示返回键未被处理
     */
    fun handleBackPress(): Boolean {
        // For the host activity's back handling: it goes back in the history when it can, and
        // returns false otherwise so the host handles the press.
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else
            false
    }

    override fun onDestroy() {
        // The full-screen view is taken out of the layer before the WebView is destroyed.
        mLayout.removeView(mCustomView)
        mCustomView = null
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Stores the three arguments under the keys that initViews reads back; a null title hides
         * the title bar's left view.
         */
        fun instance(
            url: String?,
            title: String? = null,
            isHideTitle: Boolean = false
        ): WebViewFragment {
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            bundle.putBoolean("isHideTitle", isHideTitle)
            val fragment = WebViewFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
