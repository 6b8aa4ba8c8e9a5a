/*
 * Shows another tab of the competition detail screen, reusing the info tab's layout and
 * CompetitionInfoAdapter but filling the list from MatchApi with the tab key "qita". The list is
 * refetched on every resume and whenever refreshData is called. Only entries of type "wenjian"
 * respond to clicks, opening FileDownloadActivity with that entry's file list. No empty view is
 * set, so an empty response leaves a blank list.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentCompetitionInfoBinding
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.FileDownloadActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.CompetitionInfoEntity

import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import okhttp3.Call

class CompetitionOtherFragment:
    BaseBindingViewFragment<FragmentCompetitionInfoBinding>(R.layout.fragment_competition_info) {

    /**
     * Read from the arguments written by instance; stays 0 if those are absent.
     */
    private var gameId = 0
    private lateinit var adapter: CompetitionInfoAdapter

    override fun initBinding(layoutInflater: LayoutInflater): FragmentCompetitionInfoBinding {
        return FragmentCompetitionInfoBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            gameId = it.getInt(ARG_GAME_ID, 0)
        }

        adapter = CompetitionInfoAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val entity = adapter.getItem(position)
            // Clicks on entries of any other type are ignored.
            if(entity.type == "wenjian"){
                FileDownloadActivity.forward(requireActivity(),entity.fileList)
            }
        }
    }

    companion object {
        const val ARG_GAME_ID = "game_id"

        /**
         * Creates the fragment with gameId stored in its arguments, which is the only way
         * onViewCreated obtains the id.
         */
        fun instance(gameId: Int): CompetitionOtherFragment {
            val bundle = Bundle()
            bundle.putInt(ARG_GAME_ID, gameId)
            val fragment = CompetitionOtherFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloads whenever the fragment becomes visible again.
        listData()
    }

    /**
     * Public hook that reloads the list the same way onResume does.
     */
    fun refreshData() {
        listData()
    }

    private fun listData() {
        // Binds the request to the host activity, so the fragment must be attached when this runs.
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.getCompetitionTabInfo(gameId, "qita"))
            .request(object :
                HttpCallbackProxy<AppResponse<List<CompetitionInfoEntity>>>(onHttpListener) {
                override fun onHttpSuccess(data: AppResponse<List<CompetitionInfoEntity>>?) {
                    super.onHttpSuccess(data)
                    // A null response or null data keeps the current list; a failure falls through
                    // to the proxy's default handling with no toast.
                    if (data != null) {
                        data.data?.let {
                            adapter.setList(it)
                        }
                    }
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }
}
