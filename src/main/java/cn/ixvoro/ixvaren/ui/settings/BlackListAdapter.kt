/*
 * Fills each row of a blacklisted-user list from BlackItem data: the base adapter inflates
 * item_black_user_list and calls convert once for each row it binds.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.BlackItem

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.util.ImageUtil

class BlackListAdapter :
    BaseQuickAdapter<BlackItem, BaseViewHolder>(R.layout.item_black_user_list) {

    init {
        // Registers the avatar for child clicks, so taps on it reach the host's child-click
        // listener.
        addChildClickViewIds(R.id.portraitImage)
    }
    override fun convert(holder: BaseViewHolder, item: BlackItem) {
        val imgAvatar: ImageView = holder.getView(R.id.portraitImage)
        ImageUtil.loadSmallAvatar(imgAvatar, item.head_img)
        val tvUserName: TextView = holder.getView(R.id.tvName)
        tvUserName.text = item.nickname
    }
}
