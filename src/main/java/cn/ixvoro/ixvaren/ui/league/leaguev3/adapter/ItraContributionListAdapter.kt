/*
 * Binds each ItemData to one contribution row: the name, a circular avatar, a gender icon to the
 * right of the name, the points in a custom asset font, and the game name. The font is loaded once
 * in init and reused for every row this adapter binds.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3.adapter

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.ItemData
import cn.ixvoro.ixvaren.utils.UIHelper

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.resource

class ItraContributionListAdapter:BaseQuickAdapter<ItemData,BaseViewHolder>(R.layout.item_itra_contibution_list) {
    private var runDataTypeface: Typeface

    init {

        // Loading the font here instead of in convert means all rows share one Typeface object and
        // no asset is read during scrolling.
        runDataTypeface =
          Typeface.createFromAsset(resource.assets, "fonts/runData.ttf")
    }

    override fun convert(holder: BaseViewHolder, item: ItemData) {
        holder.getView<TextView>(R.id.nameText).setText(item.real_name)
        // If CoilEngine.create() returns null, the avatar load is skipped for this row.
        CoilEngine.create()?.loadImageCircular(context, item.head_img, holder.getView<ImageView>(R.id.touXiang))

        val nDrawable: Drawable? = UIHelper.getDrawable(R.mipmap.nan_icon)
        val nvDrawable: Drawable? = UIHelper.getDrawable(R.mipmap.nv_icon)
        // A sex of 1 shows nan_icon and 2 shows nv_icon. Any other value clears the right
        // drawable. The clearing branch matters because a recycled row would otherwise keep the
        // icon from its previous item.
        when(item.sex) {
            1 -> {
                holder.getView<TextView>(R.id.nameText).setCompoundDrawablesWithIntrinsicBounds(null, null, nDrawable, null)

            }
            2 -> holder.getView<TextView>(R.id.nameText).setCompoundDrawablesWithIntrinsicBounds(null, null, nvDrawable, null)
            else -> holder.getView<TextView>(R.id.nameText).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        }
        holder.getView<TextView>(R.id.fractionText).setTypeface(runDataTypeface)
        holder.getView<TextView>(R.id.fractionText).setText(item.team_points)

        holder.getView<TextView>(R.id.tvGameName).setText(item.game_name)
    }
}
