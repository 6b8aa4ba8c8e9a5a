/*
 * Shows every team-signup entry as a paged refresh list with no keyword, and the title bar's right
 * button opens the keyword search screen. initView installs the refresh view's data helper and the
 * item listeners. initData then starts the first load, which relies on that helper already being
 * set. Item taps open a group's web page or a group-selection dialog, and tapping the commission
 * text shows its description. All of this behaves the same as on the search screen.
 */
package cn.ixvoro.ixvaren.ui.profile.teamsignup

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.teamsignup.TeamSignupAdapter
import cn.ixvoro.ixvaren.databinding.ActivityTeamSignupExclusiveBinding
import cn.ixvoro.ixvaren.dialog.teamsignup.SelectTeamDialog
import cn.ixvoro.ixvaren.rpc.dto.TeamSignupExclusiveBean
import cn.ixvoro.ixvaren.rpc.request.TeamSignupApi
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.androidbasic.widget.CommonRefreshView
import com.dortaza.net.AppResponse
import com.dortaza.net.PageDataBean
import com.hjq.bar.TitleBar
import com.hjq.http.config.IRequestApi

class TeamSignupExclusiveActivity : MyActivity<ActivityTeamSignupExclusiveBinding>() {

    override fun initBind() {
        setBinding(ActivityTeamSignupExclusiveBinding.inflate(layoutInflater))
    }

    /**
     * Same page name as the search screen, so both count as one page in analytics.
     */
    private val umPageName = "Um_Team_Signup_Exclusive"

    override fun initView() {
        val adapter = TeamSignupAdapter()
        binding.commonRefreshView.mDataHelper = object : CommonRefreshView.DataHelper<TeamSignupExclusiveBean>(this@TeamSignupExclusiveActivity) {
            override val getAdapter: BaseQuickAdapter<TeamSignupExclusiveBean, BaseViewHolder>
                get() = adapter

            override fun getApi(p: Int): IRequestApi {
                // Only the page number is sent, so this list is never filtered by keyword.
                return TeamSignupApi.getList(p)
            }

            override val httpCallback: HttpCallListener<AppResponse<PageDataBean<TeamSignupExclusiveBean>>>
                get() = object : HttpCallListener<AppResponse<PageDataBean<TeamSignupExclusiveBean>>>() {}

        }

        // Same branching as the search screen: no groups shows a toast, one group opens its url
        // directly, and several open a selection dialog.
        adapter.setOnItemClickListener { _, _, position ->
            val groups = adapter.getItem(position).groups
            if (groups.isNullOrEmpty()) {
                toast("团体不存在")
            } else if (groups.size == 1) {
                val teamNameBean = groups[0]
                UMengCollection.addEvent("Um_Event_TSE_Match_Click", "团报专属：" + teamNameBean.name)
                ActivityWebActivity.forward(activity, teamNameBean.url)
            } else {//显示对话框 供选择
                for (teamNameBean in groups) {//弹窗中 默认全都不选择
                    // Clears flags the same group objects may still carry from an earlier dialog,
                    // since the dialog gets this same item.
                    teamNameBean.isSelected = false
                }
                SelectTeamDialog(this, adapter.getItem(position)) {//选择跳转哪个团体
                    UMengCollection.addEvent("Um_Event_TSE_Match_Click", "团报专属：" + it.name)
                    ActivityWebActivity.forward(activity, it.url)
                }.show()
            }
        }
        // Only the commission text view reacts. The dialog can be closed by its icon or by
        // cancelling, and it has no buttons.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.txtCommissionDes) {//显示 佣金说明
                MessageDialog.Builder(activity)
                    .setTitle("佣金说明")
                    .setMessage(adapter.getItem(position).commission_des)
                    .setAlignStart()
                    .setCancelable(true)
                    .setCancelIvVisible(true)
                    .setCancelAndConfirmVisible(false)
                    .show()
            }
        }
    }

    /**
     * The parent's handling runs first, then search opens as its own activity, so leaving search
     * returns to this list.
     */
    override fun onRightClick(titleBar: TitleBar) {
        super.onRightClick(titleBar)

        startActivity(SearchTeamSignupActivity::class.java)
    }

    /**
     * The parent's initData runs first, then the refresh view loads the first page through the
     * helper set in initView.
     */
    override fun initData() {
        super.initData()
        binding.commonRefreshView.initData()
    }

    override fun getUmPageName(): String {
        return umPageName
    }
}
