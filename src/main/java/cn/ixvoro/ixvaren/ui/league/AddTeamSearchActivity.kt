/*
 * Searches teams by keyword, shows the results in a paged, refreshable list, and lets the user
 * send an add request for a listed team. Past keywords are kept in EasyStorer under
 * "add_team_key", and up to five of them are shown as tappable chips in a flow layout. A search
 * can start from the keyboard action, the search button or a chip. Each of these goes through
 * requestData, then requestMatch, then the view model, and the addTeamList observer fills
 * dataList. An add tap records positionData, and the addTeam observer then marks that row as
 * added.
 */
package cn.ixvoro.ixvaren.ui.league

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityAddTeamSearchBinding
import cn.ixvoro.ixvaren.dialog.OrderSearchDialog
import cn.ixvoro.ixvaren.rpc.dto.AddTeamEntity.Item
import cn.ixvoro.ixvaren.ui.league.leaguev3.adapter.AddTeamAdapter
import cn.ixvoro.ixvaren.ui.league.leaguev3.viewModel.LeagueV2ViewModel
import cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity
import cn.ixvoro.ixvaren.widget.FlowLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.lormetix.lutils.res.getResource
import priv.songxusheng.easystorer.EasyStorer

class AddTeamSearchActivity : MyActivity<ActivityAddTeamSearchBinding>() {
    var flowLayout: FlowLayout? = null
    override fun getColorTitleBarBg() = R.color.F7F7F7
    /**
     * Index of the row whose add request is pending. requestMatch sets it to -1 so a late addTeam
     * result matches no row.
     */
    private var positionData = 0
    var list = mutableListOf<String>()
    override fun initBind() {
        binding = ActivityAddTeamSearchBinding.inflate(inflater)
    }

    private val leagueV2Model: LeagueV2ViewModel by viewModels()
    /**
     * Page number of the next request. A result that arrives while it is 1 replaces the list; any
     * later page is appended.
     */
    private var page = 1
    /**
     * Keyword captured by requestMatch, so loadMore keeps paging the same query even if the text
     * field has changed since.
     */
    private var searchKey = ""
    private var adapter: AddTeamAdapter? = null
    override fun isStatusBarEnabled() = false
    private var orderSearchDialog: OrderSearchDialog? = null
    override fun initView() {
        binding.refreshLayout.setOnRefreshListener {
            requestMatch()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }
        adapter = AddTeamAdapter()
        binding.recyclerViewMatch.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewMatch.adapter = adapter
        // Placeholder shown until the first result arrives; the addTeamList observer swaps it for
        // the no-data text.
        adapter?.setEmptyView(EmptyTextView(activity, "数据加载中。。。"))
        // Positions index into dataList, which the list observer hands to the adapter, so both
        // keep the same row order.
        adapter?.setOnItemClickListener { adapter, view, position ->
            PersonalPageActivity.forward(activity, dataList[position].user_id, 0)
        }
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            var data = dataList[position]
            when (view.id) {
                R.id.linUser -> {
                    PersonalPageActivity.forward(activity, data.user_id, 0)
                }
                R.id.tvBtn -> {
                    // Only rows with status 0 send a request. The position is stored before the
                    // call because the addTeam observer reads it to find the row to update.
                    if (data.status == 0) {
                        positionData = position
                        leagueV2Model.addTeam(this, data.id)
                    }
                }
            }
        }
        // Loaded before initFlowData at the end of initView renders the chips.
        list = EasyStorer.get<MutableList<String>>("add_team_key", mutableListOf())

