package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.content.Intent

import cn.ixvoro.ixvaren.databinding.ActivityActivityWebBinding
import cn.ixvoro.ixvaren.ui.activity.BaseWebViewActivity
import cn.ixvoro.ixvaren.utils.StringUtil

import com.blankj.utilcode.util.ActivityUtils
import com.tencent.smtt.sdk.WebView

import priv.songxusheng.easystorer.EasyStorer

/**
 * Web page where the owner of a sign-up collects the race pack ("app_ling" in the sign-up
 * buttons). Opened only after the real-name and owner checks have passed.
 */
class PickupWebViewActivity : BaseWebViewActivity<ActivityActivityWebBinding>() {

    companion object {
        /**
         * Opens the page from the top activity; a null or empty url opens nothing.
         */
        fun forward(url: String?, signId: Int) {
            if (url.isNullOrEmpty()) return
            val topActivity = ActivityUtils.getTopActivity() ?: return
            val intent = Intent(topActivity, PickupWebViewActivity::class.java)
            intent.putExtra("URL", url)
            intent.putExtra("signId", signId)
            topActivity.startActivity(intent)
        }
    }

    override fun initBind() {
        binding = ActivityActivityWebBinding.inflate(inflater)
    }

    override val webView: WebView
        get() = binding.webView

    override fun initView() {
        super.initView()
        layoutTitleBar = binding.layoutTitleBar
        layoutVideo = binding.flVideo
        binding.btnBack.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        super.initData()
        val url = intent?.getStringExtra("URL") ?: return
        val signId = intent.getIntExtra("signId", 0)
        // The page reads the sign-up and the user from the query, like the other sign-up pages.
        val sb = StringBuilder(url)
        sb.append(if (url.contains("?")) "&" else "?")
        if (!url.contains("signup_id=")) sb.append("signup_id=").append(signId).append("&")
        if (StringUtil.isApiHost(url)) sb.append("token=").append(EasyStorer.get("apiToken", "")).append("&")
        sb.append("platform=app")
        binding.webView.loadUrl(sb.toString())
    }
}
