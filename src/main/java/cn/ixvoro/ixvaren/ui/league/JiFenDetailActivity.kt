/*
 * Shows a points list for the league team whose id is stored in MMKV under "league_team_id".
 * initView starts the request through EasyHttp and then sets up the adapter and empty view. On
 * success the returned list goes into the adapter; on failure the error is printed and shown as a
 * short toast.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityJiFenDetailBinding
import cn.ixvoro.ixvaren.rpc.dto.LianSaiJiFenDetailEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.league.adapter.JiFenDetailAdapter
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.tencent.mmkv.MMKV

class JiFenDetailActivity : MyActivity<ActivityJiFenDetailBinding>() {
    private var adapter: JiFenDetailAdapter? = null
    private var id: String? = null

    companion object {
        fun forward(activity: Activity) {
            activity.startActivity(
                Intent(activity, JiFenDetailActivity::class.java)
            )
        }
    }

    override fun initBind() {
        binding = ActivityJiFenDetailBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // forward adds no extras, so on that route this is null.
        id = intent.getStringExtra("id")
        // The request starts before the adapter is created; its result reaches the adapter through
        // adapter?. when the callback runs.
        getData()

        adapter = JiFenDetailAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this@JiFenDetailActivity)
        binding.recyclerView.adapter = adapter
        adapter?.setEmptyView(EmptyTextView(this@JiFenDetailActivity, "暂无数据"))
        adapter?.setOnItemClickListener { _, _, _ ->

        }
    }

    private fun getData() {
        // Taken from the default MMKV store; 0 when the key is absent, sent as the string "0".
        val teamId: Int = MMKV.defaultMMKV().decodeInt("league_team_id", 0)
        EasyHttp.get(this).api(
            MatchApi.getLianSaiJiFenList(teamId.toString())
        ).request(object : OnHttpListener<AppResponse<List<LianSaiJiFenDetailEntity>>> {
            override fun onHttpSuccess(result: AppResponse<List<LianSaiJiFenDetailEntity>>?) {
                // Both the response and its data may be null; the nullable list is passed to
                // setList as it is.
                adapter?.setList(result?.data)
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
                ToastUtils.showShort(e?.message)
            }

        })
    }
}
