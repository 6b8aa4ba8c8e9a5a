/*
 * Searches team-signup entries by keyword and shows the results in a paged refresh list, with item
 * taps handled the same way as on the full list screen. The search bar's callbacks send a keyword
 * (or null when cleared) to search, which stores it in a field and then reloads the list. The
 * refresh view's data helper reads that field each time it builds a page request. So the field
 * must be set before initData is called. An empty or null keyword hides the list instead of
 * sending a request.
 */
package cn.ixvoro.ixvaren.ui.profile.teamsignup

import android.text.TextUtils
import android.view.View
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.teamsignup.TeamSignupAdapter
import cn.ixvoro.ixvaren.databinding.ActivityTeamSignupSearchBinding
import cn.ixvoro.ixvaren.dialog.teamsignup.SelectTeamDialog
import cn.ixvoro.ixvaren.rpc.dto.TeamSignupExclusiveBean
import cn.ixvoro.ixvaren.rpc.request.TeamSignupApi
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.widget.SearchBarWithHistory
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.androidbasic.widget.CommonRefreshView
import com.dortaza.net.AppResponse
import com.dortaza.net.PageDataBean
import com.hjq.http.config.IRequestApi

class SearchTeamSignupActivity : MyActivity<ActivityTeamSignupSearchBinding>() {

    override fun initBind() {
        setBinding(ActivityTeamSignupSearchBinding.inflate(layoutInflater))
    }

    /**
     * Null until the first search. getApi reads it on every page request, including later pages
     * loaded by paging, so all of them use the last searched term.
     */
    private var keyword: String? = null
    private val umPageName = "Um_Team_Signup_Exclusive"

    override fun initView() {
        binding.searchBarWithHistory.setOnSearchBarHistoryListener(object : SearchBarWithHistory.OnSearchBarHistoryListener {
            override fun onSearch(keyword: String) {
                search(keyword)
            }

            override fun onBackClick() {
                finish()
            }

            // Clearing the bar passes null, so search hides the list and sends no request.
            override fun onCleared() {
                search(null)
            }
        })

        val adapter = TeamSignupAdapter()
        // CommonRefreshView calls back into this helper for the adapter, the request for page p
        // and the response listener.
        binding.commonRefreshView.mDataHelper = object : CommonRefreshView.DataHelper<TeamSignupExclusiveBean>(this@SearchTeamSignupActivity) {
            override val getAdapter: BaseQuickAdapter<TeamSignupExclusiveBean, BaseViewHolder>
                get() = adapter

            override fun getApi(p: Int): IRequestApi {
                return TeamSignupApi.search(p, keyword)
            }

            // Empty anonymous subclass, so responses get HttpCallListener's default handling.
            override val httpCallback: HttpCallListener<AppResponse<PageDataBean<TeamSignupExclusiveBean>>>
                get() = object : HttpCallListener<AppResponse<PageDataBean<TeamSignupExclusiveBean>>>() {}

        }

        // Chooses by group count: none shows a toast, exactly one logs the click and opens that
        // group's url at once, and two or more (for example 3) reset their selection and open a
        // dialog to pick one.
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
                    // The groups are the adapter item's own objects, and the dialog gets the same
                    // item, so selections left from an earlier dialog would otherwise show again.
                    teamNameBean.isSelected = false
                }
                // The dialog gets the whole item, and the lambda receives the chosen group as it,
                // which is logged and opened like the single-group case.
                SelectTeamDialog(this, adapter.getItem(position)) {//选择跳转哪个团体
                    UMengCollection.addEvent("Um_Event_TSE_Match_Click", "团报专属：" + it.name)
                    ActivityWebActivity.forward(activity, it.url)
                }.show()
            }
        }
        // Only taps on txtCommissionDes are handled. The dialog shows the item's commission_des
        // with a close icon and no cancel or confirm buttons.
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
     * The field is assigned before initData so the first page request already carries the new
     * keyword. An empty string counts like null: the list is only hidden, not reloaded, so its old
     * rows stay in the adapter until the next non-empty search.
     */
    private fun search(keyword: String?) {
        this.keyword = keyword
         if (!TextUtils.isEmpty(keyword)) {
            binding.commonRefreshView.visibility = View.VISIBLE
            binding.commonRefreshView.initData()
        } else {
            binding.commonRefreshView.visibility = View.GONE
        }
    }

    /**
     * Same page name as the full list screen, so analytics record both screens under one page.
     */
    override fun getUmPageName(): String {
        return umPageName
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.gray_f6
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
