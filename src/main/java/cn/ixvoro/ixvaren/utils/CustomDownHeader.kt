/*
 * A load-more footer built on SmartRefreshLayout's ClassicsFooter. It inflates its own layout into
 * itself and keeps that layout's text view blank in every refresh state.
 */
package cn.ixvoro.ixvaren.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

class CustomDownHeader(
    context: Context
) : ClassicsFooter(context) {

    private val tvFooter: TextView

    init {
        // Passing this as root attaches the inflated layout to the footer, so findViewById on the
        // returned view finds tvFooter.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_custom_down_header, this)
        tvFooter = view.findViewById(R.id.tvFooter)
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        super.onStateChanged(refreshLayout, oldState, newState)
        // Every branch, the else included, sets empty text, so the custom view never shows a
        // message; the super call still runs first so the base class handles the state.
        when (newState) {
            RefreshState.None, RefreshState.LoadFinish -> {
                //设置空消息，表示不显示任何文本
                tvFooter.text = ""
            }

            RefreshState.Loading -> {
                //设置空消息，表示不显示任何文本
                tvFooter.text = ""
            }

            RefreshState.ReleaseToLoad -> {
                tvFooter.text = ""
            }
            else -> {
                tvFooter.text = ""
            }
        }
    }
}
