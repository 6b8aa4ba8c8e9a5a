/*
 * Shows a calendar of offline matches as a strip of month tabs, a grid of filter options and a
 * paged match list. The view model first supplies the month list and the filter groups. Building
 * the tabs selects the default month, and that selection triggers the first match request. Tab
 * changes, pull-to-refresh and the confirm button clear the list and restart at page 1, while
 * load-more raises page and appends. Every request sends the year and month at tabPosition
 * together with province, state and type, which change only when the filter is confirmed.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.content.Intent
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMatchCalendarBinding
import cn.ixvoro.ixvaren.rpc.dto.DefaultTimeEntity
import cn.ixvoro.ixvaren.rpc.dto.OffLineMatchV2Entity
import cn.ixvoro.ixvaren.rpc.dto.SelectItem
import cn.ixvoro.ixvaren.ui.main.match.adapter.MatchV2SelectAdapter
import cn.ixvoro.ixvaren.ui.main.match.adapter.OffLineMatchAdapter
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.google.android.material.tabs.TabLayout
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lormetix.lutils.res.getDimensionPixelSize

class MatchCalendarActivity : MyActivity<ActivityMatchCalendarBinding>() {

    private lateinit var viewModel: MatchV2ViewModel
    /**
     * Month tabs in display order; a tab's index in the TabLayout equals its index in this list.
     */
    private val textTabListUi : MutableList<DefaultTimeEntity> = mutableListOf()
    private val offlineMatchList : MutableList<OffLineMatchV2Entity.SimpleDayData.GameData> = mutableListOf()
    /**
     * Index into textTabListUi of the month being shown; it is set by the tab listener and by
     * refreshTab, and read by getOfflineMatchByTime.
     */
    private var tabPosition = 0
    private var defaultYear = 0
    private var defaultMonth = 0
    private var matchV2SelectAdapter : MatchV2SelectAdapter? = null
    private var listData : MutableList<SelectItem> = mutableListOf()
    /**
     * Filter values sent with each request, as the selected option keys in text form; they start
     * as "0" and change only when tvSure is pressed.
     */
    private var province = "0"
    private var state = "0"
    private var type = "0"
    /**
     * 1-based page of the current month's list; it is reset to 1 whenever the list is cleared.
     */
    private var page = 1
    private var  offLineMatchAdapter : OffLineMatchAdapter? = null

    override fun initBind() {
        binding = ActivityMatchCalendarBinding.inflate(inflater)
    }

    override fun initView() {
        viewModel = ViewModelProvider(
            this, MatchV2ViewModel.MatchV2Factory()
        )[MatchV2ViewModel::class.java]
        matchV2SelectAdapter = MatchV2SelectAdapter(listData)
        // Filter options are laid out in a grid of four columns.
        binding!!.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding!!.recyclerView.addItemDecoration(MatchItemDecoration())
        binding!!.recyclerView.adapter = matchV2SelectAdapter
        offLineMatchAdapter = OffLineMatchAdapter().apply {
            sourceTitle = "赛事日历"
        }
        binding!!.recyclerViewMatch.layoutManager = LinearLayoutManager(activity)
        binding!!.recyclerViewMatch.adapter = offLineMatchAdapter
        binding!!.groupNameTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Any change of month drops the loaded matches and starts again from page 1.
                tabPosition = tab.position
                getOfflineMatch()

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding!!.title.setOnTitleBarListener(object : OnTitleBarListener {

            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                startActivity(Intent(activity, MatchV2SearchActivity::class.java))
            }
        })
        binding!!.refreshLayout.setEnableRefresh(true)
        binding!!.refreshLayout.setEnableLoadMore(true)
        binding!!.refreshLayout.setOnRefreshListener { getOfflineMatch() }
        binding!!.refreshLayout.setOnLoadMoreListener {
            // Load-more keeps offlineMatchList and asks for the next page, whose games the
            // observer appends.
            page++
            getOfflineMatchByTime()
        }
        // Header rows are not selectable. Picking an option clears the previous choice in the same
        // group, which is matched by parentName. The filter values are read from the selection,
        // and the request is made, only at tvSure.
        matchV2SelectAdapter?.setOnItemClickListener { adapter, view, i ->
            if (listData[i].isHeader) return@setOnItemClickListener
            // Only one option may be selected within each group
            val selected = listData.filter {
                it.parentName==listData[i].parentName
            }
            val first = selected.firstOrNull {
                it.isSelected
            }
            first?.isSelected = false
            listData[i].isSelected = true
            matchV2SelectAdapter?.notifyDataSetChanged()

        }


        setOnClickListener(binding!!.llScreen, binding!!.tvReSet, binding!!.tvSure)

        // These two requests feed the observers in initData; the match list is not requested here
        // but only once the month tabs exist.
        viewModel.getOfflineMatchYearMonth(this)
        viewModel.getMatchSelectTab(this)
    }

    override fun initData() {
        super.initData()

        viewModel.matchSelectTab?.observe(this) {
            // Flattens the groups into one list: a header row per group, then its options, with
            // the first option of each group preselected. A group with options a, b and c becomes
            // header, a (selected), b, c.
            listData.clear()
            it?.forEachIndexed { index, dataX ->
                val selectItem = SelectItem(true)
                selectItem.parentName = dataX.name
                listData.add(selectItem)
                dataX.list?.forEachIndexed { index2, list ->
                    val selectItem2 =SelectItem(false)
                    selectItem2.key = list.key
                    selectItem2.value = list.value
                    selectItem2.parentName = dataX.name
                    selectItem2.isSelected = index2 == 0
                    listData.add(selectItem2)
                }
            }
            matchV2SelectAdapter?.setList(listData)
        }

        viewModel.offlineMatchYearMonth?.observe(this) {
            it.default_time?.year?.let { year -> defaultYear = year }
            it.default_time?.month?.let { month -> defaultMonth = month }

            // Each month of each year becomes one tab. The year is shown only on the first month
            // of every year after the first, so year Y1 with months 11 and 12 and year Y2 with
            // months 1 and 2 give 11月, 12月, Y2年1月, 2月.
            it.time_list.forEachIndexed { index1, matchV23 ->
                matchV23.month.forEachIndexed { index, s ->
                    val defaultTimeEntity = DefaultTimeEntity()
                    defaultTimeEntity.year = matchV23.year
                    defaultTimeEntity.month = s?.toInt()
                    defaultTimeEntity.yearIsVisible = index==0&&index1!=0
                    textTabListUi.add(defaultTimeEntity)
                }
            }
            refreshTab()

        }

        viewModel.offlineMatchData?.observe(this) {
            // Ends whichever indicator started this request before the new games are shown.
            if (binding!!.refreshLayout.isLoading) binding!!.refreshLayout.finishLoadMore()
            if (binding!!.refreshLayout.isRefreshing) binding!!.refreshLayout.finishRefresh()
            // 将多维数组合并到一维数组
            it.data?.forEach { dayData ->
                dayData.games.forEachIndexed { index, gameData ->
                    gameData.is_show_Date = (index == 0)
                    // Games are appended, not replaced, so a load-more page adds to the earlier
                    // pages; only getOfflineMatch clears the list. The first game of each day is
                    // the one flagged to show its date.
                    offlineMatchList.add(gameData)
                }
            }
            // The adapter is handed the same list each time, holding every page loaded so far.
            offLineMatchAdapter?.setList(offlineMatchList)
            offLineMatchAdapter?.setEmptyView(EmptyTextView(this,"暂无赛事"))

        }
    }

    private fun refreshTab() {
        binding!!.groupNameTabs.removeAllTabs()
        textTabListUi.forEachIndexed { index, s ->
            val text : String = if (s.yearIsVisible) "${s.year}年${s.month}月" else "${s.month}月"
            // Tabs are added unselected, so the select call below is what fires onTabSelected and,
            // with it, the first match request.
            binding!!.groupNameTabs.addTab(
                binding!!.groupNameTabs.newTab().setText(text), false

            )
            // If no tab matches the default year and month, tabPosition keeps its previous value,
            // which is 0 on first load.
            if (s.year == defaultYear && s.month == defaultMonth) {
                tabPosition = index
            }
        }
        // Select the tab matching the default year and month
        val tab = binding!!.groupNameTabs.getTabAt(tabPosition)
        tab?.select()
        // The strip is scrolled to the chosen tab 50 ms later, in a runnable posted to the tab
        // view.
        binding!!.groupNameTabs.postDelayed({
            binding!!.groupNameTabs.setScrollPosition(
                tabPosition, 0f, true
            )
        }, 50)
    }

    /**
     * Clearing the list and resetting page must come before the request, because the observer only
     * appends.
     */
    private fun getOfflineMatch() {
        offlineMatchList.clear()
        page = 1
        getOfflineMatchByTime()
    }
    private fun getOfflineMatchByTime(){
        // Without a tab at tabPosition there is nothing to request, so the indicators are stopped.
        if (tabPosition !in textTabListUi.indices) {
            binding!!.refreshLayout.finishRefresh()
            binding!!.refreshLayout.finishLoadMore()
            return
        }
        val year = textTabListUi[tabPosition].year
        val month = textTabListUi[tabPosition].month
        Log.d("blp", "year: $year month: $month tabPosition: $tabPosition")
        // The filter values go out as they were last confirmed, even if the panel currently shows
        // other choices.
        viewModel.getOfflineMatchList(this, page,year, month,province,state,type)

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.ll_screen -> {
                // When the panel is open, this only closes it; choices made there stay selected in
                // listData but are not applied until tvSure.
                if(binding!!.relSelectTab.visibility == View.VISIBLE){
                    refreshSelectText()
                }else{
                    binding!!.relSelectTab.visibility = View.VISIBLE
                    binding!!.tvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_up, 0)
                }
            }

            // Reset clears every selection and reselects each option whose key is 0; like a click
            // in the grid, it changes no request value until tvSure is pressed.
            R.id.tvReSet -> {
                listData.forEach {
                    if (it.isSelected) {
                        it.isSelected = false
                    }
                    if (!it.isHeader) {
                        if (it.key == 0) {
                            it.isSelected = true
                        }
                    }
                }
                matchV2SelectAdapter?.notifyDataSetChanged()
            }

            R.id.tvSure -> {
                listData.forEach {
                    if (!it.isHeader) {
                        if (it.isSelected) {
                            // Groups are matched by their display name; a selected option in a
                            // group with any other name is ignored.
                            if(it.parentName=="地点"){
                                province = it.key.toString()
                            }else if(it.parentName=="状态"){
                                state = it.key.toString()
                            }else if(it.parentName=="类型"){
                                type = it.key.toString()
                            }
                        }
                    }
                }
                // The panel is closed and the list is reloaded from page 1 with the new values.
                refreshSelectText()
                getOfflineMatch()
            }
        }
    }
    private fun refreshSelectText(){
        binding!!.relSelectTab.visibility = View.GONE
        binding!!.tvSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down, 0)

    }

    /**
     * Gives every filter cell a margin of the dp_5 dimension on all four sides, so neighbouring
     * cells sit two margins apart.
     */
    inner class MatchItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val totalWidth = parent.width
            val childWidth = view.width
            val dp5 = getDimensionPixelSize(R.dimen.dp_5)
            outRect.left = dp5
            outRect.right = dp5
            outRect.top = dp5
            outRect.bottom = dp5
        }
    }
}
