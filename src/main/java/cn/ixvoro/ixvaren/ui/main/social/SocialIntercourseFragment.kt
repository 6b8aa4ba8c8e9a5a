/*
 * Runs the social home screen: a banner carousel with a page-number indicator, above a
 * pull-to-refresh, load-more list of social entries. initViews creates the view model, wires the
 * click, refresh and page listeners and the LiveData observers, then registers with EventBus.
 * initData, which also runs on every pull-to-refresh, requests the banner and the list and
 * launches the home dialog set. List data reaches the adapter from the view model's LiveData: it
 * replaces the list on refresh, appends on load more, or swaps one matched row when a refreshed
 * entity arrives. EventBus messages refresh the tab dot, one row, or the whole list.
 */
package cn.ixvoro.ixvaren.ui.main.social

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.home_page.HomeBannerAdapter
import cn.ixvoro.ixvaren.adapter.social.SocialMainTabAdapter
import cn.ixvoro.ixvaren.databinding.FragmentSocialIntercourseBinding
import cn.ixvoro.ixvaren.db.bean.MatchNoticeItemEntity
import cn.ixvoro.ixvaren.dialog.home.HomeDialogSet
import cn.ixvoro.ixvaren.event.SocialMainTabEvent
import cn.ixvoro.ixvaren.helper.SchemeHelper
import cn.ixvoro.ixvaren.rpc.dto.SocialIndexEntity
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.viewModel.SocialIntercourseVM
import cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity
import cn.ixvoro.ixvaren.utils.BuglyUtil
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import com.blankj.utilcode.util.GsonUtils
import com.demo.jiguang.event.RefreshMsgEvent
import com.dortaza.androidbasic.widget.EmptyTextView
import com.example.playlive.LiveActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 社交主页
 */
