/*
 * Fills each match-in-group list row from its entity's matchInfoBean, using a layout chosen by the
 * entity's item type. The row's progress area is rebuilt on every bind to suit the unit suffix.
 * convert runs top to bottom, so later steps can overwrite earlier ones: the enter button is first
 * set from the certificate state, then possibly replaced by the repeat and status checks. The
 * progress views and the clock list are adapter-wide fields reused across binds, so they always
 * refer to the row bound last.
 */
package cn.ixvoro.ixvaren.ui.move

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.ProgressClock
import cn.ixvoro.ixvaren.model.match.MatchIdOfGroupMultiEntity
import cn.ixvoro.ixvaren.utils.Utils
import cn.ixvoro.ixvaren.widget.progress.MileageProgressView
import cn.ixvoro.ixvaren.widget.progress.StepProgressView

import coil.load

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Starts with a null data list, so rows must be supplied later through the base adapter's data
 * methods.
 */
class MoveOfGroupAdapter(val fragment: Fragment) : BaseMultiItemQuickAdapter<MatchIdOfGroupMultiEntity, BaseViewHolder>(null){
    /**
     * Each of these three fields is replaced on every bind of its unit type, so it holds only the
     * view built for the row of that kind bound most recently.
     */
    private var mileageProgressView: MileageProgressView? = null
    private var stepProgressView: StepProgressView? = null
    private var twelveZodiacParts: TwelveZodiacParts? = null

    init {
        // No layout is registered for item type 1, and types 3 and 5 share the completed layout,
        // so those two rows differ only in their bound data.
        addItemType(0, R.layout.item_move_of_group_not_start)
        addItemType(2, R.layout.item_move_of_group_underway)
        addItemType(3, R.layout.item_move_of_group_completed)
        addItemType(4, R.layout.item_move_of_group_not_completed)
        addItemType(5, R.layout.item_move_of_group_completed)

        // Registers the enter button for the base adapter's child-click callback; convert sets its
        // image and clickable flag per row.
        addChildClickViewIds(R.id.btnMatchIdOfGroupEnter)
    }
    /**
     * Shared buffer for the "次" case, cleared and refilled on each such bind and handed to
     * TwelveZodiacParts.
     */
    private var clockList: MutableList<ProgressClock> = mutableListOf()

