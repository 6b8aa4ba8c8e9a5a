/*
 * Shows a pull-to-refresh, paged list of matches for one company, lets the user switch company
 * from a menu dialog, and opens a match's notice page when a row is tapped. The view model does
 * the fetching: getIndexList and loadMore take the current companyId, and their results arrive
 * through observed lists that replace or extend the adapter's data. Shops come from getShopList
 * and are kept in companyList, whose order maps a menu position to a shop_id.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.databinding.ActivityMatchManageBinding
import cn.ixvoro.ixvaren.rpc.dto.MatchManageItem
import cn.ixvoro.ixvaren.rpc.dto.MatchShopEntity
import cn.ixvoro.ixvaren.ui.profile.adapter.MatchManageAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.MatchManageViewModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.androidbasic.widget.EmptyTextView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/**
 * 管理赛事列表页面
 *
 */
class MatchManageActivity : MyActivity<ActivityMatchManageBinding>() {
    private lateinit var adapter: MatchManageAdapter
    private lateinit var matchManageViewModel: MatchManageViewModel

    // 选择的公司/电竞馆
    private var companyId = 0L
    /**
     * Index into companyList of the chosen company, given back to the menu so it opens with that
     * entry marked; it starts at 0, matching the first shop shown by the shop-list observer.
     */
    private var selectPosition = 0
    /**
     * Created only by loadData, so refresh and load-more run without a new wait dialog.
     */
    private var waitDialog: BaseDialog? = null

    // 可选的赛事公司列表
    private var companyList: List<MatchShopEntity> = ArrayList()

    private val umPageName = "Um_GameManager"

    override fun initBind() {
        setBinding(ActivityMatchManageBinding.inflate(inflater))
    }

    public override fun getUmPageName(): String {
        return umPageName
    }

    override fun initView() {
        matchManageViewModel = MatchManageViewModel(this)
        adapter = MatchManageAdapter()
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding!!.refreshLayout.setEnableRefresh(true)
        binding!!.refreshLayout.setEnableLoadMore(true)
        binding!!.refreshLayout.setOnRefreshListener {
            // 刷新
            matchManageViewModel.getIndexList("", companyId)
        }
        binding!!.refreshLayout.setOnLoadMoreListener {
            // 获取更多
            matchManageViewModel.loadMore("", companyId)
        }

        /* 获取到赛事列表 */
        matchManageViewModel.matchManageIndexList.observe(this, Observer { matchManageList: List<MatchManageItem>? ->
            waitDialog?.dismiss()
            // A null or empty result clears the list and installs the empty-state view.
            if (matchManageList != null && matchManageList.isNotEmpty()) {
                adapter.setList(matchManageList)
            } else {
                adapter.setEmptyView(EmptyTextView(this, "暂无数据"))
                adapter.setList(ArrayList())
            }
            binding!!.refreshLayout.finishRefresh()
        })
        matchManageViewModel.matchManageMoreList.observe(this, Observer { moreList: List<MatchManageItem>? ->
            adapter.addData(moreList!!)
            binding!!.refreshLayout.finishLoadMore()
        })
        // Fires for either kind of request, so both the refresh and load-more indicators are
        // stopped, along with any wait dialog.
        matchManageViewModel.getListError.observe(this, Observer {
            waitDialog?.dismiss()
            binding!!.refreshLayout.finishRefresh()
            binding!!.refreshLayout.finishLoadMore()
        })
        /* 获取到公司列表 */
        matchManageViewModel.matchShopList.observe(this, Observer { matchShopList: List<MatchShopEntity>? ->
            if (matchShopList != null && matchShopList.isNotEmpty()) {
                // Only the label is set here; companyId keeps its value until a company is picked
                // in the menu.
                binding.tvCompanyName.text = matchShopList[0].shop_name
                companyList = matchShopList
            }
        })
        // Marks the item read through the view model and zeroes its unread_count locally,
        // redrawing only that row so the badge clears without a reload. Items with a non-empty url
        // open the tabbed page that includes a web tab; others open the plain notice page with the
        // item's group_id.
        adapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = adapter.getItem(position) as MatchManageItem
            UMengCollection.addEvent("Um_Event_GameManager_List", item.name)
            matchManageViewModel.setRead(item) // 设置已读
            item.unread_count = 0
            adapter.notifyItemChanged(position)
            val url = item.url
            if (!url.isNullOrEmpty()) {
                MatchManageNotice2Activity.forward(this, item.id, item.name, url)
            } else {
                MatchManageNoticeActivity.forward(this, item.id, item.name, item.group_id)
            }
        }
        binding!!.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                MatchManageSearchActivity.forward(activity)
            }
        })
        binding.linCompanyName.setOnClickListener { v: View? -> showDialog() }
        loadData()
        matchManageViewModel.getShopList()
    }

    /**
     * Full reload of the first page: shows the wait dialog, then requests the list; the index-list
     * or error observer closes the dialog.
     */
    private fun loadData() {
        waitDialog = WaitDialog.Builder(activity)
                .show()
        matchManageViewModel.getIndexList("", companyId)
    }

    /**
     * Names are added in companyList order so the position the menu reports indexes straight back
     * into companyList for shop_id and name. A pick records the position and company, then reloads
     * the first page.
     */
    private fun showDialog() {
        val companyNameList: MutableList<String> = ArrayList()
        for (entity in companyList) {
            companyNameList.add(entity.shop_name)
        }
        MenuDialog.Builder(activity)
                .setTitle("选择赛事公司")
                .setList(companyNameList)
                .setSelectedPosition(selectPosition)
                .setListener(object : MenuDialog.OnListener<String> {
                    override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                        selectPosition = position
                        companyId = companyList[position].shop_id
                        binding.tvCompanyName.text = companyList[position].shop_name
                        loadData()
                    }

                    override fun onCancel(dialog: BaseDialog?) {}
                })
                .show()
    }

    companion object {
        fun forward(activity: Activity) {
            activity.startActivity(Intent(activity, MatchManageActivity::class.java))
        }
    }
}
