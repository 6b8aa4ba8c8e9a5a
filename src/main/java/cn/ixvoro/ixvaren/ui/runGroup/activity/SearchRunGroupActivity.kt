/*
 * Runs a run-group search screen: a history panel of up to ten recent queries sits above a paged
 * result list that replaces it once a search runs. A search can start from the search button, the
 * keyboard's enter or search key, or a tapped history word, and every path ends in the search
 * button's click handler. That handler saves the query to history in MMKV, then stores it in
 * searchContent before reloading the refresh view, whose DataHelper reads searchContent when it
 * builds each page request. Tapping a result opens its web page with the stored current
 * coordinates appended.
 */
package cn.ixvoro.ixvaren.ui.runGroup.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivitySearchRunGroupBinding
import cn.ixvoro.ixvaren.rpc.dto.RunGroupItemEntity
import cn.ixvoro.ixvaren.rpc.dto.RunGroupListPageBean
import cn.ixvoro.ixvaren.rpc.request.RunGroupApi
import cn.ixvoro.ixvaren.ui.runGroup.adapter.SearchRunGroupAdapter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.base.BaseBindActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.CommonRefreshView
import com.hjq.http.config.IRequestApi
import com.hjq.shape.view.ShapeTextView
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getDimensionPixelSize
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer

