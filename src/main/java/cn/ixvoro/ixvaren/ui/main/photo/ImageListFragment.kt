/*
 * Shows a paged, two-column staggered grid of images for the id passed in as "activity_id". Pages
 * are fetched through EasyHttp on pull-to-refresh, on load-more and on every resume. The shared
 * fields page and isRefresh decide, when a response arrives, whether the adapter and both local
 * lists are cleared before the new page is appended. A failed load-more rolls page back. Tapping
 * an item opens ImagePreviewActivity with the accumulated URL list and image data at that
 * position.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.WBImgListAdapter
import cn.ixvoro.ixvaren.rpc.dto.ViewPageImageData
import cn.ixvoro.ixvaren.rpc.dto.WBAllImage
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.rpc.request.PhotoApi

import com.dortaza.androidbasic.base.BaseBindingViewFragment
import com.dortaza.net.AppResponse
import com.example.playlive.databinding.FragmentPhotoBinding
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import okhttp3.Call

import timber.log.Timber

class ImageListFragment : BaseBindingViewFragment<FragmentPhotoBinding>(R.layout.fragment_photo) {
    /**
     * Reset to 1 in onViewCreated and onRefresh; onLoadMore increments it before requesting.
     */
    private var page = 0
    private var gameId = 0
    private var adapter: WBImgListAdapter? = null
    /**
     * True for a page-1 reload: on success the old items are cleared first, and on failure page is
     * left as is.
     */
    private var isRefresh = false
    /**
     * Filled in the same loop and order as WBImageList, one logo_name per WBImage.
     */
    private val imgList: MutableList<String> = ArrayList()
    private val WBImageList: MutableList<WBImage> = ArrayList()
    /**
     * Passed to the preview screen; after each successful load its Images refers to WBImageList.
     */
    private val data: ViewPageImageData = ViewPageImageData()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentPhotoBinding {
        return FragmentPhotoBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires onRefresh, so each return to the fragment reloads from page 1.
        binding.refreshLayout.autoRefresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        page = 1
        // Throws if the fragment has no arguments; a missing key yields 0.
        gameId = arguments!!.getInt("activity_id")
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.wbPhotoList.layoutManager = manager
        binding.wbPhotoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // One slot per span, matching the 2 spans of the manager.
                val positions = IntArray(2)
                //找到第一个（最上） 面完全可现诶是的item位置，是一个数组
                manager.findFirstCompletelyVisibleItemPositions(positions)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当滑动到顶部时
                    if (positions[0] == 1 || positions[1] == 1) {
                        manager.invalidateSpanAssignments()
                    }
                }
            }
        })
        adapter = WBImgListAdapter(context)
        adapter!!.setOnItemClickListener { position ->
            Timber.d("onItemClick: %d", position)
            ImagePreviewActivity.start(requireActivity(), imgList, data, position, 0)
        }
        binding.wbPhotoList.adapter = adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // For example, page 2 becomes 3 here; onHttpFail turns it back to 2 so the next
                // load-more retries it.
                page++
                isRefresh = false
                getPhotoList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                page = 1
                isRefresh = true
                getPhotoList()
            }
        })
        isRefresh = true
        getPhotoList()
    }

    private fun getPhotoList() {
        EasyHttp.get(viewLifecycleOwner)
            .api(PhotoApi.getImageList(gameId, page))
            .request(object : HttpCallbackProxy<AppResponse<WBAllImage>>(getOnHttpListener()) {
                override fun onHttpSuccess(result: AppResponse<WBAllImage>) {
                    super.onHttpSuccess(result)
                    // Clearing waits for the response, so the old items stay on screen while a
                    // refresh is running.
                    if(isRefresh){
                        adapter!!.images.clear()
                        adapter!!.notifyDataSetChanged()
                        imgList.clear()
                        WBImageList.clear()
                    }
                    // A null data field leaves the lists unchanged, so after a refresh clear the
                    // grid stays empty.
                    if (null != result.data) {
                        adapter!!.addData(result.data!!.data)
                        val wbAllImage = result.data!!

                        wbAllImage.data.forEach {
                            imgList.add(it.logo_name)
                            WBImageList.add(it)
                        }
                        data.Images = WBImageList
                    }
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    // A refresh failure keeps page at 1.
                    if (!isRefresh) page--
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                    // Runs after both success and failure, ending whichever indicator is active.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }

    companion object {
        const val TAG = "ImageListFragment"
    }
}
