/*
 * Shows the promotion records as a paged list with pull-to-refresh and load-more. Each fetch
 * requests MatchApi.getaPromotionList for the current page through EasyHttp, appends the results
 * to dataList and hands the list to the adapter. initData loads page 1, and onLoadMore advances
 * page before fetching while onHttpFail steps it back. onRefresh resets page and the list, and
 * onHttpEnd stops both indicators.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.databinding.ActivityTgrecordListBinding
import cn.ixvoro.ixvaren.db.bean.PromotionListEntity
import cn.ixvoro.ixvaren.db.bean.PromotionListItemEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.profile.adapter.TGRecordListAdapter

import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.Call

class TGRecordListActivity : MyActivity<ActivityTgrecordListBinding>() {

    companion object {
        fun forward(activity: Activity) {
            activity.startActivity(Intent(activity, TGRecordListActivity::class.java))
        }
    }

    override fun initBind() {
        binding = ActivityTgrecordListBinding.inflate(inflater)
    }

    private var adapter: TGRecordListAdapter? = null
    private var page = 1

    override fun initView() {

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        adapter = TGRecordListAdapter()
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setRefreshHeader(binding.classicsHeader)
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)

        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // page is raised before the request so getList asks for the next page; a failed
                // request lowers it again.
                page++
                getList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                // Clearing before the request makes the new page 1 replace the list rather than
                // add to it.
                dataList.clear()
                getList()
            }
        })
    }

    override fun initData() {
        super.initData()
        // The first load uses page 1, the initial value of page.
        getList()
    }

    val dataList = mutableListOf<PromotionListItemEntity>()
    private fun getList() {
        val api = MatchApi.getaPromotionList(page)
        EasyHttp.get(activity).api(api)
            .request(object : HttpCallbackProxy<AppResponse<PromotionListEntity>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<PromotionListEntity>) {
                    super.onHttpSuccess(result)
                    // An empty page ends handling; the empty view is shown only for the first page
                    if (result.data?.data?.size == 0) {
                        if (page == 1) {
                            adapter?.setList(dataList)
                            binding.idEmpty.root.visibility = View.VISIBLE
                        }
                        return
                    }
                    // A null data or inner list counts neither as empty nor as new items: the size
                    // check is false for null and the let is skipped, so the unchanged list is
                    // shown with the empty view hidden.
                    result.data?.data?.let {
                        dataList.addAll(it)
                    }
                    adapter?.setList(dataList)
                    binding.idEmpty.root.visibility = View.GONE
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    // Undoes the increment from onLoadMore so a retry asks for the same page, and
                    // page 1 is never lowered; for example, a failure on page 3 leaves page at 2.
                    if (page > 1) page--
                }

                // Runs after success or failure, so whichever indicator started the request is
                // always stopped.
                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }
}
