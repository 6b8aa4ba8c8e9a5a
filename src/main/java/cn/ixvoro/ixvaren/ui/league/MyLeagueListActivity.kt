/*
 * Shows a paged list of leagues for the league zone whose id and name are read from MMKV, with a
 * title-bar dropdown menu and a first-time tip popup. The paging state (page and pageSize) is held
 * here. Refresh, load-more, onResume and initData all call LeagueViewModel.meLianMengList. The
 * myLianMengList observer then either replaces or appends to dataArray, depending on whether page
 * is 1. The view model also sends refresh and team-up dialog events through LiveData that this
 * screen observes.
 */
package cn.ixvoro.ixvaren.ui.league

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityMyLeagueListBinding
import cn.ixvoro.ixvaren.dialog.liansai.LianSaiZuDuiDialog
import cn.ixvoro.ixvaren.rpc.dto.MyLianMengItemData
import cn.ixvoro.ixvaren.ui.league.adapter.MyLeagueListAdapter
import cn.ixvoro.ixvaren.ui.league.viewModel.LeagueViewModel
import cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.example.playlive.net.ApiClient
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import priv.songxusheng.easystorer.EasyStorer

class MyLeagueListActivity : MyActivity<ActivityMyLeagueListBinding>() {

    companion object {
        /**
         * Starts this screen with no extras, because the zone id and name are read from MMKV in
         * initView.
         */
        fun forward(activity: Activity) {
            activity.startActivity(Intent(activity, MyLeagueListActivity::class.java))
        }
    }

    /**
     * Stays null until initView, and every use goes through safe calls, so nothing happens before
     * then.
     */
    private var adapter: MyLeagueListAdapter? = null

    //联赛id
    private var leagueId = 0
    /**
     * Dropdown menu opened from the title bar's right button and anchored under binding.view.
     */
    private var popWindow: PopupWindow? = null

    //提示弹窗
    private var tiShiPopWindow: PopupWindow? = null
    private val leagueModel by viewModels<LeagueViewModel>()

    //当前页面
    private var page = 1

    //分页大小
    private var pageSize = 10

    //弹出弹窗不能连点击
    private var tanBuTan: Long = 0

    //用于存放数据
    private val dataArray = mutableListOf<MyLianMengItemData>()

    override fun initBind() {
        binding = ActivityMyLeagueListBinding.inflate(inflater)
    }

