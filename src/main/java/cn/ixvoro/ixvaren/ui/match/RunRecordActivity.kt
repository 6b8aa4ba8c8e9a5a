/*
 * Shows the run records of one match, entered through either open overload, which puts a MatchBean
 * extra under "matchBean". initData reads that bean, posts MatchApi.getRunRecord with its id and
 * puts the returned list into the RunRecordAdapter that initView built. Tapping txtViewPath in a
 * row copies that row's batch_id into the shared matchBean and forwards it to MatchRecordActivity.
 */
package cn.ixvoro.ixvaren.ui.match

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.RunRecordAdapter
import cn.ixvoro.ixvaren.databinding.ActivityRunRecordBinding
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.rpc.dto.RunRecordBean
import cn.ixvoro.ixvaren.rpc.request.MatchApi

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

/**
 * 跑步记录页面
 */
class RunRecordActivity : MyActivity<ActivityRunRecordBinding>() {
    private lateinit var adapter: RunRecordAdapter
    /**
     * Assigned in initData from the intent and changed by the row click listener; the same object
     * is forwarded on every tap, so batch_id holds the last tapped row's value.
     */
    private lateinit var matchBean: MatchBean

    override fun initBind() {
        binding = ActivityRunRecordBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.recyclerRunRecord.layoutManager = LinearLayoutManager(myContext)
        adapter = RunRecordAdapter()
        binding.recyclerRunRecord.adapter = adapter
        // The empty view shows while the adapter holds no items, so an empty but successful
        // response still gives visible feedback.
        adapter.setEmptyView(EmptyTextView(myContext, "暂无跑步记录"))
        adapter.setOnItemChildClickListener { _, view, position ->
            val runRecordBean = this.adapter.getItem(position)
            if (view.id == R.id.txtViewPath) {
                // Only batch_id is overwritten; every other field of the match travels on
                // unchanged.
                matchBean.batch_id = runRecordBean.batch_id
                MatchRecordActivity.forward(activity, matchBean)
            }
        }
    }

    override fun initData() {
        super.initData()
        // The cast relies on open having stored the bean under the same key; matchId falls back to
        // 0 only when intent is null.
        val matchId = intent?.let {
            matchBean = it.getSerializableExtra("matchBean") as MatchBean
            matchBean.id
        } ?: 0
        //执行接口
        EasyHttp.post(activity)
            .api(MatchApi.getRunRecord(matchId))
            .request(object : HttpCallbackProxy<AppResponse<List<RunRecordBean>>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<List<RunRecordBean>>?) {
                    // A null response and a null data field both end in the same toast, while an
                    // empty list passes through and shows the empty view.
                    if (result != null && result.data != null) {
                        try {
                            // setList replaces the whole list rather than appending.
                            adapter.setList(result.data!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            toast("获取跑步记录失败")
                        }
                    } else {
                        toast("未获取到跑步记录")
                    }
                }
            })
    }

    companion object {
        fun open(activity: Activity, matchBean: MatchBean) {
            val intent = Intent(activity, RunRecordActivity::class.java)
            // This key must match the one initData reads.
            intent.putExtra("matchBean", matchBean)
            activity.startActivity(intent)
        }

        fun open(fragment: Fragment, matchBean: MatchBean) {
            val intent = Intent(fragment.context, RunRecordActivity::class.java)
            intent.putExtra("matchBean", matchBean)
            fragment.startActivity(intent)
        }
    }
}
