/*
 * Binds MatchBean items into expandable match list rows and refreshes parts of a row through
 * string payloads. A full bind runs convert, which sets the fold state, the cover, the name, time
 * and type texts, the buttons through InfoBtnAreaHelper, the notice flipper, the package and
 * announcement rows, and the number card. The PAY_LOAD_BUTTON_STATE payload redoes only the
 * buttons; it is what the countdown helper's callback requests for a row index.
 * PAY_LOAD_DETAIL_VISIBLE redoes only the fold state after registerToggle. mData is the list
 * handed to both the base adapter and the countdown helper, and updateData and appendData change
 * it directly.
 */
package cn.ixvoro.ixvaren.ui.match

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import com.dortaza.androidbasic.ui.WebViewActivity
import cn.ixvoro.ixvaren.utils.UIHelper
import coil.load
import coil.transform.RoundedCornersTransformation
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The countdown helper's callback turns an index into notifyItemChanged with
 * PAY_LOAD_BUTTON_STATE. A tick therefore rebinds only that row's buttons, not the whole item.
 */
class MatchListAdapter(private val mData: MutableList<MatchBean> = ArrayList()) : BaseQuickAdapter<MatchBean, BaseViewHolder>(
    R.layout.fragment_match_list_item, mData
) {
    /**
     * 处理按钮状态
     */
    private val infoBtnAreaHelper = InfoBtnAreaHelper()


    /**
     * 倒计时辅助器
     */
    private val countDownHelper = MatchCountDownHelper(mData) { notifyItemChanged(it, PAY_LOAD_BUTTON_STATE) }

    /**
     * 可以已展开详情的item
     */
    private val unfoldedIndexes = HashSet<Int>()

    init {
        // Only these five ids raise the base adapter's child-click callbacks. Other buttons that
        // InfoBtnAreaHelper can show, such as btnMatchEnd, btnMatchCompleted and btnMatchNotStart,
        // are not listed here.
        addChildClickViewIds(
            com.bravedex.ixvaren.R.id.btnMatchStart, com.bravedex.ixvaren.R.id.btnMatchContinue,
            com.bravedex.ixvaren.R.id.btnEnterTeamMatch, com.bravedex.ixvaren.R.id.btnMatchViewPath,
            com.bravedex.ixvaren.R.id.btn_unfold
        )
    }

    /**
     * 更新所有列表信息
     */
    fun updateData(data: List<MatchBean>?) {
        mData.clear()
        // Positions unfolded for the old list would refer to the wrong items after replacement, so
        // they are dropped with the data.
        unfoldedIndexes.clear()
        if (data != null)
            // A null list leaves the adapter empty, but the countdown below still starts.
            appendData(data)
        // This runs after the append, so by the time the countdown starts, mData already holds the
        // new items.
        countDownHelper.startCountDown()
    }

    /**
     * 停止倒计时
     */
    fun stopCountDown() {
        countDownHelper.stopCountDown()
    }

    /**
     * 追加列表信息
     */
    fun appendData(data: List<MatchBean>) {
        // No notify call is made here or in updateData, so rows redraw only after a separate
        // adapter notification.
        mData.addAll(data)
    }

    override fun convert(holder: BaseViewHolder, item: MatchBean) {
        // The fold state is applied first, from holder.layoutPosition; the remaining binds depend
        // only on the item.
        updateDetailInfoState(holder)
        bindBasicInfo(holder, item)
        bindNumberData(holder, item)
    }


    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payload this falls back to the full bind, which ends in convert.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // Each payload is handled on its own, so a list holding both strings refreshes the
            // fold state and the buttons. Any other payload is ignored.
            for (obj in payloads) {
                if (obj is String && obj == PAY_LOAD_DETAIL_VISIBLE) {
                    updateDetailInfoState(holder)
                }
                if (obj is String && obj == PAY_LOAD_BUTTON_STATE) {
                    // The bean is read from mData by the adapter position, so the list must still
                    // hold that index when the payload arrives.
                    infoBtnAreaHelper.bindData(holder, mData[position])
                }
            }
        }
    }

    /**
     * 更新列表详情状态
     */
    private fun updateDetailInfoState(holder: BaseViewHolder) {
        // unfoldedIndexes stores positions, not items, and updateData clears it.
        if (unfoldedIndexes.contains(holder.layoutPosition)) {
            // Expanded rows show the details and the fold label and icon; collapsed rows hide them
            // and show the unfold label and icon.
            holder.itemView.findViewById<View>(R.id.detail_info_view_container).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.btn_unfold).text =(holder.itemView.context.resources.getString(R.string.match_list_item_btn_fold))
            holder.itemView.findViewById<TextView>(R.id.btn_unfold) .setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.icon_match_list_item_fold, 0)
        } else {
            holder.itemView.findViewById<View>(R.id.detail_info_view_container).visibility = View.GONE
            holder.itemView.findViewById<TextView>(R.id.btn_unfold).text =(holder.itemView.context.resources.getString(R.string.match_list_item_btn_unfold))
            holder.itemView.findViewById<TextView>(R.id.btn_unfold) .setCompoundDrawablesWithIntrinsicBounds(0, 0,R.mipmap.icon_match_list_item_unfold, 0)
        }
    }

    /**
     * 初始化数据
     */
    private fun bindBasicInfo(holder: BaseViewHolder, bean: MatchBean) {
        holder.itemView.findViewById<ImageView>(R.id.match_cover_view).let { view ->
            view.load(bean.image) {
                // The same drawable serves as placeholder while loading and as the fallback on a
                // load error; the image is drawn with 16-pixel rounded corners.
                placeholder(R.drawable.picture_image_placeholder)
                error(R.drawable.picture_image_placeholder)
                transformations(RoundedCornersTransformation(16f))
            }
        }
        holder.itemView.findViewById<TextView>(R.id.match_name_view).text=(bean.name)
        holder.itemView.findViewById<TextView>(R.id.matchStartTimeView)
            .text=(holder.itemView.context.getString(R.string.match_list_item_time_to_start, bean.game_start))

        // Joins the two names with a hyphen, so line_type_name "A" and package_name "B" give
        // "A-B".
        holder.itemView.findViewById<TextView>(R.id.matchTypeNameView).text=(String.format("%s-%s", bean.line_type_name, bean.package_name))

        // The button area is set on every full bind, so it resets from the bean even if earlier
        // payload updates changed it.
        infoBtnAreaHelper.bindData(holder, bean)
        bindMsgInfo(holder, bean)
        bindPackageInfo(holder, bean)
        bindNews(holder, bean)
    }

    /**
     * 赛事通知
     */
    private fun bindMsgInfo(holder: BaseViewHolder, bean: MatchBean) {
        // A null or empty message list hides the whole notice row.
        holder.itemView.findViewById<LinearLayout>(R.id.message_view_container).visibility=(
            if (bean.msg.isNullOrEmpty()) View.GONE else View.VISIBLE)
        holder.itemView.findViewById<ViewFlipper>(R.id.messageView).apply {
            // Old notices are removed first, so a recycled row does not collect notices from
            // earlier items.
            removeAllViews()
            // Flipping runs only with two or more messages. Example: one message is shown
            // statically, and three messages rotate.
            if ((bean.msg?.size ?: 0) > 1) {
                startFlipping()
            } else {
                stopFlipping()
            }
            // Each notice is inflated into a new view. Only a url starting with "http" (which also
            // matches "https") gets a click that opens it in WebViewActivity.
            bean.msg?.forEach { msg ->
                val notice = LayoutInflater.from(holder.itemView.context)
                    .inflate(R.layout.match_list_item_flipper_item, this, false) as TextView
                notice.text=(msg.title)
                if (msg.url?.startsWith("http") == true) {
                    notice.setOnClickListener {
                        WebViewActivity.open(context, null, msg.url)
                    }
                }
                addView(notice)
            }
        }
    }

    /**
     * 号码牌信息。
     * 分配状态为空,则不显示已分配
     */
    private fun bindNumberData(holder: BaseViewHolder, bean: MatchBean) {
        // A null or empty number shows the not-assigned text and disables the view; otherwise the
        // number itself is shown and the view is enabled.
        if (TextUtils.isEmpty(bean.no)) {
            holder.itemView.findViewById<TextView>(R.id.number_card_view).text=(
                holder.itemView.context.getString(R.string.match_list_item_number_card_not_assign))
            holder.itemView.findViewById<TextView>(R.id.number_card_view).isEnabled=(false)
            // Both branches hide info_number_card_manual, so that view stays gone whether or not a
            // number exists.
            holder.itemView.findViewById<TextView>(R.id.info_number_card_manual).visibility=(View.GONE)
        } else {
            holder.itemView.findViewById<TextView>(R.id.number_card_view).text=(bean.no)
            holder.itemView.findViewById<TextView>(R.id.number_card_view).isEnabled=(true)
            holder.itemView.findViewById<TextView>(R.id.info_number_card_manual).visibility=(View.GONE)
        }
    }

    /**
     * 套餐信息
     */
    private fun bindPackageInfo(holder: BaseViewHolder, bean: MatchBean) {
        // A null or empty event_pack shows "未发布" with no arrow; otherwise the row shows "查看信息"
        // with an arrow and info text.
        if (bean.event_pack.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.matchPackageView).text="未发布"
            UIHelper.setRightDrawable(holder.itemView.findViewById(R.id.matchPackageView), null)
            holder.itemView.findViewById<TextView>(R.id.infoMatchPackage).visibility=(View.GONE)
        } else {
            holder.itemView.findViewById<TextView>(R.id.matchPackageView).text="查看信息"
            UIHelper.setRightDrawable(holder.itemView.findViewById(R.id.matchPackageView), R.mipmap.icon_item_arrow)
            holder.itemView.findViewById<TextView>(R.id.infoMatchPackage).visibility=(View.VISIBLE)
        }
        // The listener is set again on every bind, capturing the current bean; the guard makes
        // clicks do nothing when no package link exists.
        holder.itemView.findViewById<ConstraintLayout>(R.id.matchPackageContainer).setOnClickListener {
            if (bean.event_pack.isNullOrEmpty()) return@setOnClickListener
            WebViewActivity.open(context, null, bean.event_pack)
        }
    }

    /**
     * 赛事公告
     */
    private fun bindNews(holder: BaseViewHolder, bean: MatchBean) {
        if (bean.news.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.matchAnnounceView).visibility=(View.GONE)
            holder.itemView.findViewById<TextView>(R.id.infoMatchAnnounce).text=("暂无公告")
        } else {
            holder.itemView.findViewById<TextView>(R.id.matchAnnounceView).visibility=(View.VISIBLE)
            // Announcements are joined one per line, so ["a", "b"] becomes "a\nb". Only the
            // non-empty branch reaches this line.
            holder.itemView.findViewById<TextView>(R.id.infoMatchAnnounce).text=(bean.news!!.joinToString("\n"))
        }
    }

    /**
     * 注册一个position打开或着关闭
     */
    fun registerToggle(position: Int) {
        // Flips membership: a position in the set is removed, and one not in it is added. The
        // state is keyed by position, not by item.
        if (unfoldedIndexes.contains(position)) {
            registerFold(position)
        } else {
            registerUnfold(position)
        }
        // The detail payload makes onBindViewHolder rerun only updateDetailInfoState for this row,
        // leaving the images and texts untouched.
        notifyItemChanged(position, PAY_LOAD_DETAIL_VISIBLE)
    }

    private fun registerFold(position: Int) {
        unfoldedIndexes.remove(position)
    }

    private fun registerUnfold(position: Int) {
        unfoldedIndexes.add(position)
    }

    /**
     * The payload strings are compared by value in onBindViewHolder, so each constant only has to
     * be distinct from the other.
     */
    companion object {
        /**
         * 按钮状态刷新payload
         */
        const val PAY_LOAD_BUTTON_STATE = "pay_load_button_state"

        /**
         * 详情可见性pay_load
         */
        const val PAY_LOAD_DETAIL_VISIBLE = "pay_load_detail_visible"
    }
}
