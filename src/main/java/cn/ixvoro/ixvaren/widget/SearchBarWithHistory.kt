/*
 * A search bar view that keeps a most-recent-first list of up to ten past queries, stored through
 * EasyStorer under a required per-view key, and shows them as tappable chips in a flex box.
 * Construction reads the styled attributes, loads the stored list, draws the chips and opens the
 * keyboard. Pressing enter or search, or tapping a chip, ends in a click on the search button.
 * That click checks the text, updates and saves the list, redraws the chips and reports the query
 * to the listener. Click handling is split between onClick and onNoDoubleClick, both overridden
 * from NoDoubleClickAction.
 */
package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.WidgetSearchBarHistoryBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.action.NoDoubleClickAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.helper.DebounceHelper
import com.hjq.shape.view.ShapeTextView
import com.lormetix.lutils.res.getDimensionPixelSize
import priv.songxusheng.easystorer.EasyStorer

class SearchBarWithHistory @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
        NoDoubleClickAction {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    internal val binding: WidgetSearchBarHistoryBinding = WidgetSearchBarHistoryBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * When false, showHistory only adds chips whose running width fits one row; the fold button
     * toggles it.
     */
    private var isHistoryShown = false
    /**
     * Storage key for the history; init throws if the attribute is missing, so each instance must
     * declare it.
     */
    private var historyKey = "";
    private var searchHint = "";
    private var mListener: OnSearchBarHistoryListener? = null
    override var clickTime: Long = 0
    /**
     * Newest first; every search replaces it with a copy cut to at most 10 entries.
     */
    private var historyList = mutableListOf<String>();

    /**
     * onSearch receives the non-empty text exactly as typed, with no trimming.
     */
    interface OnSearchBarHistoryListener {
        fun onCleared()
        fun onBackClick()
        fun onSearch(idNumber: String)
    }

    init {
        val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.SearchBarWithHistory,
                defStyleAttr,
                defStyleRes
        )
        // attribute indices: 0 = edit hint, 1 = historyKey, 2 = searchHint
        binding.editSearchWord.hint = array.getString(0) ?: "输入搜索内容"
        searchHint = array.getString(2) ?: "";
        historyKey = array.getString(1) ?: throw IllegalArgumentException("请指定保存搜索历史的key，全局唯一：app:historyKey")

        // Recycled only after all three attributes have been read.
        array.recycle()
        val helper = DebounceHelper()
        setOnClickListener(binding.ivBack, binding.btnClearEdit,
                binding.txtSearch, binding.btnTrashBox, binding.btnFoldHistory)


        // The key listener fires for both key down and key up of one press, so the click goes
        // through the shared helper instead of being called directly.
        binding.editSearchWord.setOnKeyListener { v: View?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH) {
                helper.run {
                    binding.txtSearch.performClick()
                }
            }
            // Returning false leaves the key event to the EditText's own handling.
            false
        }

        binding.editSearchWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.btnClearEdit.visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
            }

        })
        binding.txtSearchHint.apply {
            text = searchHint
            visibility = if (searchHint.isNotEmpty()) View.VISIBLE else View.GONE
        }
        //update history
        historyList = EasyStorer.get(historyKey, historyList) ?: historyList;
        showHistory()
        postDelayed({
            KeyboardUtils.showSoftInput(binding.editSearchWord)
        }, 200)
    }

    private fun showHistory() {
        binding.apply {
            flexBoxHistory.removeAllViews()
            // Row width is the app screen width minus the 24dp dimension.
            val screenWidth = ScreenUtils.getAppScreenWidth() - getDimensionPixelSize(R.dimen.dp_24)
            var historyWidth = 0
            historyList.forEach {
                val view = FrameLayout.inflate(context, R.layout.item_search_run_group_history, null)
                view.findViewById<ShapeTextView>(R.id.txtSearchHistoryWord).text = it
                // The width is summed even for chips that are skipped, so after one overflow every
                // later chip is dropped. For example, with width 1000 and chips of 400, 500 and
                // 200: the sums are 400 (added), 900 (added) and 1100 (skipped).
                historyWidth += SizeUtils.getMeasuredWidth(view)
                // The first chip is always added, even if it is wider than the row.
                if (isHistoryShown || (historyWidth < screenWidth || flexBoxHistory.childCount == 0)) {
                    flexBoxHistory.addView(view)
                    view.setOnClickListener { _ ->
                        editSearchWord.setText(it)
                        editSearchWord.setSelection(it.length)
                        txtSearch.performClick()
                    }
                }
            }
        }

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v) {
            binding.ivBack -> mListener?.onBackClick()
            binding.btnClearEdit -> {
                // Also brings back the hint and history panel that a search hid.
                binding.editSearchWord.text.clear();
                binding.txtSearchHint.visibility = if (searchHint.isNotEmpty()) View.VISIBLE else View.GONE
                binding.linearSearchHistory.visibility = View.VISIBLE
                KeyboardUtils.showSoftInput(binding.editSearchWord);
                mListener?.onCleared()
            }
            binding.btnTrashBox -> {
                MessageDialog.Builder(context)
                        .setTitle("清空历史搜索记录")
                        .setMessage("要清空所有历史搜索信息吗？").setConfirm("全部清空")
                        .setListener(object : MessageDialog.OnListener {
                            override fun onCancel(dialog: BaseDialog) {
                                super.onCancel(dialog)
                            }

                            // Clears both the stored copy and the in-memory list, then redraws
                            // with no chips.
                            override fun onConfirm(dialog: BaseDialog) {
                                EasyStorer.remove(historyKey)
                                historyList.clear()
                                showHistory()
                            }
                        }).show()
            }
        }
    }

    override fun onClick(v: View) {
        super<NoDoubleClickAction>.onClick(v)
        if (v == binding.txtSearch) {
            val searchWord = binding.editSearchWord.text.toString()
            // Empty input shows the hint as a toast and saves nothing; text that is only
            // whitespace still counts as a search.
            if (searchWord.isEmpty()) {
                ToastUtils.showShort(binding.editSearchWord.hint)
                return
            }

            KeyboardUtils.hideSoftInput(binding.editSearchWord)
            //save history list
            historyList.remove(searchWord)
            historyList.add(0, searchWord)
            historyList = historyList.subList(0, Math.min(historyList.size, 10)).toMutableList()
            // Saved only after trimming, so storage never holds more than 10 entries.
            EasyStorer.put(historyKey, historyList)

            showHistory();

            binding.txtSearchHint.visibility = View.GONE;
            binding.linearSearchHistory.visibility = View.GONE;
            mListener?.onSearch(searchWord)

        } else if (v == binding.btnFoldHistory) {
            isHistoryShown = !isHistoryShown
            binding.btnFoldHistory.apply {
                // A rotation of 180 flips the arrow while the list is folded.
                rotationX = if (isHistoryShown) 0F else 180F
            }
            showHistory()
        }

    }

    override fun setOnClickListener(vararg ids: Int) {
        super<NoDoubleClickAction>.setOnClickListener(*ids)
    }

    override fun setOnClickListener(vararg views: View?) {
        super<NoDoubleClickAction>.setOnClickListener(*views)
    }

    fun setOnSearchBarHistoryListener(listener: OnSearchBarHistoryListener?) {
        mListener = listener
    }
}