class SocialIntercourseFragment:
    BaseBindingViewFragment<FragmentSocialIntercourseBinding>(R.layout.fragment_social_intercourse) {
    /**
     * Every row in this adapter is cast to SocialIndexEntity by the click, refresh and event
     * handlers below.
     */
    private lateinit var mainAdapter: SocialMainTabAdapter
    /**
     * Built by hand with the view's lifecycle owner rather than through viewModels(), so each new
     * view gets a fresh instance.
     */
    private lateinit var socialIntercourseVM: SocialIntercourseVM

    private lateinit var homeBannerAdapter: HomeBannerAdapter
    /**
     * Scoped to this fragment through viewModels(); it is launched in initData and told about
     * onStop.
     */
    private val homeDialogSet:HomeDialogSet by viewModels()
    override fun initBinding(layoutInflater: LayoutInflater): FragmentSocialIntercourseBinding {
        return FragmentSocialIntercourseBinding.inflate(layoutInflater)
    }


    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            fitsSystemWindows(false)
            hideBar(BarHide.FLAG_SHOW_BAR)
            autoDarkModeEnable(true)//自动调整状态栏颜色
            statusBarDarkFont(true) //状态栏图标黑色
            init()
        }
    }
    override fun initViews() {
        super.initViews()
        setOnClickListener(binding.linearSearch)
        // Must be created before the listeners and observers below, because they all call into it.
        socialIntercourseVM = SocialIntercourseVM(viewLifecycleOwner)
        // Pull-to-refresh reruns initData, so the banner, the first page and the dialog set all
        // reload; load-more results come back through indexEntityMoreList.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                socialIntercourseVM.loadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                initData()
            }

        })

        //轮播图
        homeBannerAdapter= HomeBannerAdapter(mutableListOf())
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(homeBannerAdapter)
        // Dispatches on the banner's type: 1 opens a URL page with the event extras, 2 opens the
        // live room, 3 opens the event detail, 4 opens the league web page; any other type does
        // nothing.
        homeBannerAdapter.setOnBannerListener { data, position ->
            when(data.type){
                1 -> {
                    startActivity(Intent(activity, UrlActivity::class.java).apply {
                        putExtra("赛事Id", data.id)
                        putExtra("赛事Name", data.name)
                        putExtra("url", data.image)
                        putExtra("报名截止", data.data?.sign_end)
                        putExtra("开赛日期", data.data?.game_start)
                        putExtra("报名即将开始", data.data?.sign_start)
                    })
                }
                2 ->{//直播
                    val gameId=data.id
                    SchemeHelper.game_id= null
                    // The live room is opened only when a pull URL is present; otherwise the click
                    // does nothing.
                    if(data.data?.pull_url!=null){
                        LiveActivity.forward(requireActivity(),data.id,data.data?.live_id,data.data?.pull_url!!,
                            data.name,data.image,data.data?.live_start_time,data.data?.live_count.toString())
                    }

                }
                3 ->{//赛事详情
                    JumpSaiShiDetail(requireActivity()).jumpToWhichOne(requireActivity(),data.id)

                }
                4 ->{//联赛
                    LianSaiWebActivity.forward(mContext,data.h5_url,data.name,true)
                }
            }
        }
        // 添加页面改变回调
        binding.banner.addOnPageChangeListener(object :OnPageChangeListener{
            // Both scrolling and selection move the number indicator, so it tracks the page while
            // it is being dragged as well as once it settles.
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                binding.bannerNumber.changeIndicator(position)

            }

            override fun onPageSelected(position: Int) {
                binding.bannerNumber.changeIndicator(position)

            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })


        // The indicator count matches the banner count. For example, 3 banners give a 3-step
        // indicator that is shown, 1 banner hides it, and 0 banners also hide the carousel.
        socialIntercourseVM.bannerList.observe(viewLifecycleOwner){
            binding.bannerNumber.initIndicatorCount(it.size)
            binding.bannerNumber.visibility=if (it.size>1) View.VISIBLE else View.GONE
            binding.banner.setStartPosition(1)
            binding.banner.setDatas(it)
            binding.banner.visibility=if (it.isNotEmpty()) View.VISIBLE else View.GONE
            binding.banner.setIndicator(RectangleIndicator(requireContext()), false)

        }

        /**
         * 社交Item等点击事件
         */
        val onSlidingViewClickListener =  object : SocialMainTabAdapter.IonSlidingViewClickListener {
            // A row click marks the entry as read, and the swipe action button toggles whether it
            // is pinned to the top.
            override fun onItemClick(view: View, position: Int) {
                socialIntercourseVM.setRead(mainAdapter.data[position] as SocialIndexEntity)
            }

            override fun onActionBtnClick(view: View, position: Int) {
                socialIntercourseVM.setTopOrNot(mainAdapter.data[position] as SocialIndexEntity)
            }
        }

        mainAdapter = SocialMainTabAdapter(onSlidingViewClickListener)
        mainAdapter.setEmptyView(EmptyTextView(mContext))

        binding.recyclerViewSocial.layoutManager = LinearLayoutManager(mContext)
        binding.recyclerViewSocial.adapter = mainAdapter

        // A first-page result replaces the whole list and ends the refresh animation.
        socialIntercourseVM.indexEntityList.observe(viewLifecycleOwner) {
            mainAdapter.setList(it)
            binding.refreshLayout.finishRefresh()
        }

        socialIntercourseVM.indexEntityMoreList.observe(viewLifecycleOwner) {
            mainAdapter.addData(it)
            binding.refreshLayout.finishLoadMore()
        }

        // On failure, both the refresh and the load-more animations are ended, so neither spinner
        // is left running.
        socialIntercourseVM.getListError.observe(viewLifecycleOwner) {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        socialIntercourseVM.refreshedIndexEntity.observe(viewLifecycleOwner){
            // Matches a row by both source_type_str and source_id; if nothing matches,
            // indexOfFirst gives -1 and the update is dropped.
            val indexOf = mainAdapter.data.indexOfFirst {liveItem-> (liveItem as SocialIndexEntity).source_type_str == it.source_type_str &&  liveItem.source_id==it.source_id }
            if(indexOf >=0){
                mainAdapter.setData(indexOf,it)
            }
        }
        // initViews can run again when the view is rebuilt, and the guard stops a second
        // registration; unregistering happens only in onDestroy.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun initData() {
        super.initData()
        socialIntercourseVM.getBanner()
        socialIntercourseVM.getIndexList()
        homeDialogSet.launch(mContext,viewLifecycleOwner)
    }

    override fun onResume() {
        super.onResume()
        // Asks for the tab's unread dot again on every resume.
        socialIntercourseVM.getSocialIntercourseTabDot(viewLifecycleOwner)
    }


    override fun onStop() {
        super.onStop()
        // Lets the dialog set react when the fragment leaves the screen.
        homeDialogSet.onStop()

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.linearSearch ->{
                //去往搜索
                SocialIntercourseSearchActivity.forward(requireActivity())
            }
        }
    }
    /**
     * With no thread mode given, this runs on the thread that posts the event. The tab dot is
     * refreshed only while the fragment is resumed; the payload is then parsed, and the first
     * matching row is sent to the view model, which answers through refreshedIndexEntity.
     */
    @Subscribe
    fun getRefreshMsgEvent(event: RefreshMsgEvent) {
        if(lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)){
            socialIntercourseVM.getSocialIntercourseTabDot(viewLifecycleOwner)

        }
        try {
            val eventEntity = GsonUtils.fromJson(event.data, MatchNoticeItemEntity::class.java)
            // A null parse result ends the handler with no row update.
            eventEntity ?: return
            val items = mainAdapter.data.filterIndexed { index, sectionEntity -> (sectionEntity as SocialIndexEntity).source_type_str== eventEntity.source_type_str && sectionEntity.source_id==eventEntity.source_id }
            items.takeIf { it.isNotEmpty() }
                ?.let { socialIntercourseVM.refreshItem(it[0] as SocialIndexEntity) }

        }catch (e:Exception){
            // Any parse or lookup failure is reported rather than thrown back to the poster.
            BuglyUtil.uploadException(e)
        }
    }
    /**
     * Runs on the main thread and reloads the first page only when the event asks for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSocialMainTabEvent(event: SocialMainTabEvent){
        if (event.isNeedRefreshList)
            socialIntercourseVM.getIndexList()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initViews, so the fragment receives no events after it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }
}
