/*
 * Runs a keyword search over match-management items and keeps a search history. A search starts
 * from the keyboard search action, the search button or a history chip. Each search goes through
 * requestData, which puts the text at the front of the history, saves it under "match_manage_key",
 * hides the history panel and asks the view model for the first page. LiveData observers then fill
 * or extend the adapter and stop the refresh indicators. Tapping a result marks it read and opens
 * one of two notice screens.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMatchManageSearchBinding
import cn.ixvoro.ixvaren.dialog.OrderSearchDialog
import cn.ixvoro.ixvaren.rpc.dto.MatchManageItem
import cn.ixvoro.ixvaren.ui.profile.adapter.MatchManageAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.MatchManageViewModel
import cn.ixvoro.ixvaren.widget.FlowLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.widget.EmptyTextView
import com.lormetix.lutils.res.getResource
import priv.songxusheng.easystorer.EasyStorer

class MatchManageSearchActivity : MyActivity<ActivityMatchManageSearchBinding>() {
    private var orderSearchDialog: OrderSearchDialog? = null
    var flowLayout: FlowLayout? = null
    /**
     * Search history, newest first. It is reloaded from storage in initView and when the search
     * field is clicked. Duplicates are removed only when initFlowData runs, so the stored copy can
     * hold repeats until the next save.
     */
    var list: MutableList<String> = mutableListOf()
    private lateinit var matchManageViewModel: MatchManageViewModel
    private lateinit var adapter: MatchManageAdapter
    override fun initBind() {
        binding = ActivityMatchManageSearchBinding.inflate(layoutInflater)
    }

    private var waitDialog: BaseDialog? = null
    override fun initView() {
        matchManageViewModel = MatchManageViewModel(this)
        // Pull-to-refresh and load-more send an empty keyword and 0, not the text currently in
        // etSearch.
        binding.refreshLayout.setOnRefreshListener {
            matchManageViewModel.getIndexList("", 0)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            matchManageViewModel.loadMore("", 0)
        }
        list = EasyStorer.get("match_manage_key", mutableListOf())
        orderSearchDialog = OrderSearchDialog(this@MatchManageSearchActivity)
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.etSearch.requestFocus()
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                // A key press delivers both down and up events. Only ACTION_DOWN gets past this
                // check, so one press runs one search, while the other events are still consumed.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                // Calling performClick runs the etSearch click listener first. That reloads the
                // history and shows the history panel, and requestData then hides it again.
                binding.etSearch.performClick()
                if (binding.etSearch.text.isNullOrEmpty()) {
                    binding.llSearchEmpty.visibility = View.VISIBLE
                    return@setOnEditorActionListener true
                } else {
                    requestData()
                }

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        binding.etSearch.setOnClickListener {
            binding.etSearch.requestFocus()
            list = EasyStorer.get("match_manage_key", mutableListOf())
            binding.recyclerViewSocial.visibility = View.GONE
            resetFlowUI()
        }
        binding.ivDelete.setOnClickListener {
            orderSearchDialog?.setGravity(Gravity.CENTER)
                ?.setListener(object : OrderSearchDialog.OnMessageListener {
                    override fun onMessage(dialog: OrderSearchDialog) {
                        // Clears the history in memory and saves the empty list, so the chips stay
                        // gone after restart.
                        list.clear()
                        EasyStorer.put("match_manage_key", list)
                        if (flowLayout != null) {
                            flowLayout?.removeAllViews()
                        }
                        dialog.dismiss()
                    }
                })?.setCancelable(false)
                ?.show()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the field does not
                // change width while typing.
                binding.tvClearSearch.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }

        })
        binding.tvSearch.setOnClickListener {
            if (binding.etSearch.text.isNullOrEmpty()) {
                binding.llSearchEmpty.visibility = View.VISIBLE
            } else {
                requestData()
            }

        }
        // Shows the history again before emptying the text, then gives focus and the keyboard back
        // to the field.
        binding.tvClearSearch.setOnClickListener {
            resetFlowUI()
            binding.etSearch.setText("")
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput(binding.etSearch)
        }
        adapter = MatchManageAdapter()
        binding.recyclerViewSocial.adapter = adapter
        binding.recyclerViewSocial.layoutManager = LinearLayoutManager(activity)
        adapter.setEmptyView(EmptyTextView(this@MatchManageSearchActivity, "暂无数据"))
        // A first-page result replaces the whole list. It also closes any wait dialog left from
        // requestData; on a pull-to-refresh that dialog is already closed.
        matchManageViewModel.matchManageIndexList.observe(this, androidx.lifecycle.Observer {
            waitDialog?.dismiss()
            binding.recyclerViewSocial.visibility = View.VISIBLE
            adapter.setList(it)
            binding.refreshLayout.finishRefresh()
        })
        matchManageViewModel.matchManageMoreList.observe(this, androidx.lifecycle.Observer {
            // Load-more results are appended. A null value posted here would throw.
            adapter.addData(it!!)
            binding.refreshLayout.finishLoadMore()
        })
        // Any list error ends both the refresh and the load-more indicators, because the error
        // does not say which request failed.
        matchManageViewModel.getListError.observe(this, androidx.lifecycle.Observer {
            waitDialog?.dismiss()
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        })
        adapter.setOnItemClickListener { adapter, view, position ->
            val item: MatchManageItem = adapter.getItem(position) as MatchManageItem
            matchManageViewModel.setRead(item)
            // Clears the unread count locally and redraws that row, so the badge disappears
            // without reloading the list.
            item.unread_count = 0
            adapter.notifyItemChanged(position)
            // Items without a url open the notice screen with group_id; items with a url open the
            // second notice screen with that url.
            if (item.url.isNullOrEmpty()) {
                MatchManageNoticeActivity.forward(this@MatchManageSearchActivity, item.id, item.name, item.group_id)
            } else {
                MatchManageNotice2Activity.forward(this@MatchManageSearchActivity, item.id, item.name, item.url!!)
            }
        }
        // flowLayout stays null until this point, which is why the earlier uses of it are
        // null-guarded.
        flowLayout = binding.flow
        initFlowData()
    }

    private fun requestData() {
        KeyboardUtils.hideSoftInput(activity)
        // The new text always goes to index 0, even if it is already in the list. For example,
        // history ["a","b"] plus a search for "b" is saved as ["b","a","b"].
        list.add(0, binding.etSearch.text.toString())
        EasyStorer.put("match_manage_key", list)
        // Moves focus off etSearch so the field does not keep focus while results load.
        binding.tvSearch.requestFocus()
        binding.flow.visibility = View.GONE
        binding.llFlow.visibility = View.GONE
        waitDialog = WaitDialog.Builder(activity).show()
        // Page 0 with the typed keyword. The result arrives through matchManageIndexList.
        matchManageViewModel.getIndexList(binding.etSearch.text.toString(), 0)

    }

    private fun resetFlowUI() {
        binding.llSearchEmpty.visibility = View.GONE
        binding.flow.visibility = View.VISIBLE
        binding.llFlow.visibility = View.VISIBLE
        initFlowData()
    }

    private fun initFlowData() {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Margins and padding here are raw pixels, not dp.
        params.setMargins(10, 5, 10, 5)

        if (flowLayout != null) {
            flowLayout?.removeAllViews()
        }
        // distinct keeps the first occurrence, so a repeated term stays at its newest position.
        // ["b","a","b"] becomes ["b","a"].
        list = list.distinct().toMutableList()
        // Shows at most five chips. With seven entries, only indices 0 to 4 are shown.
        for (i in 0 until if (list.size > 5) 5 else list.size) {
            val textView = TextView(this@MatchManageSearchActivity)
            textView.setPadding(28, 10, 28, 10)
            textView.text = list[i]
            textView.maxEms = 10
            textView.isSingleLine = true
            textView.setBackgroundColor(getResource().getColor(R.color.F7F7F7, null))
            textView.layoutParams = params
            textView.setOnClickListener {
                // A chip fills the field and searches at once, which also moves that term to the
                // front of the history.
                binding.etSearch.setText(textView.text)
                requestData()
            }

            flowLayout?.addView(textView, params)
        }
    }

    /**
     * Turns off the base activity's status bar handling for this screen.
     */
    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.F7F7F7
    }

    companion object {

        /**
         * 动态跳转方法
         * @param activity 用于启动Activity的上下文对象
         */
        fun forward(activity: Activity) {
            // 创建一个Intent对象，用于启动MatchManageSearchActivity
            val intent = Intent(activity, MatchManageSearchActivity::class.java)
            // 启动MatchManageSearchActivity
            activity.startActivity(intent)
        }
    }
}
