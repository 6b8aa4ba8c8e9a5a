/*
 * Runs a keyword search over photos and shows the results in a two-column grid, with a search
 * history that is saved between sessions. A query comes from the keyboard's search action or from
 * a history chip; getPhotoList then sends it through AlbumViewModel, and the photoListLiveData
 * observer puts the results on screen. The fields page and keyWords are shared by the editor
 * listener, the refresh and load-more listener and the observer, and the observer uses page == 1
 * to decide whether to replace the list or add to it. The history is stored in SPUtils under
 * "photoSearchHistory" and holds at most 10 entries.
 */
package cn.ixvoro.ixvaren.ui.main.photo

import android.content.Intent
import android.graphics.Paint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.ImageListAdapter
import cn.ixvoro.ixvaren.databinding.ActivityImageListSearchBinding
import cn.ixvoro.ixvaren.dialog.OrderSearchDialog
import cn.ixvoro.ixvaren.rpc.dto.ViewPageImageData
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.ui.main.photoV2.viewmodel.AlbumViewModel
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.dortaza.androidbasic.base.MyActivity
import com.hjq.shape.view.ShapeTextView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import java.io.Serializable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ImageListSearchActivity : MyActivity<ActivityImageListSearchBinding>() {
    companion object {
        /**
         * The cast makes the call use the Serializable overload of putExtra, so a null gameId can
         * still be passed.
         */
        fun forward(activity: FragmentActivity, gameId: Int?) {
            val intent = Intent(activity, ImageListSearchActivity::class.java)
            intent.putExtra("gameId", gameId as Serializable?)
            activity.startActivity(intent)
        }
    }
    private lateinit var viewModel: AlbumViewModel
    private lateinit var adapter: ImageListAdapter
    /**
     * Holds the logo_name of each result, in the same order as WBImageList, because the preview is
     * opened by adapter index.
     */
    private val imgList: MutableList<String> = mutableListOf()
    private val WBImageList: MutableList<WBImage> = mutableListOf()
    private var sort: String? = null
    private var keyWords: String? = null
    /**
     * Counts pages from 1. A new search or a refresh sets it back to 1, and load-more adds one.
     */
    private var page = 1
    private var gameId = 0
    private var isRefresh = false
    /**
     * The payload handed to the preview screen. Its Images field is pointed at WBImageList after
     * each response.
     */
    private val data = ViewPageImageData()
    /**
     * mutableSetOf keeps insertion order in memory, so the oldest entry comes first and the newest
     * last.
     */
    private var searchHistory = mutableSetOf<String>()

    override fun initBind() {
        binding = ActivityImageListSearchBinding.inflate(inflater)
    }

    override fun initView() {
        viewModel = AlbumViewModel(activity)
        binding.tvGoBack.apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        this.adapter = ImageListAdapter()
        val manager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items around to fill gaps between
        // the two columns.
        manager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        binding.recyclerView.layoutManager = manager
        // The index is the adapter position. It also indexes imgList and data.Images, which is
        // valid because all three are filled in the same loop.
        adapter.setOnItemClickListener { _, _, index ->
            // 图片预览
            ImagePreviewActivity.start(activity, imgList, data, index, 0)
        }
        // gameId is sent with every request that getPhotoList makes.
        gameId = getBundle()!!.getInt("gameId")
        binding.recyclerView.adapter = this.adapter
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // More pages are only requested while there is a non-empty keyword. Otherwise the
                // footer is finished at once so it does not keep spinning.
                keyWords?.let { value ->
                    if (value.isNotEmpty()) {
                        page++
                        isRefresh = false
                        getPhotoList()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                }?: kotlin.run { binding.refreshLayout.finishLoadMore() }
            }

            // Restarts at page 1 and clears both lists before the request. History chips also
            // reach this path through autoRefresh.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                keyWords?.let { value ->
                    if (value.isNotEmpty()) {
                        page = 1
                        isRefresh = true
                        imgList.clear()
                        WBImageList.clear()
                        getPhotoList()
                    } else {
                        binding.refreshLayout.finishRefresh()
                    }
                }?: kotlin.run { binding.refreshLayout.finishRefresh() }
            }
        })
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    val content = binding.searchEditText.text.toString()
                    // An empty query does not search; it refocuses the field and consumes the
                    // action.
                    if (content.isEmpty()) {
                        binding.searchEditText.requestFocus()
                        return@setOnEditorActionListener true
                    }
                    keyWords = content
                    // Removing and then adding again moves a repeated query to the end, so it
                    // counts as the newest.
                    searchHistory.remove(content)
                    searchHistory.add(content)
                    // Keeps only the 10 newest entries. For example, with 11 entries, drop(1)
                    // removes the oldest one.
                    if (searchHistory.size > 10) {
                        val list = searchHistory.drop(searchHistory.size - 10)
                        searchHistory.clear()
                        searchHistory.addAll(list)
                    }
                    // The history is saved right away, so it survives even if no results ever
                    // arrive.
                    SPUtils.getInstance().put("photoSearchHistory", searchHistory)
                    inflateSearchHistory()
                    KeyboardUtils.hideSoftInput(binding.searchEditText)
                    page = 1
                    imgList.clear()
                    WBImageList.clear()
                    getPhotoList()
                    binding.linearSearchHistory.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                }
                else -> {}
            }
            // For a non-empty search this returns false, so the action is not marked as consumed.
            false
        }
        binding.searchEditText.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Clearing the field brings the history back only while no results are loaded.
                // Once results exist, they stay visible.
                if (s.isNullOrEmpty()) {
                    if (searchHistory.isNotEmpty() && imgList.isEmpty()) {
                        binding.linearSearchHistory.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                    }
                    binding.btnClearEdit.visibility = View.INVISIBLE
                } else {
                    binding.btnClearEdit.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Clicks on these views are handled in onNoDoubleClick.
        setOnClickListener(
            binding.returnBlack, binding.btnClearEdit, binding.btnRemoveSearchHistory, binding.tvGoBack
        )
    }

    override fun initData() {
        super.initData()
        // Replaces the in-memory set with the saved history. If nothing was saved, the empty set
        // is kept.
        SPUtils.getInstance().getStringSet("photoSearchHistory")?.let {
            searchHistory = it.toMutableSet()
        }
        binding.linearSearchHistory.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        inflateSearchHistory()
        // Shows the keyboard after a 100 ms delay. The coroutine is tied to the activity's
        // lifecycle, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(100L)
            KeyboardUtils.showSoftInput(binding.searchEditText)
        }
        // Both the refresh and load-more indicators are finished on every response. On page 1 the
        // lists are replaced, and an empty first page shows the no-data view. Later pages are
        // added to the end, so an empty later page leaves the grid unchanged.
        viewModel.photoListLiveData.observe(this) { res ->
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            if (page == 1) {
                imgList.clear()
                WBImageList.clear()
                if (res.data.isEmpty()) {
                    binding.noData.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.linTotalPhone.visibility = View.GONE
                } else {
                    for (i in res.data) {
                        imgList.add(i.logo_name)
                        WBImageList.add(i)
                    }
                    // The adapter and data.Images are both given the same WBImageList instance
                    // each time.
                    adapter.setList(WBImageList)
                    data.Images = WBImageList
                    // The total shown is the server's total count, not the number of items loaded
                    // so far.
                    binding.tvTotalPhone.text = res.total.toString()
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.linTotalPhone.visibility = View.VISIBLE
                    binding.noData.visibility = View.GONE
                }
            } else {
                for (i in res.data) {
                    imgList.add(i.logo_name)
                    WBImageList.add(i)
                }
                adapter.setList(WBImageList)
                data.Images = WBImageList
                binding.tvTotalPhone.text = res.total.toString()
                binding.recyclerView.visibility = View.VISIBLE
                binding.linTotalPhone.visibility = View.VISIBLE
                binding.noData.visibility = View.GONE
            }
        }
    }

    private fun inflateSearchHistory() {
        try {
            binding.flowSearchHistory.removeAllViews()
            // Reversed so the newest entry is shown first. For example, history [a, b, c] appears
            // as c, b, a.
            for (s in searchHistory.toList().reversed()) {
                val layout = View.inflate(
                    myContext, R.layout.item_photo_search_history, null
                )
                val tv = layout.findViewById<ShapeTextView>(R.id.txtSearchHistoryItem)
                tv.text = s
                // A chip sets keyWords and calls autoRefresh, which runs onRefresh and reloads
                // from page 1.
                tv.setOnClickListener {
                    keyWords = (it as TextView).text.toString()
                    binding.searchEditText.setText(keyWords)
                    binding.searchEditText.setSelection(binding.searchEditText.length())
                    binding.refreshLayout.autoRefresh()
                    binding.linearSearchHistory.visibility = View.GONE
                    binding.refreshLayout.visibility = View.VISIBLE
                    KeyboardUtils.hideSoftInput(binding.searchEditText)
                }
                val layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                binding.flowSearchHistory.addView(layout, layoutParams)
            }
        }catch (e: Exception){
            // If inflating fails, the error is only logged, and the chips added before the failure
            // stay on screen.
            e.printStackTrace()
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.returnBlack -> {
                finish()
            }
            R.id.tvGoBack -> {
                finish()
            }
            R.id.btnClearEdit -> {
                binding.searchEditText.setText("")
                KeyboardUtils.showSoftInput(binding.searchEditText)
            }
            // Only after the dialog is confirmed does it delete the saved key, empty the set and
            // remove the chips. The empty history panel stays visible.
            R.id.btnRemoveSearchHistory -> {
                OrderSearchDialog(myContext).setListener(object : OrderSearchDialog.OnMessageListener{
                    override fun onMessage(dialog: OrderSearchDialog) {
                        dialog.dismiss()
                        SPUtils.getInstance().remove("photoSearchHistory")
                        searchHistory.clear()
                        binding.linearSearchHistory.visibility = View.VISIBLE
                        binding.refreshLayout.visibility = View.GONE
                        binding.flowSearchHistory.removeAllViews()
                    }
                }).show()
            }
        }
    }

    private fun getPhotoList() {
        // Only gameId, sort, page and keyWords change between calls. The return value is not used;
        // the screen updates from the photoListLiveData observer.
        viewModel.getPhotoList(
            0,
            gameId,
            0,
            sort,
            page,
            "",
            "",
            "",
            keywords = keyWords
        )
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.gray_f7
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

}
