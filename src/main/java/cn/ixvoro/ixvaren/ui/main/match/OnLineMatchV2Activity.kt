/*
 * Shows a paged two-column grid of online match entries, loaded through MatchV2ViewModel and
 * displayed by SaiShiAdapter. initView wires the refresh layout so that pull-to-refresh resets to
 * page 1 and clears the accumulated list, while load-more moves to the next page. Both call
 * getOnLineAllMatchList with an empty string. Each page the view model emits is appended to the
 * shared list, and the whole list is pushed back into the adapter. Tapping an item's layout opens
 * a screen chosen by its navigate field, and the header's views are handled in onNoDoubleClick.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityOnLineMatchV2Binding
import cn.ixvoro.ixvaren.rpc.dto.TabSaiShiItem
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity
import cn.ixvoro.ixvaren.ui.main.home.adapter.SaiShiAdapter
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.WXMiniProgramUtil
import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.base.MyActivity
import java.io.Serializable

class OnLineMatchV2Activity : MyActivity<ActivityOnLineMatchV2Binding>() {

    private lateinit var viewModel: MatchV2ViewModel

    override fun initBind() {
        binding = ActivityOnLineMatchV2Binding.inflate(inflater)
    }

    private lateinit var saiShiAdapter: SaiShiAdapter

    /**
     * Page number sent with each request. It starts at 1, is reset to 1 by refresh and is
     * incremented before each load-more request, so after two load-mores the next request asks for
     * page 3.
     */
    private var page = 1

    /**
     * Holds every item received since the last refresh. The adapter is always given this whole
     * list, so clearing it is the only way old entries disappear.
     */
    private var list:MutableList<TabSaiShiItem> = mutableListOf()

    override fun isStatusBarEnabled(): Boolean = false

    override fun initView() {
        // Must run before the listeners and observer below, which all use viewModel.
        viewModel = ViewModelProvider(this,MatchV2ViewModel.MatchV2Factory()).get(MatchV2ViewModel::class.java)
        setOnClickListener(binding.btnLock,binding.editText)

        saiShiAdapter = SaiShiAdapter()
        // Two columns with vertical scrolling only.
        val gridLayoutManager: StaggeredGridLayoutManager =
            object :  StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }
                override fun canScrollVertically(): Boolean {
                    return true
                }
            }
        binding.recyclerViewMatch.layoutManager = gridLayoutManager
        binding.recyclerViewMatch.adapter = saiShiAdapter

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            // Cleared before the request so that page 1's results replace the old entries instead
            // of extending them.
            list.clear()
            viewModel.getOnLineAllMatchList(this,page,"")
        }
        binding.refreshLayout.setOnLoadMoreListener {
            page++
            viewModel.getOnLineAllMatchList(this,page,"")
        }

        viewModel.onlineAllMatchData.observe(this){
            // Both checks run because the observer can't tell whether a refresh or a load-more
            // produced this data; whichever spinner is active is stopped.
            if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }
            if (binding.refreshLayout.isRefreshing) {
                binding.refreshLayout.finishRefresh()
            }
            // A null emission only stops the spinners and leaves the list and adapter unchanged.
            it?.let {
                list.addAll(it)
                saiShiAdapter.setList(list)
            }
        }
        saiShiAdapter.setOnItemChildClickListener{_ , v , position ->
            val item = saiShiAdapter.getItem(position)
            when (v.id) {
                R.id.layout -> {
                    // A navigate value not listed here does nothing.
                    when(item.navigate){
                        "signup" ->{
                            val intent = Intent(activity,UrlActivity::class.java)
                            // These extra keys must match what UrlActivity looks up; note that
                            // item.image travels under the "url" key.
                            intent.putExtra("赛事Id", item.id as Serializable);
                            intent.putExtra("赛事Name",item.name);
                            intent.putExtra("url",item.image);
                            intent.putExtra("报名截止",item.sign_end);
                            intent.putExtra("开赛日期",item.game_start);
                            intent.putExtra("报名即将开始",item.sign_start);
                            startActivity(intent)
                        }
                        "game_detail" ->{
                            val intent = Intent(activity, OffilineGameActivity::class.java)
                            intent.putExtra("Id", item.id as Serializable)
                            ActivityUtils.startActivity(intent)
                        }
                        "order" ->{
                            BaomingInformationActivity.forward(activity, item.name, item.id)
                        }
                        "open_mini_program" ->
                            item.wx_original_id?.let {
                                WXMiniProgramUtil().skipToMiniProgram(activity, it, item.wx_path)
                            }
                    }
                }
            }
        }
        // Initial load of page 1. It runs after the observer is registered, so the first result
        // reaches the adapter.
        viewModel.getOnLineAllMatchList(this,page,"")
    }

    /**
     * Handles the two views registered in initView: btnLock closes the screen, and editText opens
     * the search screen instead of accepting input here.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnLock -> finish()
            R.id.editText -> startActivity(Intent(activity, OnLineMatchV2SearchActivity::class.java))
        }
    }




}
