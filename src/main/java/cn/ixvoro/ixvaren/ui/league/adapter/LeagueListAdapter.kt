/*
 * Binds LianMengListData rows of league_list_item, each with an apply button and a member-count
 * button. The apply button's look and enabled state follow item.status, and tapping it sends the
 * row's id to getShenQingZhanDui through the view model. The member button opens a
 * ZhanDuiChengYuanDialog for that id, built from the activity the adapter holds. The click
 * handlers read the activity property when tapped.
 */
package cn.ixvoro.ixvaren.ui.league.adapter

import android.app.Activity
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.dialog.liansai.ZhanDuiChengYuanDialog
import cn.ixvoro.ixvaren.ui.league.bean.LianMengListData
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lormetix.lutils.res.getDrawable
import com.lormetix.lutils.res.getResource

class LeagueListAdapter(activity: ComponentActivity,  private val viewModel: LeagueViewModel) :
    BaseQuickAdapter<LianMengListData, BaseViewHolder>(R.layout.league_list_item) {

    var activity: ComponentActivity = activity
    /**
     * Holds the most recently shown member dialog, and each qualifying tap replaces it with a new
     * one.
     */
    private var qunChengYuanDiaLog: ZhanDuiChengYuanDialog? = null
    private val runDataTypeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")

    override fun convert(holder: BaseViewHolder, item: LianMengListData) {
        holder.getView<TextView>(R.id.nameText).text = item.name
        holder.getView<TextView>(R.id.pointsText).typeface = runDataTypeface
        holder.getView<TextView>(R.id.pointsText).text = item.points
        holder.getView<TextView>(R.id.introText).text = item.intro
        holder.getView<TextView>(R.id.chengYuanBt).text = "战队成员 ${item.member_count}"

        // A status of 1 greys the button, labels it 已申请 and disables it. Any other value restores
        // the active background, the label 申请加入 and the enabled state, so a reused row does not
        // stay disabled.
        if (item.status == 1) {
            holder.getView<TextView>(R.id.shenQingBt)
                .background = getDrawable(R.drawable.color_cdcdcd_bg_r20)
            holder.getView<TextView>(R.id.shenQingBt).text = "已申请"
            holder.getView<TextView>(R.id.shenQingBt).isEnabled = false
        } else {
            holder.getView<TextView>(R.id.shenQingBt)
                .background = getDrawable(R.drawable.bg_ffb400_r20)
            holder.getView<TextView>(R.id.shenQingBt).text = "申请加入"
            holder.getView<TextView>(R.id.shenQingBt).isEnabled = true
        }
        // While the button is disabled by status 1 it receives no clicks, so this request is sent
        // only from active rows.
        holder.getView<TextView>(R.id.shenQingBt).setOnClickListener {
            viewModel.getShenQingZhanDui(activity as LifecycleOwner, item.id)
        }
        holder.getView<TextView>(R.id.chengYuanBt).setOnClickListener {
            // With a member_count of 0 the tap does nothing.
            if (item.member_count!=0){
                qunCHengYuanDialogShow(activity as Activity, item.id)
            }
        }
    }


    //群成员
    private fun qunCHengYuanDialogShow(activity: Activity, id: Int) {
        // Each call builds a new dialog for the given id, centers it and marks it not cancelable
        // before showing it.
        qunChengYuanDiaLog = ZhanDuiChengYuanDialog(activity, id)
        qunChengYuanDiaLog?.setGravity(Gravity.CENTER)
            ?.setCancelable(false)
            ?.show()

    }
}
