/*
 * Shows the user's collected photos in a three-column grid, with pull-to-refresh and load-more
 * paging. The first load and both gestures go through one request method. It appends each page's
 * items to a shared list and hands the whole list to the adapter. The page field is the shared
 * cursor: a refresh resets it, a load-more raises it before the request, and a failure rolls it
 * back.
 */
package cn.ixvoro.ixvaren.ui.profile

import androidx.recyclerview.widget.GridLayoutManager
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.databinding.ActivityCollectionBinding
import cn.ixvoro.ixvaren.ui.profile.adapter.CollectionAdapter
import cn.ixvoro.ixvaren.utils.LogUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

class CollectionActivity : MyActivity<ActivityCollectionBinding>() {
    private var page = 1
    private var pageSize = 20
    private lateinit var adapter: CollectionAdapter
    private var dataArray: MutableList<PhotoListData> = mutableListOf();


    override fun initBind() {
        setBinding(ActivityCollectionBinding.inflate(inflater))
    }

    override fun initData() {
        super.initData()
        binding.recyclerView.layoutManager = GridLayoutManager(myContext, 3)

        adapter = CollectionAdapter()
        binding.recyclerView.adapter = adapter

        getPhotoListData()
        binding.refreshLayout.setOnRefreshListener {
            // A refresh is ignored while a load-more is running, so the page reset and list clear
            // cannot mix with a page still being appended.
            if (!binding.refreshLayout.isLoading) {
                page = 1
                dataArray.clear()
                this.getPhotoListData()
            }
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page is raised before the request. For example, from page 2 it asks for page 3,
            // and a failure brings it back to 2.
            ++page
            this.getPhotoListData()
        }
    }

    private fun getPhotoListData() {
        EasyHttp.get(activity).api(TeamApi.collectionList(page, pageSize))
            .request(object :
                HttpCallbackProxy<AppResponse<CollectionEntity>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<CollectionEntity>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("获取我的收藏列表",result?.data.toString())
                    result?.run {
                        data?.run {
                            // Items are appended rather than replaced, so pages build up; only a
                            // refresh clears the list.
                            dataArray.addAll(data)
                            adapter.setList(dataArray)
                        }
                    }
                }

                override fun onHttpFail(e: java.lang.Exception?) {
                    super.onHttpFail(e)
                    // Page 1 is never lowered, so a failed first load keeps the cursor at 1.
                    if (page > 1) --page
                }

                // Runs after success or failure and stops both indicators, whichever gesture
                // started the request.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }

    override fun initView() {

    }
}