    override fun initView() {
        //联赛id
        leagueId = MMKV.defaultMMKV().decodeInt("league_zone_id", 0)

        //联赛名称
        binding.titleBar.setTitle(MMKV.defaultMMKV().decodeString("league_zone_name"))
        //右边弹窗
        popWindow = PopupWindow(myContext)
        //提示弹窗
        tiShiPopWindow = PopupWindow(myContext)

        //加载pop对应的layout布局
        val popupView =
            LayoutInflater.from(myContext).inflate(R.layout.popoup_league_item_layout, null)

        //点击标题栏监听事件
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            //点击左边事件
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            //点击右边事件
            override fun onRightClick(titleBar: TitleBar) {
                // For example, if the menu closed at 10000 ms, a click at 10300 gives 300, which
                // is not over 500, so nothing opens; a click at 10600 shows the menu.
                if (System.currentTimeMillis() - tanBuTan > 500) {
                    //设置要显示的contentView
                    popWindow?.contentView = popupView
                    //设置pop不获取焦点
                    popWindow?.isFocusable = false
                    //点击外部自动关闭
                    popWindow?.isOutsideTouchable = true
                    //设置pop可触摸
                    popWindow?.isTouchable = true
                    // setBackgroundDrawable不能省略，不设置点击外部和按Back都不会消失
                    popWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    //显示pop
                    popWindow?.showAsDropDown(binding.view, 150, 0)
                }
            }
        })

        // Records the close time that the 500 ms check above compares against.
        popWindow?.setOnDismissListener { tanBuTan = System.currentTimeMillis() }

        //排行榜
        popupView.findViewById<TextView>(R.id.paiHangBangBt)?.setOnClickListener {

            //联赛名称
            val name = MMKV.defaultMMKV().decodeString("league_zone_name")

            // Only the name is URL-encoded, so spaces and non-ASCII characters stay inside the
            // query value; leagueId is an Int and is inserted as it is.
            val url = ApiClient.HOST + "web/ixvaren/#/pagesB/pages/ranking/league_team_rank?league_zone_id=$leagueId&name=${Uri.encode(name)}"

            //webview显示
            LianSaiWebActivity.forward(this, url,name,true,false)
            //弹窗消失
            popWindow?.dismiss()
        }

        //添加比赛
        popupView.findViewById<TextView>(R.id.addBt)?.setOnClickListener {
            AddLeagueListActivity.forward(this)
            //弹窗消失
            popWindow?.dismiss()
        }

        //创建比赛
        popupView.findViewById<TextView>(R.id.newBt)?.setOnClickListener {
            NewOrEditActivity.forward(this, null, null, null, 1)
            //弹窗消失
            popWindow?.dismiss()
        }

        //适配器
        adapter = MyLeagueListAdapter(this,leagueModel)
        //设置布局管理器
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The adapter shows this view whenever its list is empty.
        adapter?.setEmptyView(EmptyTextView(this, "暂无数据"))

        //设置适配器子项点击事件的ID
        adapter?.addChildClickViewIds(R.id.jinRuQunLiaoBt)

        //集成item子项点击监听
        adapter?.setOnItemChildClickListener { _, view, position ->
            val data = adapter?.getItem(position)

            // jinRuQunLiaoBt is the only id registered above, so the else branch does nothing.
            when (view.id) {
                //点击子项
                R.id.jinRuQunLiaoBt -> {

                    // Passes the tapped item's id, which is null when getItem finds nothing at
                    // that position.
                    leagueModel.getLiaoTianId(this,data?.id)

                }

                else -> {}
            }
        }

        //刷新与加载
        binding.refreshLayout.setOnRefreshListener {
            // Setting page back to 1 makes the observer clear dataArray before adding the reply.
            page = 1
            leagueModel.meLianMengList(activity, page, pageSize)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // The page number is raised before the request; for example, after two load-mores page
            // is 3 and the reply is appended to the first two pages.
            page += 1
            leagueModel.meLianMengList(activity, page, pageSize)
        }

        // Waits 200 ms after initView before trying to show the tip popup, which anchors to
        // binding.view.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(200)
            tishiPop()
        }

        //判断是否需要提示弹窗
        val league = EasyStorer.get("league$leagueId",false)
        // Uses true as the default, so the team-up dialog request is made unless this league's key
        // is stored as false.
        if (EasyStorer.get("league$leagueId",true)){
            leagueModel.getLianSaiZuDuiDiaLog(activity)
        }
    }

    //新手弹窗提示
    private fun tishiPop() {
        //加载pop对应的layout布局
        val strongsadLianFengPop = EasyStorer.get("LianSaiPop", false)
        // LianSaiPop is set to true right after the first showing, so the tip appears only while
        // that key is still unset or false.
        if (strongsadLianFengPop == false) {
            val popTishiView = LayoutInflater.from(myContext).inflate(R.layout.popoup_league_tishi_item_layout, null)
            tiShiPopWindow?.contentView = popTishiView
            tiShiPopWindow?.isFocusable = false
            tiShiPopWindow?.isOutsideTouchable = true
            tiShiPopWindow?.isTouchable = true
            tiShiPopWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            tiShiPopWindow?.showAsDropDown(binding.view, 150, 0)
            //判断不是第一次弹出 记录
            EasyStorer.put("LianSaiPop", true)
        }
    }

    override fun initData() {
        super.initData()
        //联盟列表
        leagueModel.meLianMengList(activity, page, pageSize)
        // Finishes both the refresh and the load-more indicators on every reply, because either
        // one may have started the request.
        leagueModel.myLianMengList.observe(activity) { it ->
            if (page == 1) {
                dataArray.clear()
            }
            dataArray.addAll(it.data)
            adapter?.setList(dataArray)
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        //刷新
        leagueModel.refresh.observe(this) {
            // autoRefresh fires the refresh listener above, which resets page to 1 and reloads.
            binding.refreshLayout.autoRefresh()
        }

        leagueModel.jumpLogData.observe(this){
            if (it.title.isNotNullOrEmpty())
            // The team-up dialog opens only when the data carries a non-empty title.
            LianSaiZuDuiDialog(this,it).setData().show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page every time the screen comes back to the front, for example after
        // the add or create screens close, and this replaces the list.
        page = 1
        leagueModel.meLianMengList(activity, page, pageSize)
    }


    override fun getColorTitleBarBg(): Int {
        return R.color.F6F7F9
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes both popups so their windows do not outlive the activity.
        popWindow?.dismiss()
        tiShiPopWindow?.dismiss()
    }

}
