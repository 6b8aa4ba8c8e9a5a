/*
 * Shows a page in a com.tencent.smtt WebView. It loads the "url" extra with token, platform and
 * app_version parameters appended, and reloads same-host links the same way. It also answers page
 * file inputs. onShowFileChooser saves the page's callback and opens a system chooser with request
 * code 100. onActivityResult then hands the picked URIs to that callback and clears it. Back
 * navigation walks the WebView history before the activity closes.
 */
package com.dortaza.androidbasic.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast

import com.blankj.utilcode.util.AppUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.databinding.ActivityImageWebViewBinding
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import priv.songxusheng.easystorer.EasyStorer

import timber.log.Timber

class ImageWebViewActivity : MyActivity<ActivityImageWebViewBinding>() {


    companion object {
        /**
         * Passes the address under "url". initView reads it back into reloadUrl.
         */
        fun forward(activity: Activity, url: String?) {
            val intent = Intent(activity, ImageWebViewActivity::class.java)
            intent.putExtra("url", url)
            activity.startActivity(intent)
        }
    }

    /**
     * The first page loaded, and the base host that isSameHost compares link hosts against.
     */
    private var reloadUrl: String? = null

    /**
     * The pending answer for a page file input. It is nulled after each reply so every request is
     * answered at most once.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri?>>? = null
    /**
     * A back key press moves to the previous page when history exists and consumes the event.
     * Otherwise the default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK && binding.textMatchBoard.canGoBack()) {
            binding.textMatchBoard.goBack()
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Applies the same history check to back presses that arrive without a key event.
     */
    override fun onBackPressed() {
        if (binding.textMatchBoard.canGoBack()) {
            binding.textMatchBoard.goBack()
        } else super.onBackPressed()
    }

    override fun initBind() {
        binding = ActivityImageWebViewBinding.inflate(inflater)
    }


    override fun onDestroy() {
        // Destroys the WebView before the activity teardown continues.
        binding.textMatchBoard.destroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Code 100 is the one openFileChooseProcess uses. Any other request code only shows a
        // short toast.
        when (requestCode) {
            100 -> {
                if (resultCode == RESULT_OK) {
                    if (mFilePathCallback != null) {
                        // A multi-select result arrives in clipData. For example, three picked
                        // files give a three-element array in clip order.
                        if (data != null && data.clipData != null) {
                            val clipData = data.clipData!!
                            val count = clipData.itemCount
                            Timber.tag("TAG").i("item count ：  %d", count)
                            val results = arrayOfNulls<Uri>(count)
                            var index = 0
                            while (index < count) {
                                results[index] = data.clipData!!.getItemAt(index).uri
                                index++
                            }

                            mFilePathCallback!!.onReceiveValue(results)
                        } else {
                            // A single pick arrives in data.data. A null data still replies, with
                            // an array holding one null.
                            var result: Uri? = null
                            if (data != null) {
                                result = data.data
                            }
                            Timber.tag("TAG").e("%s", result)
                            mFilePathCallback!!.onReceiveValue(arrayOf(result))
                        }
                        mFilePathCallback = null

                    }
                } else {
                    // On cancel the page gets null, so its file input is released rather than left
                    // waiting.
                    mFilePathCallback?.onReceiveValue(null)
                    mFilePathCallback = null
                }
            }
            else -> {
                Toast.makeText(this, "扫描结果为空", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Asks for content of any MIME type. Multiple selection is allowed only when the page asked
     * for it, and the result comes back under code 100.
     */
    private fun openFileChooseProcess(isMulti: Boolean) {
        val i = Intent(Intent.ACTION_GET_CONTENT)
        i.addCategory(Intent.CATEGORY_DEFAULT)
        i.type = "*/*"
        if (isMulti) {
            Timber.tag("TAG").e("putExtra")
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        startActivityForResult(Intent.createChooser(i, "FileChooser"), 100)
    }

    override fun initView() {
        intent?.run {
            reloadUrl = getStringExtra("url")
        }
        binding.title.setTitle("社区")
        binding.textMatchBoard.setWebChromeClient(object : WebChromeClient() {
            // Returning true tells the WebView that mFilePathCallback will be answered later, in
            // onActivityResult.
            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri?>>?, fileChooserParams: FileChooserParams
            ): Boolean {
                Log.i("TAG", "openFileChooser: ${fileChooserParams.mode}")
                mFilePathCallback = filePathCallback
                val isMulti = fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
                openFileChooseProcess(isMulti)
                return true
            }

        })
        //支持js

        binding.textMatchBoard.settings.javaScriptEnabled = true
        // 开启 DOM storage API 功能
        binding.textMatchBoard.settings.domStorageEnabled = true
        // 设置默认编码
        binding.textMatchBoard.settings.defaultTextEncodingName = "utf-8"
        binding.textMatchBoard.settings.loadWithOverviewMode = true
        binding.textMatchBoard.settings.builtInZoomControls = false
        // 开启 database storage API 功能
        binding.textMatchBoard.settings.databaseEnabled = true
        // 开启 Application Caches 功能
        binding.textMatchBoard.settings.setAppCacheEnabled(true)
        // 支持content
        binding.textMatchBoard.settings.allowContentAccess = true
        // 支持文件
        binding.textMatchBoard.settings.setAllowFileAccessFromFileURLs(true)
        // 支持通用访问
        binding.textMatchBoard.settings.setAllowUniversalAccessFromFileURLs(true)


        binding.textMatchBoard.webViewClient = object : WebViewClient() {

            // Reload links on the host of the opened page without a token with the token and app parameters appended
            override fun shouldOverrideUrlLoading(
                webView: WebView, request: WebResourceRequest
            ): Boolean {
                val url = request.url.toString()
                Timber.i("shouldOverrideUrlLoading: $url")
                // A URL with "token" anywhere in it, including its path, skips the rewrite. This
                // also keeps the reloaded URL, which now carries token=, from being rewritten
                // again.
                return if (!url.contains("token") && isSameHost(request.url)) {
                    val newUrl = addParam(url)
                    binding.textMatchBoard.loadUrl(newUrl)
                    true
                } else super.shouldOverrideUrlLoading(webView, request)
            }

            override fun onPageFinished(webView: WebView, s: String) {
                super.onPageFinished(webView, s)
                Timber.i("onPageFinished: $s")
            }
        }
        // The first load also passes through addParam, so even the starting page carries the
        // parameters.
        binding.textMatchBoard.loadUrl(addParam(reloadUrl))


    }

    /**
     * Returns false when either reloadUrl or the candidate has no parsable host. Hosts are
     * compared ignoring case, so "Example.org" matches "example.org".
     */
    private fun isSameHost(uri: Uri?): Boolean {
        val baseHost = reloadUrl?.let { Uri.parse(it).host } ?: return false
        val host = uri?.host ?: return false
        return host.equals(baseHost, ignoreCase = true)
    }

    /**
     * Reads the token stored under "apiToken", or an empty string if none is stored, and appends
     * it as-is with the app version name. The separator depends on an existing query. For example,
     * "/p?id=1" becomes "/p?id=1&token=T&platform=app&app_version=V", while "/p" gets "?token=T…".
     */
    private fun addParam(url: String?): String {
        val androidToken = "apiToken"
        var mainUrl = url

        val token = EasyStorer.get(androidToken, "")
        val tag = if (mainUrl?.contains("?") == true) "&" else "?"
        val appVersion = AppUtils.getAppVersionName()
        mainUrl += "${tag}token=${token}&platform=app&app_version=${appVersion}"
        return mainUrl
    }
}
