/*
 * Supplies the home-page banner pages, inflating banner_item per page and binding each
 * TabSaiShiItem's name, optional badge and image. The context used for image loading comes from
 * the parent in onCreateHolder and is stored for onBindView. The badge hides for the no-badge
 * marker and otherwise shows mark_name. Its tint comes from bg_color when that has text.
 */
package cn.ixvoro.ixvaren.adapter.home_page

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.utils.StringUtil.orReplace

import com.blankj.utilcode.util.ColorUtils
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(list: List<TabSaiShiItem>) :
    BannerAdapter<TabSaiShiItem, HomeBannerAdapter.BannerViewHolder>(list) {


    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
      val text: TextView = view.findViewById(R.id.text)
      val image: ImageView = view.findViewById(R.id.image)
     val textState: TextView = view.findViewById(R.id.textState)
    }

    /**
     * Must be assigned in onCreateHolder before any onBindView reads it, since a holder is always
     * created before it is bound.
     */
    private lateinit var mContext: Context
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerViewHolder {
        mContext = parent?.context!!
        return BannerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.banner_item, parent, false)
        )
    }

    override fun onBindView(holder: BannerViewHolder, data: TabSaiShiItem?, position: Int, size: Int) {

        // 绑定数据的逻辑
        val nameText = data?.name
        holder.text.setText(nameText)

        // Exact, case-sensitive match on the no-badge marker. A null mark_name doesn't match, so
        // the badge shows with empty text.
        if (data?.mark_name.equals("无角标", ignoreCase = false) ){
            holder.textState.visibility = View.GONE
        }else{
            holder.textState.setText(data?.mark_name)
            holder.textState.visibility = View.VISIBLE
            // When bg_color is empty the tint isn't changed and keeps whatever it already had.
            if(data?.bg_color.isNotNullOrEmpty()){
                val bgColor = data?.bg_color.orReplace("#00D8B3")
                    holder.textState.backgroundTintList = ColorStateList.valueOf(ColorUtils.string2Int(bgColor)  )
            }
        }

        // A null img skips loading, and the ?. skips it too if CoilEngine.create() returns null.
        data?.img?.let {
            CoilEngine.create()?.loadImage(mContext,
                it, holder.image
            )
        }
    }
}