        orderSearchDialog = OrderSearchDialog(this)
        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.etSearch.requestFocus()
        binding.etSearch.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || event != null && event.keyCode == KeyEvent.KEYCODE_SEARCH || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) {
                // A hardware key sends both a down and an up event. The up event is consumed
                // without acting, so a key press searches once; an IME action may arrive with a
                // null event and passes straight through.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@OnEditorActionListener true
                // Runs the click listener below, which reloads history from storage and shows the
                // chips, before requestData records the keyword and hides them again.
                binding.etSearch.performClick()
                if (binding.etSearch.text.isNullOrEmpty()) {
                    binding.llSearchEmpty.visibility = View.VISIBLE
                    return@OnEditorActionListener true
                } else {
                    requestData()
                    return@OnEditorActionListener true
                }
            }
            return@OnEditorActionListener false
        })

        binding.etSearch.setOnClickListener {
            binding.etSearch.requestFocus()
            // Re-reads history from storage and hides the result list, so tapping the field
            // returns to the history view.
            list = EasyStorer.get<MutableList<String>>("add_team_key", mutableListOf())
            binding.recyclerViewMatch.visibility = View.GONE
            resetFlowUI()
        }
        binding.ivDelete.setOnClickListener {
            // On confirmation, history is emptied both in memory and in storage, and the chips are
            // removed.
            orderSearchDialog?.setGravity(Gravity.CENTER)?.setListener(object : OrderSearchDialog.OnMessageListener {
                override fun onMessage(dialog: OrderSearchDialog) {
                    list.clear()
                    EasyStorer.put("add_team_key", list)
                    flowLayout?.removeAllViews()
                    dialog.dismiss()
                }
            })?.setCancelable(false)?.show()
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The clear button is shown only while the field has text.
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
        binding.tvClearSearch.setOnClickListener {
            resetFlowUI()
            binding.etSearch.setText("")
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput(binding.etSearch)
        }

        flowLayout = binding.flow
        initFlowData()
    }

    var dataList = mutableListOf<Item>()
    override fun initData() {
        super.initData()
        leagueV2Model.addTeamList.observe(this) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            binding.recyclerViewMatch.visibility = View.VISIBLE
            // Page 1 replaces the rows and later pages append. For example, 10 rows from page 1
            // plus 10 from page 2 make 20.
            if (page == 1) dataList.clear()
            dataList.addAll(it)
            adapter?.setList(dataList)
            adapter?.setEmptyView(EmptyTextView(activity, "暂无战队数据"))
        }
        leagueV2Model.addTeam.observe(this) {
            // The index check skips the -1 set by requestMatch and any position past the current
            // rows.
            if (it && positionData in dataList.indices) {
                dataList[positionData].status = 1
                adapter?.notifyItemChanged(positionData)
            }
        }
    }

    private fun requestMatch() {
        page = 1
        positionData = -1
        dataList.clear()
        var key = binding.etSearch.text.toString()
        searchKey = key
        leagueV2Model.getAddTeamList(this, page, key)
    }

    private fun loadMore() {
        // The page is advanced before the request, so the observer treats the result as an
        // appended page.
        page++
        var key = searchKey
        leagueV2Model.getAddTeamList(this, page, key)
    }

    private fun requestData() {
        KeyboardUtils.hideSoftInput(activity)
        // The newest keyword goes first. Repeats are removed when the chips are built, e.g.
        // ["a","b"] plus a search for "b" becomes ["b","a","b"], which is shown as ["b","a"].
        list.add(0, binding.etSearch.text.toString())
        EasyStorer.put("add_team_key", list)

        binding.tvSearch.requestFocus()
        binding.flow.visibility = View.GONE
        binding.llFlow.visibility = View.GONE
        requestMatch()
    }

    private fun resetFlowUI() {
        binding.llSearchEmpty.visibility = View.GONE
        binding.flow.visibility = View.VISIBLE
        binding.llFlow.visibility = View.VISIBLE
        initFlowData()
    }

    //添加数据
    private fun initFlowData() {
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Margin and padding values here are in pixels, not dp.
        layoutParams.setMargins(10, 5, 10, 5)
        //添加之前先移除所有子View，否者会重复添加
        flowLayout?.removeAllViews()
        // toSet keeps each keyword's first, most recent occurrence in order.
        list = list.toSet().toMutableList()
        //这里展示5条数据
        val step: Int = if (list.size > 5) {
            5
        } else {
            list.size
        }
        for (i in 0 until step) {
            //用代码添加控件，类似LinearLayout动态添加部分
            val textView = TextView(this)
            textView.setPadding(28, 10, 28, 10)
            textView.text = list[i]
            textView.maxEms = 10
            textView.isSingleLine = true
            textView.setBackgroundColor(getResource(this)
                    .getColor(R.color.F7F7F7, null))
            textView.layoutParams = layoutParams
            // A chip fills the field with its keyword and searches, which also moves that keyword
            // to the front of the history.
            textView.setOnClickListener {
                binding.etSearch.setText(textView.text)
                requestData()
            }
            flowLayout?.addView(textView, layoutParams)
        }
    }
}
