/*
 * Shows a titled web page in a WebView, taking both the title and the URL from navigation
 * arguments.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings

import androidx.navigation.fragment.navArgs

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentWebViewBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment

class WebViewFragment : BaseBindingViewFragment<FragmentWebViewBinding>(R.layout.fragment_web_view) {

    /**
     * Generated Safe Args class; title and url come from the navigation action that opened this
     * fragment.
     */
    private val args: WebViewFragmentArgs by navArgs()


    override fun initBinding(layoutInflater: LayoutInflater): FragmentWebViewBinding {
        return FragmentWebViewBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 页面标题
        binding.titleBarWebView.setTitleString(args.title)
        // 缓存模式
        binding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        // 加载页面
        binding.webView.loadUrl(args.url)
    }
}
