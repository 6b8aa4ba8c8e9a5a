/*
 * Shows a paged two-column staggered grid of images for one activity id, supporting
 * pull-to-refresh and load-more. Pages are fetched one at a time with EasyHttp, and page and
 * isRefresh record which kind of load is running. Each success appends to WBImageList and hands
 * the whole list to the adapter. A failure rolls the page number back, and the end of every
 * request stops both refresh indicators.
 */
package com.example.playlive.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.net.AppResponse
import com.example.playlive.R
import com.example.playlive.adapter.PhotoDataAdapter
import com.example.playlive.bean.PageImageData
import com.example.playlive.bean.PhotoBean
import com.example.playlive.bean.WBAllImages
import com.example.playlive.bean.WBImages
import com.example.playlive.databinding.FragmentPhotoBinding
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call

class PhotoFragment() : BaseBindingViewFragment<FragmentPhotoBinding>(R.layout.fragment_photo) {
    companion object {
        /**
         * Passing the id through arguments keeps it across fragment re-creation; onViewCreated
         * reads it back and falls back to 0.
         */
        fun instance(activity_id: Int): PhotoFragment {
            return PhotoFragment().apply {
                arguments = Bundle().apply {
                    putInt("activity_id", activity_id)
                }
            }
        }
    }

    override fun initBinding(layoutInflater: LayoutInflater): FragmentPhotoBinding {
        return FragmentPhotoBinding.inflate(layoutInflater)
    }

    private var activityId = 0

    private var adapter: PhotoDataAdapter? = null

    val TAG = "ImageListActivity"

    /**
     * Holds every page loaded since the last refresh; after each successful page the adapter
     * receives this whole list rather than just the new items.
     */
    private val WBImageList: MutableList<WBImages> = ArrayList()
    private val data = PageImageData()
    private var page = 0
    /**
     * Set true by a pull-to-refresh and only reset by the next load-more, so later successes also
     * clear the adapter's data before setList.
     */
    private var isRefresh = false
    private var gameId = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            activityId = it.getInt("activity_id", 0)
        }
        page = 1
        WBImageList.clear()
        adapter = PhotoDataAdapter()
        // Two spans. The IntArray(2) in the scroll listener must match this count, because
        // findFirstCompletelyVisibleItemPositions needs one slot per span.
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        manager?.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE

        binding.wbPhotoList.layoutManager = manager
        binding.wbPhotoList.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                val array= IntArray(2)
                manager?.findFirstCompletelyVisibleItemPositions(array)
                // With gap handling off, spans are not rebalanced on their own. So when scrolling
                // stops with position 1 first fully visible in either column, the span assignments
                // are reset and the grid is laid out again.
                if(newState == RecyclerView.SCROLL_STATE_IDLE && (array[0] == 1||array[1] == 1)){
                    manager?.invalidateSpanAssignments()
                }
            }
        })
        binding.wbPhotoList.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                page++
                isRefresh = false
                getPhotoList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                isRefresh = true
                // The list is emptied before the request, but the adapter keeps its old items on
                // screen until the new first page succeeds.
                WBImageList.clear()
                getPhotoList()
            }
        })
        getPhotoList()
    }

    private fun getPhotoList() {
        EasyHttp.get(activity)
            .api(PhotoBean.getImageList(activityId, page))
            .request(object : HttpCallbackProxy<AppResponse<WBAllImages>>(
                getOnHttpListener()
            ) {
                override fun onHttpSuccess(result: AppResponse<WBAllImages>) {
                    // Each override calls super first, so the listener from getOnHttpListener
                    // still receives the event.
                    super.onHttpSuccess(result)

                    if (isRefresh) {
                        adapter?.data?.clear()
                    }
                    if (result.data != null) {
                        for (images in result.data!!.data) {
                            WBImageList.add(images!!)
                        }
                        adapter?.setList(WBImageList)
                    }

                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    // Undoes the load-more increment, so the next load-more asks for the same page
                    // again; a failed page 3 sets page back to 2, while page 1 stays 1.
                    if (page > 1) page--
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    // Runs at the end of every request, whatever its outcome, so whichever
                    // indicator is showing is stopped.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })

    }
}
