/*
 * Binds ranked league rows and styles each one by its rand value. Ranks 1 to 3 get a medal image,
 * while larger ranks show the number as text. The points color, logo and row background also
 * change with rand, and all ranks above 3 share one style. Taps on tvMemberCount are left to the
 * owning screen as child clicks.
 */
package cn.ixvoro.ixvaren.ui.league.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.ui.league.bean.LeagueRankListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.layout.ShapeLinearLayout
import com.lormetix.lutils.res.getResource

class LeagueRankListAdapter : BaseQuickAdapter<LeagueRankListBean.ItemBean, BaseViewHolder>
    (R.layout.item_league_rank_ist) {
    init {
        addChildClickViewIds(R.id.tvMemberCount)
    }

    private val runDataTypeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")
    override fun convert(holder: BaseViewHolder, item: LeagueRankListBean.ItemBean) {
        holder.getView<TextView>(R.id.tvLeagueName).text = item.name
        holder.getView<TextView>(R.id.tvLeagueSign).text = item.intro
        holder.getView<TextView>(R.id.tvMemberCount).text = "战队成员 ${item.member_count}"
        val ranking = holder.getView<TextView>(R.id.tvRanking)
        // The rank text and the medal below use opposite tests on rand > 3, so each row shows
        // exactly one of them. For example, rand 5 shows "5" and no medal, while rand 2 shows only
        // the medal.
        ranking.visibility = if (item.rand > 3) View.VISIBLE else View.GONE
        ranking.text = "${item.rand}"
        // The text is always set, even when hidden, so a row that becomes visible on reuse never
        // shows a stale number.
        ranking.typeface = runDataTypeface
        val points = holder.getView<TextView>(R.id.tvPoints)
        points.text = item.points
        points.setTextColor(
            when (item.rand) {
                1 -> Color.parseColor("#F9B500")
                2 -> Color.parseColor("#333333")
                3 -> Color.parseColor("#C59263")
                else -> Color.parseColor("#0050FF")
            }
        )
        points.typeface = runDataTypeface
        val medal = holder.getView<ImageView>(R.id.ivMedal)
        medal.setImageResource(
            when (item.rand) {
                1 -> R.mipmap.ic_league_rank01
                2 -> R.mipmap.ic_league_rank02
                else -> R.mipmap.ic_league_rank03
            }
        )
        medal.visibility = if (item.rand > 3) View.GONE else View.VISIBLE
        val logo = holder.getView<ImageView>(R.id.ivLeagueLogo)
        // Ranks 1, 2 and 3 each have their own logo, and every rank above 3 uses iv_league_blue.
        logo.setImageResource(when (item.rand) {
            1 -> R.mipmap.iv_league_logo01
            2 -> R.mipmap.iv_league_logo02
            3 -> R.mipmap.iv_league_logo03
            else -> R.mipmap.iv_league_blue
        })

        val linItem = holder.getView<ShapeLinearLayout>(R.id.linItem)
        // The ShapeLinearLayout's drawable builder takes a solid color picked per rank, with one
        // shared color for every rank above 3.
        val shapeBuilder = linItem.shapeDrawableBuilder
        shapeBuilder.setSolidColor(when (item.rand) {
            1 -> Color.parseColor("#FFFAE4")
            2 -> Color.parseColor("#F1F1F1")
            3 -> Color.parseColor("#FEF8F2")
            else -> Color.parseColor("#EBF2FF")

        })
        // intoBackground applies the built shape as the view's background, so the color change
        // shows only after this call.
        shapeBuilder.intoBackground()
    }
}
