/*
 * Binds HotIpGameItemBean rows into item_hot_ip_game, with a group portrait, a name, a divider and
 * an optional coloured tag taken from the item's extra JSON. Only taps on tvIntoGroup are
 * registered as child clicks.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.adapter

import android.graphics.Color
import android.view.View
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.chatFriends.bean.HotIpGameItemBean
import cn.brimetec.chat.kit.utils.PortraitUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView

import org.json.JSONObject

class HotIpGameGroupAdapter :
    BaseQuickAdapter<HotIpGameItemBean, BaseViewHolder>(R.layout.item_hot_ip_game) {

    init {
        addChildClickViewIds(R.id.tvIntoGroup)
    }

    override fun convert(holder: BaseViewHolder, item: HotIpGameItemBean) {
        PortraitUtil.setGroupPortrait(item.portrait, holder.getView(R.id.ivHeader))
        holder.getView<TextView>(R.id.tvName).text = item.name
        // getItemPosition looks the item up in data. With 5 items, the one at index 4 hides its
        // divider.
        holder.getView<View>(R.id.viewDiver).visibility =
            if (getItemPosition(item) == data.size - 1) View.GONE else View.VISIBLE

        val tvTag = holder.getView<ShapeTextView>(R.id.tvTag)
        // The tag is hidden first so that a recycled row keeps no tag from an earlier item.
        tvTag.visibility = View.GONE
        // extra is a JSON object carrying the tag text and its background colour
        if (!item.extra.isNullOrEmpty() && item.extra != "[]") {
            // JSONObject throws JSONException if extra is not a JSON object.
            val jsonObject = JSONObject(item.extra)
            val tags = jsonObject.optString("tag")
            val backgroundColor = jsonObject.optString("background_color")
            // optString returns "" for missing keys, so both keys must be present.
            // Color.parseColor throws IllegalArgumentException on an unparseable colour.
            if (tags.isNotEmpty() && backgroundColor.isNotEmpty()) {
                tvTag.visibility = View.VISIBLE
                tvTag.shapeDrawableBuilder.setSolidColor(Color.parseColor(backgroundColor))
                tvTag.shapeDrawableBuilder.intoBackground()
                tvTag.text = tags
            }
        }

    }
}
