/*
 * Loads and lists the team entries for one team and signup project, passed in by forward through
 * intent extras that initView reads back. A line_type of 1 sends a POST request for the online
 * list; any other value sends a GET request for the offline list. Both callbacks fill the shared
 * teamListBeanItem on success. When the request ends, they push that list into the adapter and
 * either retitle the toolbar from the first entry or show an empty view. Tapping a row's openList
 * toggles that row's isShowList and re-sets the whole list so the row redraws.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.TeamListAdapter
import cn.ixvoro.ixvaren.databinding.ActivityOnlineTeamBinding
import cn.ixvoro.ixvaren.rpc.dto.TeamListBeanItem
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

class OnLineTeamActivity : MyActivity<ActivityOnlineTeamBinding>() {
    /**
     * Stays 0 when the intent carries no team_id extra; it is sent unchanged in either list
     * request.
     */
    private var teamId = 0
    private var signupId = 0//报名项目id
    private var lineType = 0//判断是线上还是线下

    override fun initBind() {
        setBinding(ActivityOnlineTeamBinding.inflate(inflater))
    }

    private var teamListAdapter: TeamListAdapter? = null
    override fun initView() {
        val intent = intent
        if (intent != null) {
            teamId = intent.getIntExtra("team_id", 0) //传递过来的teamId
            // Provisional title; onHttpEnd replaces it with the first entry's team_name whenever
            // the list comes back non-empty.
            setTitle(intent.getStringExtra("teamName"))
            signupId = intent.getIntExtra("signup_id", 0)
            // Only 1 selects the online list, so a missing extra (default 0) selects the offline
            // list.
            lineType = intent.getIntExtra("line_type", 0)
        }
        //获取用户队员列表
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.onlineTeam.layoutManager = manager
        // Created before either request starts, so the non-null checks in onHttpEnd and the click
        // listener below find it set.
        teamListAdapter = TeamListAdapter()
        binding.onlineTeam.adapter = teamListAdapter
        //判断是获取线上还是线下团队列表
        if (lineType == 1) {
            EasyHttp.post(this).api(TeamApi.onLineTeamList(teamId, signupId))
                    .request(object : HttpCallbackProxy<AppResponse<List<TeamListBeanItem>>>(onHttpListener) {
                        // The list is replaced only when both the response and its data are
                        // non-null; otherwise it keeps its previous contents, which start empty.
                        override fun onHttpSuccess(result: AppResponse<List<TeamListBeanItem>>?) {
                            super.onHttpSuccess(result)
                            if (result != null) {
                                val data = result.data
                                if (data != null) {
                                    // Clearing first makes the response replace the list rather
                                    // than append to it.
                                    teamListBeanItem.clear()
                                    teamListBeanItem.addAll(data)
                                }
                            }
                        }

                        override fun onHttpFail(e: Exception?) {
                            super.onHttpFail(e)
                        }

                        // Runs when the request ends, after the success or failure handler. It
                        // hands the adapter whatever teamListBeanItem holds at that point.
                        override fun onHttpEnd(call: Call?) {
                            super.onHttpEnd(call)
                            if (teamListAdapter != null) {
                                teamListAdapter!!.setList(teamListBeanItem)
                            }
                            if (teamListBeanItem.size != 0) {
                                // Index 0 is reached only after the size check, so an empty list
                                // never gets here.
                                binding.toolbar.title = teamListBeanItem[0].team_name
                            } else {
                                if (teamListAdapter != null) {
                                    // An empty list shows an EmptyTextView with a fixed message
                                    // instead of rows.
                                    teamListAdapter!!.setEmptyView(EmptyTextView(myContext, "还没有成绩"))
                                }
                            }
                        }
                    })
        } else {
            // Same handling as the online branch, but this request uses GET and the offline
            // endpoint.
            EasyHttp.get(this).api(TeamApi.offLineTeamList(teamId, signupId))
                    .request(object : HttpCallbackProxy<AppResponse<List<TeamListBeanItem>>>(onHttpListener) {
                        override fun onHttpSuccess(result: AppResponse<List<TeamListBeanItem>>?) {
                            super.onHttpSuccess(result)
                            if (result != null) {
                                val data = result.data
                                if (data != null) {
                                    teamListBeanItem.clear()
                                    teamListBeanItem.addAll(data)
                                }
                            }
                        }

                        override fun onHttpFail(e: Exception?) {
                            super.onHttpFail(e)
                        }

                        override fun onHttpEnd(call: Call?) {
                            super.onHttpEnd(call)
                            if (teamListAdapter != null) {
                                teamListAdapter!!.setList(teamListBeanItem)
                            }
                            if (teamListBeanItem.size != 0) {
                                binding.toolbar.title = teamListBeanItem[0].team_name
                            } else {
                                if (teamListAdapter != null) {
                                    teamListAdapter!!.setEmptyView(EmptyTextView(myContext, "还没有成绩"))
                                }
                            }
                        }
                    })
        }
        //控制收起与展开
        if (teamListAdapter != null) { //监听点击item的事件
            // A tap on a row's openList expands that row if it is collapsed, otherwise it
            // collapses it, judged by the row's own isShowList.
            teamListAdapter!!.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.openList) {
                    //展开真正的团队赛事列表
                    if (teamListBeanItem[position].isShowList != true) {
                        // A null isShowList counts as collapsed, because the check is != true, so
                        // the first tap on such a row expands it.
                        teamListBeanItem[position].isShowList = true
                        //刷新数据
                        if (teamListAdapter != null) {
                            // Re-sets the same backing list so the adapter redraws with the
                            // changed isShowList.
                            teamListAdapter!!.setList(teamListBeanItem)
                        }
                    } else {
                        teamListBeanItem[position].isShowList = false
                        //刷新数据
                        if (teamListAdapter != null) {
                            teamListAdapter!!.setList(teamListBeanItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shared by both request callbacks and the click listener. Click positions index into it
     * because the adapter is always given this same list.
     */
    private var teamListBeanItem: MutableList<TeamListBeanItem> = ArrayList()

    companion object {
        fun forward(
                activity: FragmentActivity?, team_id: Int,
                teamName: String?, signup_id: Int, lineType: Int
        ) {
            // A null activity means nothing is started.
            if (activity == null) return
            val intent = Intent(activity, OnLineTeamActivity::class.java)
            intent.putExtra("team_id", team_id)
            intent.putExtra("teamName", teamName)
            intent.putExtra("signup_id", signup_id)
            intent.putExtra("line_type", lineType)
            activity.startActivity(intent)
        }
    }

    /**
     * Returns false, switching off the base class's status bar handling for this screen.
     */
    override fun isStatusBarEnabled(): Boolean = false
}
