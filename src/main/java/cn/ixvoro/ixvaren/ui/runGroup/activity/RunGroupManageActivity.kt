/*
 * Shows the management screen for one run group, whose id arrives as the "runGroupId" intent extra
 * and becomes an empty string when absent. Each onResume asks RunGroupViewModel for the manage
 * info. Its observer sets isLeader, shows or hides the rows, draws the pending-application badge
 * and stores four web page URLs. Row clicks open those URLs in ActivityWebActivity, or open the
 * info and custom-setting screens with the group id. The quit row opens a confirmation dialog
 * whose wording and action follow isLeader, and a true quitRunGroup result posts DissRunGroupEvent
 * and closes the screen.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRunGroupManageBinding
import cn.ixvoro.ixvaren.event.DissRunGroupEvent
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.ui.runGroup.viewmodel.RunGroupViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import org.greenrobot.eventbus.EventBus

/**
 * 跑团管理
 */
class RunGroupManageActivity:MyActivity<ActivityRunGroupManageBinding>() {

    companion object{
        /**
         * Starts this screen for the given group id; a null id is put into the extra as is and
         * later read back as an empty string.
         */
        fun forward(context: Context, runGroupId:String?){
            val intent = Intent(context, RunGroupManageActivity::class.java)
            intent.putExtra("runGroupId", runGroupId)
            if (context !is Activity){ // 非 Activity，需要加入新任务栈的标记，否则启动会失败
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    //跑团id
    private  var runGroupId=""

    /**
     * Four page URLs copied from each manage-info response; until the first response arrives they
     * stay empty, so a click before then forwards an empty string.
     */
    private var runGroupJoinManageUrl: String?= //入团申请
        ""
    private var runGroupMsgUrl: String?= //跑团消息
        ""
    private var runGroupNoticUrl: String?= //公告列表
        ""
    private var runGroupPersonManageUrl: String?= //人员管理列表
        ""

    private val viewModel:RunGroupViewModel by viewModels<RunGroupViewModel>()

    /**
     * Set only by the manage-info observer; it starts false, so the dialog and toast use member
     * wording until the first response arrives.
     */
    private var isLeader:Boolean =false

    override fun initBind() {
       setBinding(ActivityRunGroupManageBinding.inflate(inflater))
    }

    override fun getColorTitleBarBg(): Int {
      return R.color.picture_color_transparent
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun initView() {
        intent?.let{
            runGroupId=it.getStringExtra("runGroupId")?:""
        }

        // Only a true value acts: the toast picks dissolve or quit wording from isLeader, the
        // event lets EventBus subscribers react to the group being left, and finish() closes the
        // screen. A false value changes nothing.
        viewModel.quitRunGroup.observe(activity){
             if (it){
                 if (isLeader) {
                     ToastUtils.showShort("已成功解散跑团")
                 }else{
                     ToastUtils.showShort("已成功退出跑团")
                 }

                 EventBus.getDefault().post(DissRunGroupEvent())
                 finish()
             }
        }
        viewModel.getRunGroupManageInfo.observe(activity){
            // For is_leader == 1 the info, announcement, beautify and review rows and their
            // dividers become visible; for any other value they are hidden. The application and
            // member-management rows are shown in both cases, while the message row, its divider
            // view2 and the transfer row are hidden in both.
            val visible = if (it.is_leader==1) View.VISIBLE else View.GONE
            isLeader=it.is_leader==1
            binding.tvRunGroupInfo.visibility=visible //跑团信息
            binding.view1.visibility=visible
            binding.tvRunGroupAnnounce.visibility=visible //跑团公告
            binding.view2.visibility=View.GONE
            binding.tvRunGroupNotice.visibility=View.GONE //跑团消息
            binding.tvRunGroupSetting.visibility=visible //跑团美化
            binding.view3.visibility=visible
            binding.linRunCheck.visibility=visible //入团审核
            binding.view4.visibility=visible
            binding.linRunGroupApplication.visibility=View.VISIBLE //入团申请
            binding.view5.visibility=visible
            binding.tvMemberManage.visibility=View.VISIBLE //成员管理
            binding.linTransferLeader.visibility=View.GONE //转让团长

            if (it.is_leader==1){ //是团长
                binding.tvQuitRunGroup.text="解散跑团"
                // The review checkbox mirrors join_info_review == 1 and is only updated in the
                // leader branch.
                binding.checkbox.isChecked=it.join_info_review==1
                // A positive user_review count shows the badge and status text; zero or a negative
                // count hides both.
                if (it.user_review>0) {
                    //入团申请
                    setUnReadCount(binding.tvRot, it.user_review)
                    binding.tvApplicationState.visibility=View.VISIBLE
                }else{
                    binding.tvRot.visibility=View.GONE
                    binding.tvApplicationState.visibility=View.GONE
                }
            }else{ //不是团长
                if (it.user_review>0) {
                    //入团申请
                    setUnReadCount(binding.tvRot, it.user_review)
                    binding.tvApplicationState.visibility=View.VISIBLE
                }else{
                    binding.tvRot.visibility=View.GONE
                    binding.tvApplicationState.visibility=View.GONE
                }
                binding.tvQuitRunGroup.text="退出跑团"
            }

            runGroupNoticUrl=it.runGroupNotic
            runGroupMsgUrl=it.runGroupMsg
            runGroupPersonManageUrl=it.runGroupPersonManage
            runGroupJoinManageUrl=it.runGroupJoinManage
        }
       setOnClickListener(binding.tvQuitRunGroup,binding.tvRunGroupInfo,binding.tvRunGroupSetting,
           binding.tvRunGroupAnnounce,binding.tvRunGroupNotice,binding.linRunGroupApplication,binding.tvMemberManage)


        // Sends 1 when checked and 0 when unchecked, for the group id read from the intent.
        binding.checkbox.setOnCheckedChangeListener { _, b ->
            //用于开启验证时，团长需要审核入团内容
                viewModel.updateRunGroupJoin(activity, runGroupId, if (b) 1 else 0)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so the counts, flags and URLs are fetched again
        // after the web or settings screens close.
        viewModel.getRunGroupManageInfo(activity,runGroupId)
    }

    /**
     * Each view id maps to one destination; the web targets receive the URL stored by the most
     * recent response.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.linRunGroupApplication -> ActivityWebActivity.forward(activity,runGroupJoinManageUrl)
            R.id.tvMemberManage ->  ActivityWebActivity.forward(activity,runGroupPersonManageUrl)
            R.id.tvQuitRunGroup -> showDialog()
            R.id.tvRunGroupAnnounce -> ActivityWebActivity.forward(activity,runGroupNoticUrl)
            R.id.tvRunGroupInfo ->  UpdateRunGroupInfoActivity.forward(activity,runGroupId) //跳转跑团信息
            R.id.tvRunGroupNotice -> ActivityWebActivity.forward(activity,runGroupMsgUrl)
            R.id.tvRunGroupSetting -> RunGroupCustomSettingActivity.forward(activity,runGroupId)
        }
    }

    /**
     * The badge text caps at "99+", and the size shrinks as the digits grow. For example, 7 gives
     * "7" at sp_10, 42 gives "42" at sp_9, and 150 gives "99+" at sp_8. getDimension returns
     * pixels, which is why the size unit is COMPLEX_UNIT_PX.
     */
    private fun setUnReadCount(textview: TextView, unReadCount: Int) {
        textview.visibility = if (unReadCount > 0) View.VISIBLE else View.GONE
        textview.text = if (unReadCount > 99) "99+" else unReadCount.toString()
        if (unReadCount < 10) {
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_10))
        } else if (unReadCount < 100) {
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_9))
        } else {
            textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.sp_8))
        }
    }

    private fun showDialog(){
        val isLeader=isLeader
        // Leaders see dissolve wording warning that the action cannot be undone; members see quit
        // wording warning that their data is cleared.
        val title=if (isLeader) "确定要解散该跑团吗？" else "确定要退出该跑团吗？"
        val message=if (isLeader) "解散跑团操作不可逆，谨慎操作！" else "退出后数据会清空，谨慎操作！"
        val confirm=if (isLeader) "解散" else "退出"
        MessageDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setCancel("取消")
            .setConfirm(confirm)
            .setListener(object:MessageDialog.OnListener{
                override fun onConfirm(dialog: BaseDialog) {
                    // The dialog text and the action both follow the leader flag read when the
                    // dialog was shown.
                    if (isLeader) {
                        viewModel.dissolveRunGroup(activity, runGroupId)
                    }else{
                        viewModel.quitRunGroup(activity, runGroupId)
                    }
                }

            })
            .show()
    }

}