    override fun convert(holder: BaseViewHolder, item: MatchIdOfGroupMultiEntity) {
        // The rules block shows only when details is neither null nor empty; getViewOrNull lets
        // layouts without a given view skip it.
        holder.getViewOrNull<LinearLayout>(R.id.tv_rules)?.apply { visibility = if (item.matchInfoBean.details != null && item.matchInfoBean.details != "") View.VISIBLE else View.GONE }
        // Details text appears only for line_type 1; every other line type gets an empty string.
        holder.getViewOrNull<TextView>(R.id.tv_data)?.apply { text = if (item.matchInfoBean.line_type == 1) item.matchInfoBean.details else ("") }
        // The today marker keeps its layout space (INVISIBLE rather than GONE) whenever status is
        // not 110.
        holder.getViewOrNull<ImageView>(R.id.imgMatchIdOfGroupToday)?.apply { visibility = if (item.matchInfoBean.status == 110) View.VISIBLE else View.INVISIBLE }

        // A null image URL is passed to Coil as an empty string instead.
        holder.getViewOrNull<CircleImageView>(R.id.avatarMatchIdOfGroup)?.load(item.matchInfoBean.me_img ?: "") {
            placeholder(R.mipmap.touxiang_36)
            error(R.mipmap.touxiang_36)
        }
        // The placeholder is the golden medal, but a failed load shows the gray medal.
        holder.getViewOrNull<ImageView>(R.id.iv_medals)?.load(item.matchInfoBean.medal_img ?: "") {
            placeholder(R.drawable.match_medal_golden)
            error(R.drawable.match_medal_gray)
        }



        //准备进度状态部分
        when (item.matchInfoBean.suffix) {
            "次"-> {
                // Cleared first so entries from the previously bound "次" row do not carry over.
                clockList.clear()
                item.matchInfoBean.clock_new?.forEachIndexed { index, it ->
                    it.number = (index+1).toString()
                    clockList.add(it)
                }
                twelveZodiacParts = TwelveZodiacParts(fragment,holder.getView(R.id.progressLayout),clockList,
                    item.matchInfoBean.total.toInt().toString(),item.matchInfoBean.used.toInt().toString(),
                    item.matchInfoBean.claim)
                    .also { it.addToParent() }
            }
            "步" -> {
                // A new step view is created on every bind; total is converted with toInt, while
                // target is passed unchanged.
                stepProgressView = StepProgressView(context,null,1).apply {
                    setTarget(item.matchInfoBean.total.toInt(), item.matchInfoBean.target)
                }
                stepProgressView?.setProgress(
                    item.matchInfoBean.proportion.toInt(), item.matchInfoBean.used.toInt(),
                    item.matchInfoBean.surplus.toInt()
                )
                stepProgressView?.setRequirement(item.matchInfoBean.claim)
                // Old children are removed first so that, after recycling, the progress area holds
                // only this row's view.
                holder.getView<FrameLayout>(R.id.progressLayout).removeAllViews()
                holder.getView<FrameLayout>(R.id.progressLayout).addView(stepProgressView)
            }

            "KM" -> {
                mileageProgressView = MileageProgressView(context, null, 1).apply {
                    // Unlike the step case, total, used and surplus go in without Int conversion.
                    // The suffix passed here is always "KM" because of the branch.
                    setTarget(item.matchInfoBean.total, item.matchInfoBean.target, item.matchInfoBean.suffix ?: "")
                }
                mileageProgressView?.setProgress(
                    item.matchInfoBean.proportion.toInt(), item.matchInfoBean.used, item.matchInfoBean.surplus
                )
                mileageProgressView?.setRequirement(item.matchInfoBean.claim)
                holder.getView<FrameLayout>(R.id.progressLayout).removeAllViews()
                holder.getView<FrameLayout>(R.id.progressLayout).addView(mileageProgressView)
            }
        }



        // 赛事名称
        holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupName)?.apply { text = item.matchInfoBean.package_name }
        // Hidden on every bind in any layout that has it, as is tv_dahui below.
        holder.getViewOrNull<TextView>(R.id.tv_jing)?.apply { visibility = View.GONE }
        // 个人用时
        holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupJingScoreTime)?.apply {
            // A null time_used shows "00:00"; the same fallback is used for each time view below.
            text = item.matchInfoBean.time_used ?: "00:00"
        }


        holder.getViewOrNull<TextView>(R.id.tv_dahui)?.apply { visibility = View.GONE }
        holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunScoreTime)?.apply { text =""}
        // 个人用时
        holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupGunTime)?.apply {
            text = "${item.matchInfoBean.time_used ?: "00:00"}"
        }
        // 个人用时
        holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupStartTime)?.apply {
            text = "${item.matchInfoBean.time_used ?: "00:00"}"
        }


        //用时
        holder.getViewOrNull<TextView>(R.id.tv_time_used)?.apply {
            text = "${item.matchInfoBean.time_used ?: "00:00"}"
        }

        // 按钮图标

        if (item.matchInfoBean.status != 0) {
            // Only a non-null empty cert gives the gray, non-clickable certificate button; a null
            // or non-empty cert gives the red, clickable one.
            if (item.matchInfoBean.cert != null && item.matchInfoBean.cert == "") {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.apply {
                    setImageResource(R.drawable.match_btn_view_certificate_gray)
                }
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.apply {
                    isClickable = false
                }

            } else {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.apply {
                    setImageResource(R.drawable.match_btn_view_certificate_red)
                }
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.apply {
                    isClickable = true
                }
            }

        }

        // Runs after the certificate block and can overwrite it: when repeat is true, the retry
        // image is shown and the button is clickable whatever the status or cert.
        if (item.matchInfoBean.repeat != null && item.matchInfoBean.repeat == true) {
            holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.apply {
                setImageResource(R.drawable.chong_xin_tiao_zhan_bt)
            }
            holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.apply {
                isClickable = true
            }
        } else {
            // With repeat false, status 0 never entered the certificate block, so this gray,
            // non-clickable enter button is its only setting.
            if (item.matchInfoBean.status == 0) {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.apply {
                    setImageResource(R.drawable.match_btn_enter_online_gray)
                }
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.apply {
                    isClickable = false
                }
            }
            // Status 1 or 2 replaces the certificate image set above with the red enter button;
            // for example, status 2 with an empty cert ends red and clickable. Other non-zero
            // statuses keep the certificate button.
            if (item.matchInfoBean.status == 1 || item.matchInfoBean.status == 2) {
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.apply {
                    setImageResource(R.drawable.move_btn_enter_red)
                }
                holder.getViewOrNull<ImageView>(R.id.btnMatchIdOfGroupEnter)?.apply {
                    isClickable = true
                }
            }
        }


        // 赛事状态
        holder.getViewOrNull<TextView>(R.id.tv_saishi)?.apply { text =String.format("%s",item.matchInfoBean.status_text) }
        // 运动员
        holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupPlayer)
            ?.apply { text = item.matchInfoBean.name }
        // 号码牌
        holder.getViewOrNull<TextView>(R.id.tvMatchIdOfGroupNumber)
            ?.apply { text = Utils.emptyPlace(item.matchInfoBean.no, R.string.match_list_item_number_card_not_assign)}
    }
}
