/*
 * Shows the league-zone list that LeagueViewModel loads, in a RecyclerView. Tapping a row saves
 * that zone's id and name to MMKV, where LeagueService.getLeagueRank reads league_zone_id as its
 * default. The app then asks the server whether the user already belongs to a league team and
 * opens MyLeagueListActivity or PublicizeActivity.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityLianSaiListBinding
import cn.ixvoro.ixvaren.rpc.dto.MyLianMengListEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.league.adapter.LianSaiListAdapter
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.tencent.mmkv.MMKV

/**
 * 联赛列表
 */
class LianSaiListActivity : MyActivity<ActivityLianSaiListBinding>() {

    companion object {

        fun forward(activity: Activity) {
            activity.startActivity(
                Intent(activity, LianSaiListActivity::class.java)
            )
        }
    }

    private var adapter: LianSaiListAdapter? = null
    private val  leagueModel by viewModels<LeagueViewModel>()


    override fun initBind() {
        setBinding(ActivityLianSaiListBinding.inflate(inflater))
    }

    override fun initView() {
        adapter = LianSaiListAdapter(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(EmptyTextView(this, "暂无数据"))
        // This only starts the load; the rows reach the adapter through the lianSaiListData
        // observer set up in initData.
        leagueModel.getLianSaiList(this)
        adapter?.setOnItemClickListener { _, _, position ->
            adapter?.getItem(position)?.apply {
                league_zone_id?.let {
                    MMKV.defaultMMKV().encode("league_zone_id",it)
                }
                name?.let {
                    MMKV.defaultMMKV().encode("league_zone_name",it)
                }
            }
             // This runs even when the item or its fields are null, so the zone saved by an
             // earlier tap stays in MMKV.
             tiaoZhuan()
        }
    }

    override fun initData() {
        super.initData()
        leagueModel.lianSaiListData.observe(this) {
            adapter?.setList(it)
        }
    }

    private fun tiaoZhuan(){
        // Fetches only the first page of 10 teams, because the result is used only to check
        // whether any team exists.
        EasyHttp
            .get(this)
            .api(MatchApi.myLeagueTeamList(1,10))
            .request(object : OnHttpListener<AppResponse<MyLianMengListEntity>> {
                override fun onHttpSuccess(result: AppResponse<MyLianMengListEntity>?) {
                    // A null response, null data or empty list all count as having no league,
                    // which leads to PublicizeActivity.
                    val myLianMeng = !result?.data?.data.isNullOrEmpty()
                    if (myLianMeng){
                        MyLeagueListActivity.forward(activity)
                    }else{
                        PublicizeActivity.forward(activity)
                    }
                }

                // On failure a toast shows the message and the screen does not navigate.
                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showShort(e?.message)
                }
            })
    }
}
