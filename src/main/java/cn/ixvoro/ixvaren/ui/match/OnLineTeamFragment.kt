/*
 * Shows a team list for a match, loaded over HTTP once the view is created. Fragment arguments
 * supply the team id, signup id and line type: line type 1 posts the online list request, and any
 * other value gets the offline list. Both callbacks put the result into teamListBeanItem, hand
 * that list to the adapter in onHttpEnd and set the toolbar title from its first entry. The same
 * list backs the item-child click handler, which flips isShowList on a row and resubmits the list
 * to redraw it.
 */
package cn.ixvoro.ixvaren.ui.match

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.TeamListAdapter
import cn.ixvoro.ixvaren.databinding.FragmentOnlineTeamBinding
import cn.ixvoro.ixvaren.rpc.dto.TeamListBeanItem
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.utils.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

class OnLineTeamFragment : BaseBindingViewFragment<FragmentOnlineTeamBinding>(R.layout.fragment_online_team){
    private var teamListAdapter: TeamListAdapter? = null
    /**
     * Shared by both HTTP callbacks and the click handler, so row indexes in the click handler
     * refer to this list's current contents.
     */
    private var teamListBeanItem: MutableList<TeamListBeanItem> = ArrayList()
    private var teamId: Int = 0
    private var signupId: Int = 0
    private var lineType: Int = 0


    override fun initBinding(layoutInflater: LayoutInflater): FragmentOnlineTeamBinding {
       return FragmentOnlineTeamBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so absent arguments leave all three ids at 0
        // and fall through to the offline branch.
        arguments?.let {
            teamId = it.getInt("team_id")
            signupId = it.getInt("signup_id")
            lineType = it.getInt("line_type")
        }
        LogUtils.d(teamId.toString())
        LogUtils.d(signupId.toString())

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.onlineTeam.layoutManager = layoutManager
        teamListAdapter = TeamListAdapter()
        binding.onlineTeam.adapter = teamListAdapter


        if (lineType == 1){
            /**
             * 线上
             */
            EasyHttp.post(viewLifecycleOwner)
                .api(TeamApi.onLineTeamList(signupId,teamId))
                .request(object :HttpCallbackProxy<AppResponse<List<TeamListBeanItem>>>(onHttpListener){
                    override fun onHttpSuccess(result: AppResponse<List<TeamListBeanItem>>?) {
                        super.onHttpSuccess(result)
                        // A null response or null data leaves the earlier list contents in place
                        // instead of clearing them.
                        result?.data?.let {
                            teamListBeanItem.clear()
                            teamListBeanItem.addAll(it)
                        }
                    }
                    override fun onHttpFail(throwable: Exception?) {
                        super.onHttpFail(throwable)
                    }
                    // onHttpEnd runs after success or failure, so the adapter is refreshed either
                    // way; after a failed first load it gets the still-empty list.
                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                        teamListAdapter?.setList(teamListBeanItem)
                        // An empty result keeps whatever title the toolbar already had.
                        if (teamListBeanItem.size!=0){
                            binding.toolbar.title = teamListBeanItem[0].team_name
                        }
                    }
                })
        }else{
            /**
             * 线下
             */
            EasyHttp.get(viewLifecycleOwner)
                .interceptor(null)
                .api(TeamApi.offLineTeamList(signupId,teamId))
                .request(object :HttpCallbackProxy<AppResponse<List<TeamListBeanItem>>>(onHttpListener){
                    override fun onHttpSuccess(result: AppResponse<List<TeamListBeanItem>>?) {
                        super.onHttpSuccess(result)
                        result?.data?.let {
                            teamListBeanItem.clear()
                            teamListBeanItem.addAll(it)
                        }
                    }
                    override fun onHttpFail(throwable: java.lang.Exception?) {
                        super.onHttpFail(throwable)
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                        teamListAdapter?.setList(teamListBeanItem)
                        if (teamListBeanItem.size!=0){
                            binding.toolbar.title = teamListBeanItem[0].team_name
                        }
                    }
                })
        }

        teamListAdapter?.setOnItemChildClickListener(object :OnItemChildClickListener{
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                when(view.id){
                    R.id.openList->{
                        // isShowList is nullable, and null counts as collapsed, so the first tap
                        // on a row expands it.
                        if (teamListBeanItem[position].isShowList != true){
                            teamListBeanItem[position].isShowList = true
                            // The whole list is resubmitted so the adapter rebinds the toggled row
                            // with its new expanded state.
                            teamListAdapter?.setList(teamListBeanItem)
                        }else{
                            teamListBeanItem[position].isShowList = false
                            teamListAdapter?.setList(teamListBeanItem)
                        }
                    }
                }
            }
        })
    }



}
