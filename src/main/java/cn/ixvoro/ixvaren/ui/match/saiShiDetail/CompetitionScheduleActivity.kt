/*
 * Shows the full schedule for one game in a refreshable list. forward starts the screen with the
 * game id as an extra, and initView reads that id and wires the refresh layout and the adapter.
 * listData runs on every onResume, on pull-to-refresh and on load-more. It always requests with
 * the sign, pack and last arguments at zero and replaces the whole adapter list on success, so
 * load-more refetches the same rows instead of paging. When the request ends, onHttpEnd closes
 * both refresh indicators.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityCompetitionScheduleBinding
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.CompetitionScheduleEntity
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

class CompetitionScheduleActivity:MyActivity<ActivityCompetitionScheduleBinding>() {

    companion object{
        fun forward(
            activity: Activity,
            gameId: Int
        ){
            // The key "game_id" must match the key read in initView, or gameId stays 0.
            activity.startActivity(Intent(activity, CompetitionScheduleActivity::class.java).apply {
                putExtra("game_id",gameId)
            })
        }
    }
    /**
     * Stays 0 when the intent has no game_id extra, and that 0 is then sent in every request.
     */
    private var gameId = 0
    /**
     * listData calls setList on this in its success callback, so it must be assigned before the
     * first request returns.
     */
    private lateinit var adapter: CompetitionScheduleAdapter
    override fun initBind() {
        setBinding(ActivityCompetitionScheduleBinding.inflate(inflater))
    }

    override fun initView() {
        intent?.run {
            gameId = getIntExtra("game_id",0)
        }
        // Refresh and load-more both run the same full reload, because listData sends fixed
        // arguments and setList replaces every row.
        binding.refreshLayout.setOnRefreshListener {
            listData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            listData()
        }
        adapter = CompetitionScheduleAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        // Shown while the adapter list is empty, including after a successful empty response.
        adapter.setEmptyView(EmptyTextView(this,"暂无赛事日程"))
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first display and again on every return to the foreground.
        listData()
    }

    private fun listData(){
        EasyHttp.get(activity)
            .api(
                MatchApi.getCompetitionSchedule(gameId,0,0,0)
            )
            .request(object :
                HttpCallbackProxy<AppResponse<List<CompetitionScheduleEntity>>>(
                    onHttpListener
                ){
                override fun onHttpSuccess(response: AppResponse<List<CompetitionScheduleEntity>>?) {
                    super.onHttpSuccess(response)
                    // A null response or null data leaves the rows already shown untouched.
                    response?.data?.let {
                        adapter.setList(it)
                    }
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    // Both indicators are closed because the same request serves both gestures and
                    // either one may be active.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }
}
