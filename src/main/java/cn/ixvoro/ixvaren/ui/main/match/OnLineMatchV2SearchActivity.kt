/*
 * Runs a search screen for online matches: the typed text is sent page by page to
 * MatchV2ViewModel, and the pages it returns are collected into a two-column grid. Past queries
 * are kept newest first in `list`, saved under "online_match_v2_key", and shown as up to five
 * tappable chips in the flow layout. Starting a search hides the chips and shows results. Tapping
 * the field does the reverse. `initView` must run before `initData`, because the observer and item
 * clicks there use the lateinit `viewModel` and `saiShiAdapter`.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityOnLineMatchV2SearchBinding
import cn.ixvoro.ixvaren.dialog.OrderSearchDialog
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity
import cn.ixvoro.ixvaren.ui.main.home.adapter.SaiShiAdapter
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.WXMiniProgramUtil
import cn.ixvoro.ixvaren.widget.FlowLayout
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.lormetix.lutils.res.getResource
import priv.songxusheng.easystorer.EasyStorer

class OnLineMatchV2SearchActivity : MyActivity<ActivityOnLineMatchV2SearchBinding>() {

    /**
     * Created in initView. It is observed in initData, so reaching initData first would throw an
     * uninitialized-property error.
     */
    private lateinit var viewModel: MatchV2ViewModel
    private lateinit var saiShiAdapter: SaiShiAdapter

    /**
     * Stays null until near the end of initView, so every use goes through a safe call.
     */
    var flowLayout: FlowLayout? = null

    private var orderSearchDialog: OrderSearchDialog? = null
    /**
     * Search history, newest first. It is reloaded from storage in initView and on each field tap,
     * and duplicates are dropped only when the chips are rebuilt.
     */
    var list = mutableListOf<String>()

    private var page = 1
    /**
     * Gathers every page loaded for the current query. For example, a 10-item page 1 followed by a
     * 10-item load-more page 2 leaves 20 items here.
     */
    private var listData = mutableListOf<TabSaiShiItem>()

    override fun initBind() {
        setBinding(ActivityOnLineMatchV2SearchBinding.inflate(inflater))
    }

    override fun initView() {
        viewModel = ViewModelProvider(this, MatchV2ViewModel.MatchV2Factory()).get(MatchV2ViewModel::class.java)
        saiShiAdapter = SaiShiAdapter()
        // Two vertical columns of mixed height, with horizontal scrolling switched off.
        val ssmanager = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }

            override fun canScrollVertically(): Boolean {
                return true
            }
        }
        binding.recyclerViewMatch.layoutManager = ssmanager
        binding.recyclerViewMatch.adapter = saiShiAdapter
        saiShiAdapter.setEmptyView(EmptyTextView(activity))

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        // Pull-to-refresh starts over at page 1 and clears the collected items before asking
        // again, so the reply is not added to stale rows.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            listData.clear()
            val s = binding.etSearch.text.toString()
            viewModel.getOnLineAllMatchList(this@OnLineMatchV2SearchActivity, page, s)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Load-more moves to the next page without clearing, so the observer adds the new rows
            // after the ones already shown.
            page++
            val s = binding.etSearch.text.toString()
            viewModel.getOnLineAllMatchList(this@OnLineMatchV2SearchActivity, page, s)
        }
        list  = EasyStorer.get("online_match_v2_key", arrayListOf<String>())

        orderSearchDialog = OrderSearchDialog(this)


        binding.ivBack.setOnClickListener {
            finish()
        }

        binding.etSearch.requestFocus()//默认进入页面请求焦点
        // Reacts to the keyboard's search action or a hardware Search/Enter key, and consumes the
        // event so the field does not handle it further.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER))
            ) {
                // For hardware keys, only the press-down event carries on. The release is consumed
                // without doing anything, so one key press searches once.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                // This runs the field's click handler, which re-shows the history chips.
                // requestData below then hides them again.
                binding.etSearch.performClick()
                // An empty query shows the empty-search hint and sends no request.
                if (binding.etSearch.text.toString().isNullOrEmpty()) {
                    binding.llSearchEmpty.visibility = View.VISIBLE
                    return@setOnEditorActionListener true
                }

                requestData()
                return@setOnEditorActionListener true
            } else {
                return@setOnEditorActionListener false
            }
        }
        // Tapping the field switches back to history mode. It reloads the saved list, hides the
        // results, and redraws the chips.
        binding.etSearch.setOnClickListener {
            binding.etSearch.requestFocus()
            //重新获取一下数据
            list  = EasyStorer.get("online_match_v2_key", arrayListOf<String>())
            binding.recyclerViewMatch.visibility = View.GONE
            resetFlowUI()

        }
        binding.ivDelete.setOnClickListener {
            // Once the dialog reports a message, the history is cleared in memory, the empty list
            // is saved, and the chips are removed.
            orderSearchDialog?.setGravity(Gravity.CENTER)?.setListener(object : OrderSearchDialog.OnMessageListener {

                override fun onMessage(dialog: OrderSearchDialog) {
                    list.clear()
                    EasyStorer.put("online_match_v2_key",list)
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
                // The clear button is shown only while the field holds text.
                binding.tvClearSearch.visibility =
                    if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }

        })


        binding.tvSearch.setOnClickListener {
            if (binding.etSearch.text.isNullOrEmpty()) {
                binding.llSearchEmpty.visibility = View.VISIBLE
                return@setOnClickListener
            }

            requestData()
        }
        // Clearing the text goes back to history mode and reopens the keyboard on the field.
        binding.tvClearSearch.setOnClickListener {
            resetFlowUI()
            binding.etSearch.setText("")
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput(binding.etSearch)
        }


        flowLayout = binding.flow
        initFlowData()

    }

    override fun initData() {
        super.initData()
        // Any reply stops whichever refresh or load-more spinner is running and shows the grid. A
        // null reply leaves the rows as they were.
        viewModel.onlineAllMatchData.observe(this) {
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            binding.recyclerViewMatch.visibility = View.VISIBLE


            it?.let {
                listData.addAll(it)
                // The same growing list is handed to the adapter again, so it shows every page
                // fetched so far.
                saiShiAdapter.setList(listData)
            }
        }
        saiShiAdapter.setOnItemChildClickListener { _, view, position ->
            val item = saiShiAdapter.getItem(position)
            if (view.id == R.id.layout) {
                // Items are routed by their navigate value. A value that matches no branch does
                // nothing.
                when (item.navigate) {
                    "order" -> {//报名预约
                        BaomingInformationActivity.forward(activity, item.name, item.id)
                    }
                    "game_detail" -> {
                        val it2 = Intent(activity, OffilineGameActivity::class.java)
                        it2.putExtra("Id", item.id)
                        ActivityUtils.startActivity(it2)
                    }
                    "open_mini_program" -> {
                        // The mini program opens only when an original id is present. wx_path is
                        // passed as it is.
                        item.wx_original_id?.let {
                            val wxMiniProgramUtil = WXMiniProgramUtil()
                            wxMiniProgramUtil.skipToMiniProgram(
                                activity,
                                it,
                                item.wx_path
                            )
                        }
                    }
                    "signup" -> {//报名
                        val intent = Intent(activity, UrlActivity::class.java)
                        intent.putExtra("赛事Id", item.id)
                        intent.putExtra("赛事Name", item.name)
                        intent.putExtra("url", item.image)
                        intent.putExtra("报名截止", item.sign_end)
                        intent.putExtra("开赛日期", item.game_start)
                        intent.putExtra("报名即将开始", item.sign_start)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Records the query at the front of the history and saves it, hides the chips, then loads page
     * 1 of results from scratch.
     */
    private fun requestData() {
        KeyboardUtils.hideSoftInput(activity)
        // Duplicates are added here on purpose. For example, ["a","b"] with a new search for "b"
        // becomes ["b","a","b"], which initFlowData reduces to ["b","a"], keeping the newest copy.
        list.add(0,binding.etSearch.text.toString())

        EasyStorer.put("online_match_v2_key",list)
        // Moves focus off the text field onto the search button.
        binding.tvSearch.requestFocus()
        binding.flow.visibility = View.GONE
        binding.llFlow.visibility = View.GONE

        page = 1
        listData.clear()
        val s = binding.etSearch.text.toString()
        viewModel.getOnLineAllMatchList(this, page, s)
    }

    /**
     * Hides the empty hint and shows the history area again before rebuilding the chips.
     */
    private fun resetFlowUI() {
        binding.llSearchEmpty.visibility = View.GONE
        binding.flow.visibility = View.VISIBLE
        binding.llFlow.visibility = View.VISIBLE
        initFlowData()
    }

    /**
     * 最多展示5条搜索记录
     */
    private fun initFlowData() {
        // One LayoutParams object is shared by every chip. The margins and padding below are raw
        // pixel values.
        val lp =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        lp.setMargins(10, 5, 10, 5)

        flowLayout?.removeAllViews()
        // distinct() keeps the first copy of each entry, so the most recent search stays first.
        // The cleaned list replaces `list`, but it is not saved at this point.
        list = list.distinct().toMutableList()
        // Shows at most five chips. With seven entries, size is 5. With three, it is 3.
        val size = if(list.size <=5){
            list.size
        }else{
            5
        }
        for (value in 0 until size) {
            val tv = TextView(this)
            tv.setPadding(28, 10, 28, 10)
            tv.text = list[value]
            tv.maxEms = 10 //最大宽度10个字符
            tv.setSingleLine() //单行显示

            tv.setBackgroundColor(getResource().getColor(R.color.F7F7F7, null))
            tv.layoutParams = lp
            // Tapping a chip puts its text into the field and runs the same search as the search
            // button.
            tv.setOnClickListener {
                binding.etSearch.setText(tv.text)
                requestData()
            }
            flowLayout?.addView(tv,lp)
        }


    }
    /**
     * 标题栏背景颜色
     * @return
     */

    override fun getColorTitleBarBg(): Int {
        // The title bar uses the same light grey as the history chips.
        return R.color.F7F7F7

    }
    /**
     * 是否启用状态栏
     * @return
     */

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
