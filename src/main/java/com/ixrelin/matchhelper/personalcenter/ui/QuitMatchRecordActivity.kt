/*
 * Lists withdrawal records for the game whose id GameListFragment stored under rescueGameId in
 * MMKV. initData reads that id, and each onResume reloads page 1, so the records refresh whenever
 * the screen is shown again. Pull-to-refresh and load-more move the page counter. Responses
 * replace dataList on page 1 or append to it on later pages, and the whole list then goes to the
 * adapter.
 */
package com.ixrelin.matchhelper.personalcenter.ui

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.tencent.mmkv.MMKV
import com.ixrelin.matchhelper.databinding.ActivityQuitMatchRecordBinding
import com.ixrelin.matchhelper.personalcenter.adapter.QuitMatchRecordAdapter
import com.ixrelin.matchhelper.personalcenter.bean.QuitMatchRecordBean
import com.ixrelin.matchhelper.personalcenter.request.RequstSet
import okhttp3.Call

/**
 *
 *    desc   : 退赛记录列表
 */
class QuitMatchRecordActivity : MyActivity<ActivityQuitMatchRecordBinding>() {

    private var adapter: QuitMatchRecordAdapter? = null

    /**
     * The 1-based page requested next, which the fail handler rolls back.
     */
    private var page = 1
    /**
     * Accumulates all loaded pages and is handed to setList in full after each response.
     */
    private var dataList = arrayListOf<QuitMatchRecordBean.DataBean>()
    private var gameId: String? = null


    override fun initBind() {
        binding = ActivityQuitMatchRecordBinding.inflate(inflater)
    }


    override fun initView() {

        //配置布局管理器
        val mLayoutM = LinearLayoutManager(activity)
        mLayoutM.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = mLayoutM
        adapter = QuitMatchRecordAdapter(activity)
        binding.recyclerView.adapter = adapter
        // The adapter shows this text view while its list is empty.
        adapter?.setEmptyView(EmptyTextView(activity, "暂无退赛记录"))

        //刷新
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            getQuitMatchList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Raised before the request, and lowered again if that page fails.
            page++
            getQuitMatchList()
        }


    }


    override fun initData() {
        super.initData()
        val mmkv: MMKV = MMKV.defaultMMKV()
        gameId = mmkv.decodeString("rescueGameId")
    }

    private fun getQuitMatchList() {
        // With no stored game id, no request is sent and the indicators are never finished here.
        if (gameId == null) return
        EasyHttp.get(activity as LifecycleOwner?)
            .api(RequstSet.quitMatchRecord(gameId.toString(), page.toString()))
            .request(object : HttpCallbackProxy<AppResponse<QuitMatchRecordBean>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<QuitMatchRecordBean>?) {
                    super.onHttpSuccess(result)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    //清空dataList
                    if (page == 1) {
                        dataList.clear()
                    }
                    result?.data?.data?.let { dataList.addAll(it) }
                    adapter?.setList(dataList)


                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // Example: load-more moves page from 2 to 3 and the request fails, so page
                    // returns to 2. A failed page 1 stays at 1.
                    if (page > 1) page--
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)

                }
            })
    }

    override fun onResume() {
        super.onResume()
        // Resetting here makes every return to the screen reload from the first page.
        page = 1
        getQuitMatchList()
    }
}
