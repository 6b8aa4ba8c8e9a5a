/*
 * Shows a three-column grid of photos fetched page by page, from either the related-to-me endpoint
 * or the image search endpoint depending on the title passed in. open() packs the arguments into
 * the Intent, initData() reads them back and loads page 1, and the refresh layout's callbacks move
 * page and isRefresh before calling getList() again. Each successful page is appended to the
 * adapter and, in the same order, to two lists handed to ImagePreviewActivity, so a grid position
 * indexes all three. Tapping the collect checkbox flips the flag locally at once and flips it back
 * if the request fails.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.photo.SearchPhotoRelatedToMeAdapter
import cn.ixvoro.ixvaren.constant.RequestCode
import cn.ixvoro.ixvaren.databinding.ActivityPhotoRelatedToMeBinding
import cn.ixvoro.ixvaren.rpc.dto.RelatedToMePhotoListBean
import cn.ixvoro.ixvaren.rpc.dto.SearchPhotoBean
import cn.ixvoro.ixvaren.rpc.dto.ViewPageImageData
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import okhttp3.Call

class PhotoRelatedToMeActivity : MyActivity<ActivityPhotoRelatedToMeBinding>() {
    companion object {
        /**
         * Only categoryId may be null; keywords defaults to an empty string, and the extra keys
         * written here must match the ones read back in initData().
         */
        fun open(
            context: Context,
            titleName: String,
            gameId: Int,
            categoryId: String? = null,
            keywords: String = ""
        ) {
            val intent = Intent(context, PhotoRelatedToMeActivity::class.java)
            intent.apply {
                putExtra("titleName", titleName)
                putExtra("gameId", gameId)
                putExtra("categoryId", categoryId)
                putExtra("keywords", keywords)
            }
            context.startActivity(intent)
        }
    }

    private var titleName: String? = null
    private var gameId: Int = 0
    private var categoryId: String? = null
    /**
     * Can still become null after initData(), because getStringExtra returns null when the extra
     * is absent.
     */
    private var keywords: String? = ""

    /**
     * One-based page number; load-more increments it before the request and a failed request
     * decrements it again.
     */
    private var page = 1
    /**
     * Tells onHttpSuccess whether to wipe the existing items before appending; the first load from
     * initData() leaves it false, which works only because the lists start empty.
     */
    private var isRefresh = false

    private lateinit var adapter: SearchPhotoRelatedToMeAdapter
    /**
     * Kept parallel to adapter.data: both are cleared only together on refresh and appended in the
     * same order, so a clicked position also indexes these.
     */
    private var imgRelatedToMeList: MutableList<String> = mutableListOf()
    private var dataRelatedToMe = ViewPageImageData()

    override fun initBind() {
        binding = ActivityPhotoRelatedToMeBinding.inflate(inflater)
    }

    override fun initView() {
        binding.recyclerRelatedToMe.layoutManager = GridLayoutManager(this, 3)
        adapter = SearchPhotoRelatedToMeAdapter()
        binding.recyclerRelatedToMe.adapter = adapter
        // Passes the whole accumulated list and the clicked position, with a request code that
        // onActivityResult checks for.
        adapter.setOnItemClickListener { _, view, position ->
            ImagePreviewActivity.start(
                this@PhotoRelatedToMeActivity,
                imgRelatedToMeList,
                dataRelatedToMe,
                position,
                RequestCode.OpenImagePreview
            )
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // The cast assumes every adapter item is a SearchPhotoBean, as added from the
                // response list in getList().
                R.id.checkBoxCollect -> collect(adapter.data[position] as SearchPhotoBean)
            }
        }
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Advanced before the request, so a failure must roll it back in onHttpFail.
                page++
                isRefresh = false
                getList()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 with isRefresh true makes the next success replace the list
                // rather than append to it.
                page = 1
                isRefresh = true
                getList()
            }
        })
    }

    override fun initData() {
        super.initData()
        intent?.apply {
            titleName = getStringExtra("titleName")
            binding.titleBarRelatedToMe.setTitle(titleName)
            gameId = getIntExtra("gameId", 0)
            categoryId = getStringExtra("categoryId")
            keywords = getStringExtra("keywords")
        }
        getList()
    }

    private fun getList() {
        // The endpoint is chosen by exact comparison with this title literal, so any other title,
        // or a null one, falls through to searchImage with the category and keywords.
        val api = if (titleName == "与我相关的照片") {
            PhotoApi.getRelatedToMe(gameId, page)
        } else {
            PhotoApi.searchImage(gameId, categoryId, keywords, page)
        }
        EasyHttp.get(this)
            .api(api)
            .request(object :
                HttpCallbackProxy<AppResponse<RelatedToMePhotoListBean>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<RelatedToMePhotoListBean>?) {
                    super.onHttpSuccess(result)
                    result?.data?.let {
                        // Clears the adapter and both preview lists together so positions stay
                        // aligned after a refresh.
                        if (isRefresh) {
                            adapter.data.clear()
                            adapter.notifyDataSetChanged()
                            imgRelatedToMeList.clear()
                            dataRelatedToMe.Images.clear()
                        }
                        it.data?.let { list -> adapter.addData(list) }
                        // Set on every successful response, whether or not the page had items.
                        adapter.setEmptyView(EmptyTextView(myContext, "没有照片"))
                        it.data?.forEach { imgItem ->
                            imgRelatedToMeList.add(imgItem.logo_name)
                            dataRelatedToMe.Images.add(imgItem)
                        }
                    }
                }

                // Unlike the other overrides, this one does not call super, so the start event is
                // not passed on.
                override fun onHttpStart(call: Call?) {}

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // Undoes the increment made for load-more; for example, a failed load of page
                    // 3 sets page back to 2, so the next load-more asks for 3 again. Page 1 is
                    // never decremented.
                    if (page > 1) page--
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    // Both are called for every request because the same callback serves refresh
                    // and load-more.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
            })
    }

    private fun collect(photoBean: SearchPhotoBean) {
        // Computed from the state before flipping: an uncollected photo (false) sends 1, and a
        // collected one sends 0.
        val collectType: Int = if (!photoBean.collection) 1 else 0
        // Flipped before the request so the checkbox reflects the change right away; onHttpFail
        // reverses it.
        photoBean.collection = !photoBean.collection
        EasyHttp.post(this)
            .api(
                PhotoApi.getClickCollection(
                    gameId,
                    photoBean.id,
                    2,
                    collectType
                )
            )
            .request(object : HttpCallbackProxy<AppResponse<Any>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<Any>) {
                    super.onHttpSuccess(result)
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    // Restores the previous flag and redraws all items, since the item's position
                    // is not kept here.
                    photoBean.collection = !photoBean.collection
                    adapter.notifyDataSetChanged()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A confirmed preview result triggers the refresh listener, which reloads from page 1 and
        // replaces all lists.
        if (requestCode == RequestCode.OpenImagePreview && resultCode == Activity.RESULT_OK) {
            binding.refreshLayout.autoRefresh()
        }
    }
}
