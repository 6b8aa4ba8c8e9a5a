package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMatchNoticeBinding
import cn.ixvoro.ixvaren.db.bean.MatchNoticeListEntity
import cn.ixvoro.ixvaren.model.match.MatchNoticeMultiEntity
import cn.ixvoro.ixvaren.rpc.dto.MatchNoticeOrderEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.home.adapter.MatchNoticeAdapter
import cn.ixvoro.ixvaren.ui.main.home.adapter.MatchOrderAdapter
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.CustomDownHeader
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.header.MaterialHeader
import okhttp3.Call

/**
 * 赛事通知，报名须知
 */
class MatchNoticeActivity : MyActivity<ActivityMatchNoticeBinding>() {

    companion object {
        fun forward(activity: Activity?, id: Int, type: String) {
            val intent = Intent(activity, MatchNoticeActivity::class.java)
            intent.putExtra("gameId", id)
            intent.putExtra("type", type)
            activity?.startActivity(intent)
        }
    }

    private var gameId = 0
    private var type: String? = null
    private var adapter: MatchNoticeAdapter? = null
    private var orderAdapter: MatchOrderAdapter? = null
    private var list = mutableListOf<MatchNoticeMultiEntity>()
    private var page = 1
    private var pageSize = 10
    private var upOrDown = 0
    private var linkType: String? = null
    private var orderNo: String? = null

    override fun initBind() {
        binding = ActivityMatchNoticeBinding.inflate(inflater)
    }

    override fun initView() {
        val intent = intent
        gameId = intent.getIntExtra("gameId", 0)
        type = intent.getStringExtra("type")
        setOnClickListener(binding.xiangQing)

        binding.refreshLayout.setEnableAutoLoadMore(true)
        val header = MaterialHeader(this)
        val footer = CustomDownHeader(this)
        footer.setDrawableProgressSize(0f)
        binding.refreshLayout.setRefreshHeader(header)
        binding.refreshLayout.setRefreshFooter(footer)
        binding.refreshLayout.setOnRefreshListener {
            page++
            upOrDown = 1
            getMatchNoticeList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page = 1
            list.clear()
            upOrDown = 0
            getMatchNoticeList()
        }
        val manager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = manager
        adapter?.setEmptyView(EmptyTextView(this, "暂无数据"))
        adapter = MatchNoticeAdapter(this)
        orderAdapter = MatchOrderAdapter()
        binding.recyclerView.adapter = adapter
        val manager1 = LinearLayoutManager(this)
        binding.orderRecyclerView.layoutManager = manager1
        binding.orderRecyclerView.adapter = orderAdapter
        binding.orderRecyclerView.isNestedScrollingEnabled = false
        orderAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.text -> {
                    when (linkType) {
                        "open_game_detail" -> {
                            JumpSaiShiDetail(activity).jumpToWhichOne(activity, gameId)
                        }
                        "open_order" -> {
                            BaomingInformationActivity.forward(
                                activity, binding.title.title.toString(), gameId
                            )
                        }
                    }
                }
            }
        }
    }

    public override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.xiangQing -> {
                when (linkType) {
                    "open_game_detail" -> {
                        JumpSaiShiDetail(activity).jumpToWhichOne(activity, gameId)
                    }
                    "open_order" -> {
                        BaomingInformationActivity.forward(
                            activity, binding.title.title.toString(), gameId
                        )
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        if (type == "game") {
            getMatchOrder()
            binding.xiangQing.visibility = View.VISIBLE
        } else {
            binding.xiangQing.visibility = View.GONE
        }
        getMatchNoticeList()
    }

    /**
     * 报名须知
     */
    private fun getMatchOrder() {
        EasyHttp.get(activity)
            .api(MatchApi.getMatchNoticeOrder(gameId))
            .request(object :
                HttpCallbackProxy<AppResponse<MatchNoticeOrderEntity>>(onHttpListener) {

                override fun onHttpSuccess(result: AppResponse<MatchNoticeOrderEntity>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let { item ->
                        linkType = item.link_type
                        orderNo = item.orderNo
                        orderAdapter?.setList(item.tips)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)

                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }


    /**
     * 赛事通知
     */
    private fun getMatchNoticeList() {
        EasyHttp.get(activity)
            .api(MatchApi.getMatchNoticeList(type, gameId, page, pageSize))
            .request(object :
                HttpCallbackProxy<AppResponse<MatchNoticeListEntity>>(onHttpListener) {

                override fun onHttpSuccess(result: AppResponse<MatchNoticeListEntity>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let { data ->
                        binding.title.setTitle(data.title)
                        if (upOrDown == 0) {
                            result.data?.data?.forEach {
                                list.add(MatchNoticeMultiEntity(it))
                                adapter?.setList(list)
                                binding.recyclerView.scrollToPosition(adapter?.itemCount?.minus(
                                    1
                                ) ?: 0)
                            }
                        } else {
                            result.data?.data?.reversed()?.forEach {
                                list.add(0, MatchNoticeMultiEntity(it))
                                adapter?.setList(list)
                            }
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    if (page > 1) page--
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    binding.refreshLayout.finishLoadMore()
                    binding.refreshLayout.finishRefresh()
                }
            })
    }

}
