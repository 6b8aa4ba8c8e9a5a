/*
 * Builds the league team screen out of three lists: teams, league activities and hot games, each
 * filled from LiveData on LeagueV2ViewModel. Pull-to-refresh sends all three requests again, and
 * whichever response arrives first ends the refresh animation. A tap on a child view of a team row
 * stores its index in selectPosition. It then opens the contribution screen, a rename dialog, a
 * delete confirmation, or a team-management dialog loaded straight through EasyHttp. The rename
 * and delete observers later apply the server's answer to the row at that stored index, so these
 * fields link the click handlers to the observers.
 */
package cn.ixvoro.ixvaren.ui.league.leaguev3

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityLeagueV2Binding
import cn.ixvoro.ixvaren.dialog.team.LeagueTeamManageDialog
import cn.ixvoro.ixvaren.rpc.dto.LeagueTeamManageEntity
import cn.ixvoro.ixvaren.rpc.dto.LeagueV2Entity
import cn.ixvoro.ixvaren.rpc.request.LeagueApi
import cn.ixvoro.ixvaren.ui.chatFriends.weight.SetNotesDialog
import cn.ixvoro.ixvaren.ui.league.leaguev3.adapter.HotGameAdapter
import cn.ixvoro.ixvaren.ui.league.leaguev3.adapter.LeagueActionAdapter
import cn.ixvoro.ixvaren.ui.league.leaguev3.adapter.TeamAdapter
import cn.ixvoro.ixvaren.ui.league.leaguev3.viewModel.LeagueV2ViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.ClaimTeamViewModel
import cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity
import cn.ixvoro.ixvaren.utils.RealNameJumpActivityUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.res.getDimensionPixelSize
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer

/**
 * 联赛战队界面：
 * 显示联赛战队列表、联赛活动列表和热门赛事列表
 * 提供战队改名、删除、贡献榜和战队管理信息的入口
 */
class LeagueV2Activity : MyActivity<ActivityLeagueV2Binding>() {

    /**
     * Created in initView, and read with safe calls so that a missing adapter only skips the
     * update.
     */
    private var adapterTeam: TeamAdapter? = null
    /**
     * The hot game observer uses this without a null check, so initView must assign it before that
     * observer receives data, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var hotGameAdapter: HotGameAdapter
    private var adapterLeagueAction: LeagueActionAdapter? = null
    /**
     * Holds the rename dialog so the updateTeamName observer can dismiss it once the server
     * answers.
     */
    private var setNotesDialog: BaseDialog? = null
    private val claimTeamViewModel: ClaimTeamViewModel by viewModels()
    private val leagueV2Model: LeagueV2ViewModel by viewModels()
    /**
     * Set on every team child click. The observers act on whatever row sits at this index when the
     * result arrives.
     */
    private var selectPosition:Int? = null
    /**
     * Written back into the entity on rename success, because the observed rename value is only
     * shown as a toast.
     */
    private var teamName = ""

    override fun initBind() {
        binding = ActivityLeagueV2Binding.inflate(inflater)
    }

