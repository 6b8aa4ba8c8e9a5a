/*
 * Hosts a WebViewFragment in R.id.webViewContainer. open starts the activity only for a non-empty
 * url and passes title, url and isHideTitle as extras. initView hands the whole extras bundle to
 * the fragment as its arguments. The title view is visible only for a non-empty title. Back
 * presses go to the fragment's handleBackPress first.
 */
package com.dortaza.androidbasic.ui

import android.content.Context
import android.content.Intent
import android.view.KeyEvent

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.dortaza.androidbasic.R
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.databinding.ActivityWebViewBinding

class WebViewActivity : MyActivity<ActivityWebViewBinding>() {


    companion object {
        fun open(context: Context, title: String?, url: String?) {
            // A null or empty url starts nothing, so the fragment never receives an empty address.
            if (!url.isNullOrEmpty()) {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("url", url)
                intent.putExtra("isHideTitle", true)
                context.startActivity(intent)
            }
        }
    }

    private var webViewFragment: WebViewFragment? = null

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initBind() {
        binding = ActivityWebViewBinding.inflate(inflater)
    }

    override fun initView() {
        intent?.run {
            if (!getStringExtra("title").isNullOrEmpty()) {
                binding.tvTitle.isVisible = true
                setTitle(getStringExtra("title"))
            } else {
                binding.tvTitle.isGone = true
            }
            webViewFragment = WebViewFragment()
            webViewFragment?.let {
                // The fragment gets the same bundle, including url and isHideTitle, as its
                // arguments.
                it.arguments = extras
                val beginTransaction = supportFragmentManager.beginTransaction()
                beginTransaction.add(R.id.webViewContainer, it)
                beginTransaction.commit()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes the hardware back key through onBackPressed so both back paths share the
            // fragment check.
            onBackPressed()
            true
        } else super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        // The activity closes only when handleBackPress does not return true. That includes a null
        // fragment, where the safe call yields null.
        if (webViewFragment?.handleBackPress() != true) super.onBackPressed()
    }
}
