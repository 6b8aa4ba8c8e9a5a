/*
 * Binds each GongXianBangEntity to a row of my_league_list_item_item, showing the name, a circular
 * avatar, a marker for managers, a sex icon beside the name, and counts in a font loaded from
 * assets. The isManager flag given to the constructor decides whether the yiChuBt button can
 * appear on rows of non-manager members. Tapping that button sends the row's id to
 * LeagueViewModel.getYiChuChengYuan. Tapping anywhere else on the row opens PersonalPageActivity
 * for the row's user_id.
 */
package cn.ixvoro.ixvaren.ui.league.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.dialog.RemoveMembersDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.ui.league.bean.GongXianBangEntity
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.ixvoro.ixvaren.utils.UIHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getResource

/**
 * 贡献榜adapter
 */
class GongXianBangAdapter(
    activity: ComponentActivity,
    private val viewModel: LeagueViewModel,
    private val isManager: Boolean,
) : BaseQuickAdapter<GongXianBangEntity, BaseViewHolder>(R.layout.my_league_list_item_item) {

    /**
     * The click handlers read this property when the tap happens, not when the row is bound, so a
     * later assignment changes the activity they use.
     */
    var activity: ComponentActivity = activity

    /**
     * Loaded from the app assets once per adapter and shared by every row, instead of being
     * created on each bind.
     */
    private val runDataTypeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")
    private var dialog: RemoveMembersDialog? = null

    override fun convert(holder: BaseViewHolder, item: GongXianBangEntity) {
        holder.getView<TextView>(R.id.nameText).text = item.name

        // The safe call skips avatar loading when create() returns null.
        CoilEngine.create()
            ?.loadImageCircular(
                context,
                item.head_img,
                holder.getView(R.id.touXiang)
            )

        //如果是队长，不显示踢
        if (item.is_manager) {
            // INVISIBLE hides the button for manager rows but keeps its space in the layout, and
            // the isItMe marker is shown in its place.
            holder.getView<TextView>(R.id.yiChuBt).visibility = View.INVISIBLE
            holder.getView<ImageView>(R.id.isItMe).visibility = View.VISIBLE
        } else {
            // The button is shown for other members only when the adapter was built with isManager
            // set to true.
            if (isManager) {
                holder.getView<TextView>(R.id.yiChuBt).visibility = View.VISIBLE
            }
            holder.getView<ImageView>(R.id.isItMe).visibility = View.GONE
        }
        val boy = UIHelper.getDrawable(R.mipmap.nan_icon)
        val girl = UIHelper.getDrawable(R.mipmap.nv_icon)

        // A sex of 1 puts nan_icon at the end of the name and 2 puts nv_icon there. Any other
        // value clears all compound drawables, so a reused row keeps no icon from an earlier item.
        when (item.sex) {
            1 -> {
                holder.getView<TextView>(R.id.nameText).setCompoundDrawablesWithIntrinsicBounds(
                    null, null, boy, null
                )
            }

            2 -> {
                holder.getView<TextView>(R.id.nameText).setCompoundDrawablesWithIntrinsicBounds(
                    null, null, girl, null
                )
            }

            else -> {
                holder.getView<TextView>(R.id.nameText).setCompoundDrawablesWithIntrinsicBounds(
                    null, null, null, null
                )
            }
        }
        holder.getView<TextView>(R.id.sessionText).typeface = runDataTypeface
        holder.getView<TextView>(R.id.fractionText).typeface = runDataTypeface


        // league_count is converted with toString, while points is used as it is.
        holder.getView<TextView>(R.id.sessionText).text = item.league_count.toString()
        holder.getView<TextView>(R.id.fractionText).text = item.points

        //踢人
        holder.getView<TextView>(R.id.yiChuBt)
            .setOnClickListener {
                // Sends the member's id with a fixed last argument of 0. The held activity serves
                // as both the LifecycleOwner and the Activity for the request.
                viewModel.getYiChuChengYuan(
                    activity as LifecycleOwner, activity as Activity,
                    item.id, 0
                )
            }
        // Row taps use user_id, a field separate from the id used for removal.
        holder.itemView.setOnClickListener {
            PersonalPageActivity.forward(activity, item.user_id)
        }

    }
}