class SearchRunGroupActivity :
    BaseBindActivity<ActivitySearchRunGroupBinding>() {
    /**
     * Newest query first; it is loaded from and saved to MMKV as a string set under
     * "runGroupSearchHistory".
     */
    private var historyList: MutableList<String> = mutableListOf()
    /**
     * False means the history panel is folded to a single line of words; true shows every word.
     */
    private var isHistoryShown = false
    /**
     * The query the result pages are requested for, set only when a search runs.
     */
    private var searchContent = ""
    lateinit var resultAdapter: SearchRunGroupAdapter

    override fun initBind() {
        binding = ActivitySearchRunGroupBinding.inflate(layoutInflater)
    }

    override fun initView() {
        BarUtils.transparentStatusBar(this)
        BarUtils.setStatusBarLightMode(this, true)
        setOnClickListener(binding.ivBack, binding.btnClearEdit, binding.txtSearch, binding.btnTrashBox, binding.btnFoldHistory)
        // Fires on key release only, so one press searches once; returning false lets the edit
        // text still handle the key.
        binding.editSearchWord.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) && event.action == KeyEvent.ACTION_UP) {
                binding.txtSearch.performClick()
            }
            false
        }

        binding.btnClearEdit.visibility = View.GONE
        binding.editSearchWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while the box holds text.
                binding.btnClearEdit.visibility = if (!s.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        })

        resultAdapter = SearchRunGroupAdapter()
        binding.refreshRunGroupResult.mDataHelper = object : CommonRefreshView.DataHelper<RunGroupItemEntity>(this@SearchRunGroupActivity) {

            override val getAdapter: BaseQuickAdapter<RunGroupItemEntity, BaseViewHolder>
                get() = resultAdapter

            override fun getApi(page: Int): IRequestApi {
                // The query is the text taken when search was pressed, so later pages use
                // the same text as page one. Each page holds 20 items.
                val content = searchContent
                return RunGroupApi.searchRunGroup(content, page, 20)
            }

            override val httpCallback: HttpCallListener<RunGroupListPageBean>
                get() = object : HttpCallListener<RunGroupListPageBean>() {
                    override fun onHttpEnd(call: Call) {
                        super.onHttpEnd(call)
                    }
                }
        }
        // Results with a null or empty url do nothing on tap.
        resultAdapter.setOnItemClickListener { _, _, position ->
            val data = resultAdapter.getItem(position)
            val lat =EasyStorer.get("curLat" ,"")
            val lng = EasyStorer.get("curLng" , "")
            data.url?.also { url ->
                if (url.isNotNullOrEmpty()) {
                    // Stored coordinates default to empty, so a url "…?a=1" becomes
                    // "…?a=1&lat=&lng=" when none are saved.
                    val newUrl = url+"&lat=$lat"+ "&lng=$lng"
                    RunGroupActivityWebActivity.forward(
                        activity,
                        newUrl,
                        data.id,
                        false
                    )
                }
            }
        }
    }

    override fun initData() {
        historyList.addAll(MMKV.defaultMMKV().getStringSet("runGroupSearchHistory", mutableSetOf()) ?: mutableSetOf())
        // The history panel is drawn before any search, so saved queries are on screen at once.
        showHistory()
        // The keyboard is requested after a 200 ms pause instead of at once; the coroutine is tied
        // to the activity's lifecycle.
        lifecycleScope.launch {
            delay(200)
            KeyboardUtils.showSoftInput(binding.editSearchWord)
        }
    }

    /**
     * Rebuilds the history panel from historyList, so it must be called after each change to the
     * list or the fold state.
     */
    private fun showHistory() {
        binding.flexBoxHistory.removeAllViews()
        // A line is the screen width less the dp_24 margin; for a 1008 px line and words 400, 400
        // and 300 px wide, running totals are 400, 800 and 1100, so a folded panel shows only the
        // first two.
        val fullLineWidth =
            ScreenUtils.getAppScreenWidth() - getDimensionPixelSize(R.dimen.dp_24)
        var lineWidth = 0
        historyList.forEach { word ->
            val v = View.inflate(this@SearchRunGroupActivity, R.layout.item_search_run_group_history, null)
            v.findViewById<ShapeTextView>(R.id.txtSearchHistoryWord).text = word

            val measuredWidth = SizeUtils.getMeasuredWidth(v)
            // The running total only grows, so once one word overflows the line every later word
            // is left out of a folded panel.
            lineWidth += measuredWidth
            // When folded, only the first line of history words is shown (at least one word)
            if (isHistoryShown || lineWidth < fullLineWidth || binding.flexBoxHistory.childCount == 0) {
                binding.flexBoxHistory.addView(v)
                v.setOnClickListener {
                    // Tapping a history word puts it in the box with the cursor at the end and
                    // runs the same search path as the button.
                    binding.editSearchWord.setText(word)
                    binding.editSearchWord.setSelection(word.length)
                    binding.txtSearch.performClick()
                }
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v) {
            binding.ivBack -> finish()
            // Clearing the text returns to the history panel and reopens the keyboard; the result
            // list is hidden, not emptied.
            binding.btnClearEdit -> {
                binding.editSearchWord.text.clear()
                binding.refreshRunGroupResult.visibility = View.GONE
                binding.linearSearchHistory.visibility = View.VISIBLE
                KeyboardUtils.showSoftInput(binding.editSearchWord)
            }
            binding.btnTrashBox -> {
                MessageDialog.Builder(this@SearchRunGroupActivity).setTitle("清空历史搜索记录")
                    .setMessage("要清空所有历史搜索信息吗？").setConfirm("全部清空")
                    .setListener(object : MessageDialog.OnListener {
                        // Only confirming clears history, removing it from MMKV and from memory
                        // before the panel is redrawn empty.
                        override fun onConfirm(dialog: BaseDialog?) {
                            MMKV.defaultMMKV().removeValueForKey("runGroupSearchHistory")
                            historyList.clear()
                            showHistory()
                        }
                    }).show()
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            binding.txtSearch -> {
                val content = binding.editSearchWord.text.toString()
                // An empty query shows the box's hint as a toast and neither saves history nor
                // loads results.
                if (content.isEmpty()) {
                    toast(binding.editSearchWord.hint)
                    return
                }
                KeyboardUtils.hideSoftInput(binding.editSearchWord)
                // Removing before inserting at the front keeps each query once; searching "a" with
                // history [b, a] gives [a, b].
                historyList.remove(content)
                historyList.add(0, content)
                // Keeps at most the ten newest queries.
                historyList = historyList.subList(0, historyList.size.coerceAtMost(10))
                MMKV.defaultMMKV().putStringSet("runGroupSearchHistory", historyList.toSet())
                showHistory()
                binding.refreshRunGroupResult.visibility = View.VISIBLE
                binding.linearSearchHistory.visibility = View.GONE

                // searchContent has to be set before initData, because getApi reads it for page
                // one and for every later page.
                searchContent = content
                binding.refreshRunGroupResult.initData()
            }
            binding.btnFoldHistory -> {
                isHistoryShown = !isHistoryShown
                // The fold button is flipped 180 degrees while the panel is folded and upright
                // while it is expanded.
                binding.btnFoldHistory.rotationX = if (isHistoryShown) 0F else 180F
                showHistory()
            }
        }
    }
}
