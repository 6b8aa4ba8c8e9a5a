/*
 * Binds MemberEntity rows of item_league_invite_detail, showing the name, a circular avatar, an
 * isItMe marker for managers, a sex icon, and league_count and points in a font loaded once from
 * assets. Avatar taps are registered as child clicks for the owning screen to handle. The adapter
 * holds no view model or activity and sets no listeners of its own.
 */
package cn.ixvoro.ixvaren.ui.league.adapter

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.MemberEntity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getResource

class LeagueInviteDetailAdapter() :
    BaseQuickAdapter<MemberEntity, BaseViewHolder>(R.layout.item_league_invite_detail) {
    private val runDataTypeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")


    init {
        addChildClickViewIds(R.id.touXiang)
    }

    override fun convert(holder: BaseViewHolder, item: MemberEntity) {
        holder.getView<TextView>(R.id.nameText).text = item.name


        CoilEngine.create()
            ?.loadImageCircular(
                context,
                item.head_img,
                holder.getView(R.id.touXiang)
            )

        // Both branches set visibility, so a reused row never keeps the marker from a previous
        // member.
        if (item.is_manager) {
            holder.getView<ImageView>(R.id.isItMe).visibility = View.VISIBLE
        } else {
            holder.getView<ImageView>(R.id.isItMe).visibility = View.GONE
        }

        // The sex icon has its own ImageView here: 1 shows nan_icon, 2 shows nv_icon, and any
        // other value hides the view with GONE. Each shown case also sets VISIBLE again so that
        // reused rows recover from GONE.
        when (item.sex) {
            1 -> {
                holder.getView<ImageView>(R.id.sexImage).setImageResource(R.mipmap.nan_icon)
                holder.getView<ImageView>(R.id.sexImage).visibility = View.VISIBLE
            }

            2 -> {
                holder.getView<ImageView>(R.id.sexImage).setImageResource(R.mipmap.nv_icon)
                holder.getView<ImageView>(R.id.sexImage).visibility = View.VISIBLE
            }

            else -> {
                holder.getView<ImageView>(R.id.sexImage).visibility = View.GONE
            }
        }
        // The typeface is applied on every bind from the one instance created with the adapter.
        holder.getView<TextView>(R.id.sessionText).typeface = runDataTypeface
        holder.getView<TextView>(R.id.fractionText).typeface = runDataTypeface


        holder.getView<TextView>(R.id.sessionText).text = item.league_count.toString()
        holder.getView<TextView>(R.id.fractionText).text = item.points

    }
}
