/*
 * Binds TeamSignupExclusiveBean items to item_team_signup_exclusive rows. Each row gets two
 * rounded images loaded through CoilEngine, plus the name, start date, visit count and signup
 * count. A commission label is shown only when its text is non-empty. Clicks on that label go to
 * the adapter's child-click listener.
 */
package cn.ixvoro.ixvaren.adapter.teamsignup

import android.widget.ImageView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.TeamSignupExclusiveBean

import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDimensionPixelSize

import java.util.Locale

class TeamSignupAdapter :
    BaseQuickAdapter<TeamSignupExclusiveBean, BaseViewHolder>(R.layout.item_team_signup_exclusive) {
    init {
        addChildClickViewIds(R.id.txtCommissionDes)
    }

    /**
     * Corner radii are resolved once per adapter from the application context, not on every bind.
     */
    private val bgRoundRadius = Utils.getApp().getDimensionPixelSize(R.dimen.dp_7)
    private val statusRoundRadius = Utils.getApp().getDimensionPixelSize(R.dimen.dp_4)

    override fun convert(holder: BaseViewHolder, item: TeamSignupExclusiveBean) {
        // If CoilEngine.create() returns null, both image loads are skipped and a recycled
        // holder's image views keep their previous content.
        CoilEngine.create()?.apply {
            loadCenterCropRounded(context, item.image, holder.getView<ImageView>(R.id.imgTeamSignup), bgRoundRadius)
            loadImageRounded(
                context, item.status_img, holder.getView<ImageView>(R.id.imgTeamSignupStatus), statusRoundRadius
            )
        }

        holder.setText(R.id.txtGameName, item.name)
        holder.setText(R.id.txtSignupStartDate, item.game_start)
        holder.setVisible(R.id.txtCommissionDes, !item.commission_des.isNullOrEmpty())

        holder.setText(R.id.txtVisitCount, "%d 次".format(Locale.getDefault(), item.visit_count))
        holder.setText(R.id.txtSignupCount, "%d 人".format(Locale.getDefault(), item.valid_signup_count))
    }
}