    @SuppressLint("RepeatOnLifecycleWrongUsage")
    override fun initView() {
        binding.titleBar.onTitleBarListener = object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                super.onRightClick(titleBar)
                ActivityUtils.startActivity(AddTeamActivity::class.java)
            }
        }

        // Only pull-down refresh is used; each observer calls finishRefresh itself.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener {
            leagueV2Model.getLeagueV2List(this)
            leagueV2Model.getLeagueActionList(this)
            leagueV2Model.getHotGameList(this)
        }

        adapterTeam = TeamAdapter()
        binding.recyclerViewTeam.adapter = adapterTeam
        binding.recyclerViewTeam.layoutManager = LinearLayoutManager(this)
        // Placeholder until the first response. The team list handles empty data by swapping
        // visibility rather than by changing this empty view.
        adapterTeam?.setEmptyView(EmptyTextView(this, "数据加载中。。。"))
        adapterTeam?.addChildClickViewIds(R.id.gongXianBangBt)
        // The handler branches on the tapped view's id; only gongXianBangBt is registered here
        // through addChildClickViewIds.
        adapterTeam?.setOnItemChildClickListener { adapter, view, position ->
            val item: LeagueV2Entity? = adapterTeam?.getItem(position)
            selectPosition = position
            when (view.id) {
                R.id.gongXianBangBt ->
                    ItraContributionListActivity.forward(getActivity(),item?.manage_id)
                R.id.ivEdit -> {
                    SetNotesDialog.Builder(getActivity())
                        .setTitle("修改名称")
                        .setMessage(item?.name)
                        .setTip("字数限制6个字，联赛战队名称一年内只能修改3次")
                        .setCancelable(false)
                        .setCancel("取消")
                        .setListener(object : SetNotesDialog.OnListener {
                            // A null content sends nothing; the dialog and the new name are kept
                            // only when a request is actually made.
                            override fun onConfirm(dialog: BaseDialog?, content: String?) {
                                content?.let {
                                    setNotesDialog = dialog
                                    teamName = content
                                    // If item is null, item?.id.toString() sends the string "null"
                                    // instead of failing.
                                    leagueV2Model.updateTeamName(getActivity(),item?.id.toString(),it)
                                }
                            }
                        })
                        .show()
                }
                R.id.tvDelete -> {
                    MessageDialog.Builder(getActivity())
                        .setTitle("是否确认删除战队?")
                        .setMessage("删除后，战队所在榜单内数据也一并删除，且不可恢复，请谨慎操作")
                        .setCancelable(false)
                        .setCancel("取消")
                        .setListener(object : MessageDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog?) {
                                // The row is removed only when the deleteTeam LiveData fires, not
                                // here.
                                leagueV2Model.deleteTeam(getActivity(),item?.id.toString())
                            }
                        })
                        .show()
                }
                R.id.tvTeamManage ->{
                    // manage_id is turned into a String the same way, so a missing item or id
                    // sends "null".
                    getData(item?.manage_id.toString())
                }
            }

        }

        adapterLeagueAction = LeagueActionAdapter()
        binding.recyclerViewLeague.adapter = adapterLeagueAction
        // Three columns. The decoration adds 6dp on every side, so neighbouring cells end up 12dp
        // apart and the outer edges 6dp in.
        binding.recyclerViewLeague.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerViewLeague.addItemDecoration(LeagueItemDecoration())
        adapterLeagueAction?.setEmptyView(EmptyTextView(this, "数据加载中。。。"))
        adapterLeagueAction?.setOnItemClickListener { adapter, view, position ->
            val item = adapterLeagueAction?.getItem(position)
            LianSaiWebActivity.forward(getActivity(),item?.url,item?.name,true)
        }

        hotGameAdapter = HotGameAdapter(getActivity())
        // Two spans laid out vertically, as orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        // Both scroll directions are turned off, so this list does not scroll on its own.
        binding.recyclerViewGame.layoutManager = object : StaggeredGridLayoutManager(2,1){
            override fun canScrollVertically(): Boolean {
                return false
            }

            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }
        binding.recyclerViewGame.adapter = hotGameAdapter
        hotGameAdapter.setEmptyView(EmptyTextView(getActivity(), "数据加载中"))

    }

    @SuppressLint("RepeatOnLifecycleWrongUsage")
    override fun initData() {
        super.initData()
        // The request is sent before the observer is attached; the observer still receives the
        // value whenever it is posted.
        leagueV2Model.getLeagueV2List(this)
        leagueV2Model.leagueV2List.observe(this){
            if (binding.refreshLayout.isRefreshing){
                binding.refreshLayout.finishRefresh()
            }
            // A null or empty list shows the no-data block and hides the RecyclerView. Any other
            // list replaces the adapter contents.
            if (it == null || it.isEmpty()){
                binding.linNoData.visibility = View.VISIBLE
                binding.recyclerViewTeam.visibility = View.GONE
            }else{
                binding.linNoData.visibility = View.GONE
                binding.recyclerViewTeam.visibility = View.VISIBLE
                adapterTeam?.setList(it)
            }
        }

        leagueV2Model.getLeagueActionList(this)
        leagueV2Model.lianSaiListData.observe(this){ data ->
            if (binding.refreshLayout.isRefreshing){
                binding.refreshLayout.finishRefresh()
            }
            // The section is shown even for an empty list. In that case the replaced empty view
            // shows the "no activities" text instead of the loading text.
            binding.linLeagueAction.visibility = View.VISIBLE
            adapterLeagueAction?.setList(data)
            adapterLeagueAction?.setEmptyView(EmptyTextView(this@LeagueV2Activity,"暂无联赛活动"))
        }

        leagueV2Model.getHotGameList(this)
        leagueV2Model.hotGameListData.observe(this){ data ->
            if (binding.refreshLayout.isRefreshing){
                binding.refreshLayout.finishRefresh()
            }
            // Same pattern as the league activities: the section becomes visible and the empty
            // text switches from loading to "no hot games".
            binding.linHotGame.visibility = View.VISIBLE
            hotGameAdapter.setList(data)
            hotGameAdapter.setEmptyView(EmptyTextView(getActivity(),"暂无热门赛事"))
        }

        // Any claimed-team result reloads the team list.
        claimTeamViewModel.claimedTeamLiveData.observe(this){
            leagueV2Model.getLeagueV2List(this)
        }
        claimTeamViewModel.getToClaimTeam(this,0)

        leagueV2Model.updateTeamName.observe(this){
            setNotesDialog?.dismiss()
            ToastUtils.showShort(it)
            // The local row is updated in place rather than reloading the whole list. For example,
            // if row 2 is renamed, item 2 gets teamName and only position 2 is redrawn.
            if (selectPosition != null){
                val item = adapterTeam?.getItem(selectPosition!!)
                item?.name = teamName
                adapterTeam?.notifyItemChanged(selectPosition!!)
            }
        }

        leagueV2Model.deleteTeam.observe(this){
            ToastUtils.showShort(it)
            // Removes the row at the stored index. This assumes the list has not changed since the
            // delete was confirmed.
            if (selectPosition != null){
                adapterTeam?.removeAt(selectPosition!!)
            }
        }

        realNameDialog()
    }



    /***
     * 实名弹窗
     */
    private fun realNameDialog(){
        // Falls back to 1 when nothing is stored. Only a stored value of 3 skips the prompt, so
        // any other value shows it every time initData runs.
        val realNameStatus = EasyStorer.get("RealNameStatus", 1)
        if (realNameStatus == 3) return

        MessageDialog.Builder(myContext)
            .setMessage("实名后可匹配到您的战队信息")
            .setCancel(R.string.realname_temp_ignore)
            .setCancelable(false)
            .setConfirm(R.string.realname_to_realname)
            .setListener(object : MessageDialog.OnListener{
                // Confirm opens the real-name flow; cancel only shows a hint toast, so the prompt
                // comes back on the next launch.
                override fun onConfirm(dialog: BaseDialog?) {
                    RealNameJumpActivityUtils.jumpToRealName(this@LeagueV2Activity)
                }

                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    ToastUtils.showLong(R.string.realname_ignore_hint)
                }
            }).show()

    }

    /**
     * Fetches management info for one team. The dialog opens only when both the response and its
     * data are non-null.
     */
    private fun getData(id:String) {
        EasyHttp.get(getActivity())
            .api(LeagueApi.teamManageInfo(id))
            .request(object : OnHttpListener<AppResponse<LeagueTeamManageEntity?>> {
                override fun onHttpSuccess(result: AppResponse<LeagueTeamManageEntity?>?) {
                    result?.let {
                        if (it.data != null){
                            LeagueTeamManageDialog(getActivity())
                                .setGravity(Gravity.CENTER)
                                .setData(data = it.data!!)
                                .setCancelable(false)
                                .show()
                        }
                    }
                }

                // Failures are only printed, so the user gets no dialog and no message.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Inner class, so it can use the activity's context to resolve the dimension.
     */
    inner class LeagueItemDecoration : RecyclerView.ItemDecoration(){
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Resolved again on every call. Every edge gets the same offset, so items are inset
            // evenly on all sides.
            val offset:Int = getDimensionPixelSize(R.dimen.dp_6)
            outRect.left = offset
            outRect.right = offset
            outRect.top = offset
            outRect.bottom = offset
        }
    }

}
