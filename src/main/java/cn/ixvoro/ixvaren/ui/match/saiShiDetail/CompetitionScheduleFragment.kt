/*
 * Embeds a schedule preview for one game and shares CompetitionScheduleAdapter with the
 * full-screen activity. instance stores the game id in the arguments, and onViewCreated reads it
 * and wires the list and the see-all button. Requests also carry signId and packId, which only
 * setData assigns. The first fetch happens only through setData. After that, onResume refetches on
 * each return, and refreshData lets the host reload on demand. The placeholder starts as a loading
 * message and switches to a no-schedule message once a request returns an empty list or fails.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentCompetitionScheduleBinding
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.CompetitionScheduleEntity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

class CompetitionScheduleFragment: BaseBindingViewFragment<FragmentCompetitionScheduleBinding>(
    R.layout.fragment_competition_schedule) {

    companion object{
        fun instance(gameId: Int): CompetitionScheduleFragment {
            val fragment= CompetitionScheduleFragment()
            fragment.arguments= Bundle().apply {
                // The key "game_id" must match the key read in onViewCreated.
                putInt("game_id",gameId)
            }
            return fragment
        }
    }

    override fun initBinding(layoutInflater: LayoutInflater): FragmentCompetitionScheduleBinding {
        return FragmentCompetitionScheduleBinding.inflate(layoutInflater)
    }

    private var gameId=0
    /**
     * Stays 0 until setData, so any request made before that sends zero.
     */
    private var packId=0
    /**
     * Stays 0 until setData, like packId.
     */
    private var signId=0
    private lateinit var adapter: CompetitionScheduleAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            gameId=getInt("game_id",0)
        }
        adapter = CompetitionScheduleAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // This loading text stays until a response replaces the placeholder.
        adapter.setEmptyView(EmptyTextView(requireContext(),"数据加载中。。。"))
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
        }
        // Opens the full list for the same game, where requests always use zero sign and pack ids.
        binding.ivSeeAll.setOnClickListener {
            CompetitionScheduleActivity.forward(requireActivity(),gameId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skips resumes before setData so that the first fetch waits for the sign and pack ids.
        if (!isFirstLoad){
            listData()
        }

    }

    /**
     * True until setData has run once, and read by onResume.
     */
    private var  isFirstLoad=true
    fun setData(sign_id:Int,pack_id:Int){
        signId=sign_id
        packId=pack_id
        // The fetch starts before the flag flips, so only later resumes refetch, and they use the
        // stored ids.
        listData()
        isFirstLoad=false
    }

    private fun listData(){
        EasyHttp.get(activity)
            .api(
                MatchApi.getCompetitionSchedule(gameId,signId,packId,0)
            )
            .request(object :
                HttpCallbackProxy<AppResponse<List<CompetitionScheduleEntity>>>(
                    onHttpListener
                ){
                override fun onHttpSuccess(response: AppResponse<List<CompetitionScheduleEntity>>?) {
                    super.onHttpSuccess(response)
                    response?.data?.let {
                        // An empty result clears the rows already shown and swaps the
                        // placeholder.
                        if (it.isEmpty()){
                            adapter.setList(it)
                            adapter.setEmptyView(EmptyTextView(requireContext(),"暂无赛事日程"))
                        }else{
                            adapter.setList(it)
                        }
                    }
                }

                // On failure the current rows stay, and only the placeholder changes, which shows
                // only while the list is empty.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    adapter.setEmptyView(EmptyTextView(requireContext(),"暂无赛事日程"))
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)

                }
            })
    }

    /**
     * Reloads with whatever ids are stored, which before setData means zero sign and pack ids.
     */
    fun refreshData(){
        listData()
    }

}
