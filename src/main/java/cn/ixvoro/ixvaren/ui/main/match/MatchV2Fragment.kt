/*
 * Builds the match tab screen: a banner carousel, a lottery image, a monthly offline match count,
 * a two-column grid of hot offline matches, a list of online matches and a horizontal news strip.
 * initViews creates both view models, the adapters and the observers. initData then calls
 * requestAllData, whose results reach the screen only through those observers, and pull-to-refresh
 * reruns the same requests. initViews must run before requestAllData, because both view models are
 * lateinit or assigned there and would throw otherwise. Taps are routed to other screens by an
 * item's type or navigate field, or by view id in onNoDoubleClick.
 */
package cn.ixvoro.ixvaren.ui.main.match

import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.home_page.HomeBannerAdapter
import cn.ixvoro.ixvaren.databinding.FragmentMatchV2Binding
import cn.ixvoro.ixvaren.helper.SchemeHelper
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.activity.ActivityWebActivity
import cn.ixvoro.ixvaren.ui.league.activity.LeagueActivityWebActivity
import cn.ixvoro.ixvaren.ui.league.leaguev3.adapter.HotGameAdapter
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity
import cn.ixvoro.ixvaren.ui.main.match.adapter.MatchTabOnlineAdapter
import cn.ixvoro.ixvaren.ui.main.match.adapter.NewInfoHoriAdapter
import cn.ixvoro.ixvaren.ui.main.match.viewmodel.MatchV2ViewModel
import cn.ixvoro.ixvaren.ui.main.viewModel.SocialIntercourseVM
import cn.ixvoro.ixvaren.ui.settings.HtmlWebViewActivity
import cn.ixvoro.ixvaren.ui.settings.LianSaiWebActivity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.JumpSaiShiDetail
import cn.ixvoro.ixvaren.utils.WXMiniProgramUtil
import com.blankj.utilcode.util.ActivityUtils
import com.dortaza.androidbasic.umeng.UMengCollection
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.androidbasic.widget.EmptyTextView
import com.example.playlive.LiveActivity
import com.example.playlive.net.ApiClient
import com.example.playlive.ui.LiveListActivity
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getResource
import com.lormetix.lutils.res.resource
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener

class MatchV2Fragment : BaseBindingViewFragment<FragmentMatchV2Binding>(R.layout.fragment_match_v2) {

    /**
     * Loaded from the app assets once, when the fragment instance is created, and shared by the
     * year, month and match-count text views.
     */
    private val typeface = Typeface.createFromAsset(resource.assets, "fonts/barlow-blackItalic-woff2.ttf")
    /**
     * Passed to getNewInfoList together with 3. Nothing in this class changes it, so the first
     * load and every refresh send the same value.
     */
    private var pageNewList = 1

    /**
     * Filled by the lottery observer, which stores a null url as an empty string. It is read only
     * when ivLottery is tapped.
     */
    private var webUrl = ""
    private lateinit var homeBannerAdapter: HomeBannerAdapter

    private val umPageName = "Um_Match_Page"

    /**
     * Obtained with the host activity as owner, so fragments in the same activity that ask for
     * MatchV2ViewModel get this same instance.
     */
    private lateinit var viewModel: MatchV2ViewModel
    private lateinit var saiShiAdapter: HotGameAdapter
    private lateinit var onlineMatchAdapter: MatchTabOnlineAdapter
    private lateinit var newInfoAdapter: NewInfoHoriAdapter

    private lateinit var socialIntercourseVM: SocialIntercourseVM


    override fun initBinding(layoutInflater: LayoutInflater): FragmentMatchV2Binding {
        return FragmentMatchV2Binding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .autoDarkModeEnable(true)
            .statusBarDarkFont(true)
            .init()
    }


    override fun initViews() {
        super.initViews()
        binding.tvYear.typeface = typeface
        binding.tvMonth.typeface = typeface
        binding.tvMatchCount.typeface = typeface

        // Constructed directly rather than through a ViewModelProvider, so each call to initViews
        // creates a new instance bound to the current view lifecycle.
        socialIntercourseVM = SocialIntercourseVM(viewLifecycleOwner)

        viewModel = ViewModelProvider(
            requireActivity(),
            MatchV2ViewModel.MatchV2Factory()
        )[MatchV2ViewModel::class.java]


        homeBannerAdapter = HomeBannerAdapter(mutableListOf())
        // Ties the banner to this fragment's lifecycle before the adapter is attached.
        binding.banner.addBannerLifecycleObserver(this)
        binding.banner.adapter = homeBannerAdapter
        // Every tap logs the banner event first and then branches on item.type. A type not listed
        // below is logged but opens nothing.
        homeBannerAdapter.setOnBannerListener { item, position ->
            UMengCollection.addEvent("Um_Event_Match_Banner", "赛事Banner")
            when (item.type) {
                1 -> {
                    // Passes the same extras as the online list's signup branch, minus the tab
                    // extra.
                    startActivity(
                        Intent(activity, UrlActivity::class.java).apply {
                            putExtra("赛事Id", item.id)
                            putExtra("赛事Name", item.name)
                            putExtra("url", item.image)
                            putExtra("报名截止", item.data?.sign_end)
                            putExtra("开赛日期", item.data?.game_start)
                            putExtra("报名即将开始", item.data?.sign_start)
                        }
                    )

                }

                2 -> {
                    // 直播
                    SchemeHelper.game_id = null
                    // The live screen opens only when a pull url exists. live_count is converted
                    // with Kotlin's nullable toString, so a missing count or missing data arrives
                    // as the text null.
                    val liveUrl = item.data?.pull_url
                    liveUrl?.let {
                        LiveActivity.forward(
                            this.requireActivity(),
                            item.id,
                            item.data?.live_id,
                            liveUrl,
                            item.name,
                            item.image,
                            item.data?.live_start_time,
                            item.data?.live_count.toString()
                        )
                    }
                }

                3 -> {
                    // 比赛
                    JumpSaiShiDetail(requireActivity()).jumpToWhichOne(
                        requireActivity(),
                        item.id,
                        "首页-赛事-banner"
                    )
                }

                4 -> {
                    // h5

                    if (item.h5_url?.contains("pages/league") == true || item.h5_url?.contains("web/liansai") == true) {
                        if (item.h5_url?.contains("pages/activity") == true) {
                            LeagueActivityWebActivity.forward(mContext, item.h5_url)
                        } else {
                            LianSaiWebActivity.forward(mContext, item.h5_url, item.name, true)
                        }
                    } else if (item.h5_url?.contains("report") == true) {
                        val url = item.h5_url

                        ActivityWebActivity.forward(mContext, url)

                    } else {
                        TitleWebViewActivity.forward(mContext, item.h5_url, item.name, false)
                    }

                }

                6 -> {
                    //小程序
                    item.wx_original_id?.let { wx_original_id ->
                        WXMiniProgramUtil().skipToMiniProgram(
                            mContext,
                            wx_original_id,
                            item.wx_path
                        )
                    }
                }
            }
        }
        // The separate number indicator is updated from both scroll and selection callbacks, so it
        // follows the banner while it is still being dragged.
        binding.banner.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                binding.bannerNumber.changeIndicator(position)
            }

            override fun onPageSelected(position: Int) {
                binding.bannerNumber.changeIndicator(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        socialIntercourseVM.bannerList.observe(viewLifecycleOwner) {

            // Whichever observed result arrives first ends the refresh spinner. The same check
            // repeats in every observer except the lottery one.
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
            // 设置可见
            binding.bannerNumber.initIndicatorCount(it.size)
            // The count indicator is hidden when there are zero or one banners, since there is
            // nothing to page through.
            binding.bannerNumber.visibility = if (it.size <= 1) View.GONE else View.VISIBLE

            // The start position is set before the new list is handed over with setDatas.
            binding.banner.setStartPosition(1)
            binding.banner.setDatas(it)
            // An empty list hides the whole carousel, not just its indicators.
            binding.banner.visibility = if (it.isNotEmpty()) View.VISIBLE else View.GONE
            // A new RectangleIndicator is set on every emission. Passing false keeps it out of the
            // banner's own layout.
            binding.banner.setIndicator(RectangleIndicator(requireContext()), false)
        }

        socialIntercourseVM.lotteryEntity.observe(viewLifecycleOwner) {
            webUrl = it.url ?: ""
            // Visibility depends only on the image url. loadImage is still called when that url is
            // empty, and the bitmap is set whenever the callback fires.
            binding.ivLottery.visibility = if (it.img.isNotNullOrEmpty()) View.VISIBLE else View.GONE

            ImageUtil.loadImage(it.img) { bitmap ->
                binding.ivLottery.setImageBitmap(bitmap)
            }
        }

        saiShiAdapter = HotGameAdapter(requireActivity())
        // Both scroll directions are disabled, so this grid never scrolls by itself and shows its
        // items in two columns.
        val gridLayoutManager: StaggeredGridLayoutManager =
            object : StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        binding.offlineMatchRecyclerView.layoutManager = gridLayoutManager
        binding.offlineMatchRecyclerView.adapter = saiShiAdapter


        onlineMatchAdapter = MatchTabOnlineAdapter()

        binding.saiShiRecyclerView.layoutManager = LinearLayoutManager(activity)
        binding.saiShiRecyclerView.adapter = onlineMatchAdapter
        onlineMatchAdapter.setEmptyView(EmptyTextView(requireContext(), "暂无赛事"))
        // The analytics label embeds the raw adapter position, so the first row is logged as
        // position 0.
        onlineMatchAdapter.setOnItemClickListener { adapter, view, position ->
            UMengCollection.addEvent(
                "Um_Event_Match_Online",
                "精品线上赛第${position}位"
            )
            val item = onlineMatchAdapter.getItem(position)
            // Routes by the navigate string. Any other value is logged but opens nothing.
            when (item.navigate) {
                "order" -> {
                    BaomingInformationActivity.forward(
                        activity,
                        item.name,
                        item.id
                    )
                }

                "signup" -> {
                    val intent = Intent(activity, UrlActivity::class.java).apply {
                        putExtra("赛事Id", item.id)
                        putExtra("赛事Name", item.name)
                        putExtra("url", item.image)
                        putExtra("报名截止", item.sign_end)
                        putExtra("开赛日期", item.game_start)
                        putExtra("报名即将开始", item.sign_start)
                        // The only difference from the banner's type 1 launch is this tab extra.
                        putExtra("tab", 1)
                    }
                    startActivity(intent)
                }

                "game_detail" -> {
                    val intent = Intent(activity, OffilineGameActivity::class.java)
                    intent.putExtra("Id", item.id)
                    ActivityUtils.startActivity(intent)
                }

                "open_mini_program" -> {
                    // As with the banner, a missing original id means no mini program is opened.
                    item.wx_original_id?.let { wx_original_id ->
                        WXMiniProgramUtil().skipToMiniProgram(mContext, wx_original_id, item.wx_path)
                    }
                }
            }
        }

        newInfoAdapter = NewInfoHoriAdapter()
        binding.newInfoRecyclerView.adapter = newInfoAdapter
        binding.newInfoRecyclerView.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        newInfoAdapter.setEmptyView(EmptyTextView(requireContext(), "暂无数据"))
        // Refreshing reruns every request, including getBanner and getLottery from the social view
        // model.
        binding.refreshLayout.setOnRefreshListener {
            requestAllData()
        }
        viewModel.offlineMatchCount.observe(viewLifecycleOwner) {
            // year, month and game_count are written as they arrive, without formatting.
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
            binding.tvYear.text = it.year
            binding.tvMonth.text = it.month
            binding.tvMatchCount.text = it.game_count
        }

        viewModel.onlineMatchData.observe(viewLifecycleOwner) {
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
            onlineMatchAdapter.setList(it)
        }

        viewModel.hotOfflineMatchData.observe(viewLifecycleOwner) {
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
            saiShiAdapter.setList(it)
        }

        viewModel.newInfoData.observe(viewLifecycleOwner) {
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.finishRefresh()
            // The news observer receives a wrapper object, and only its data list is shown.
            newInfoAdapter.setList(it.data)
        }
        newInfoAdapter.setOnItemClickListener { adapter, view, position ->
            UMengCollection.addEvent(
                "Um_Event_News_Info",
                "新闻咨询第${position}位"
            )
            // Type 2 opens the item's url in a titled web page. Every other type renders the
            // item's fwb content in HtmlWebViewActivity instead.
            if (newInfoAdapter.getItem(position).type == 2) {
                TitleWebViewActivity.forward(
                    activity as AppCompatActivity,
                    newInfoAdapter.getItem(position).url,
                    newInfoAdapter.getItem(position).title,
                    false
                )
            } else {
                HtmlWebViewActivity.forward(
                    activity as AppCompatActivity,
                    newInfoAdapter.getItem(position).fwb,
                    newInfoAdapter.getItem(position).title
                )
            }
        }
        // These views are the ones whose clicks are handled by id in onNoDoubleClick.
        setOnClickListener(
            binding.relLeague,
            binding.relLive,
            binding.linOfflinMatch,
            binding.linMatchOnline,
            binding.linNewInfo,
            binding.ivLottery,
            binding.relAiVideo,
            binding.ivAiVideoClose
        )
    }

    override fun initData() {
        super.initData()
        requestAllData()
    }

    /**
     * Fires six independent requests in no required order. Each result lands in its own observer
     * registered in initViews, so this method updates no views itself.
     */
    private fun requestAllData() {
        socialIntercourseVM.getBanner()
        viewModel.getOfflineMatchCount(requireActivity())
        viewModel.getHotOfflineMatchList(requireActivity())
        viewModel.getOnLineMatchList(requireActivity())
        // Sends the fixed pageNewList value and 3 on every call.
        viewModel.getNewInfoList(requireActivity(), pageNewList, 3)
        socialIntercourseVM.getLottery()

    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.relLeague -> {
                //联赛专区
                UMengCollection.addEvent("Um_Event_League_Zone", "联赛专区")

                // Builds the league-home url by appending a fixed path to ApiClient.HOST.
                var url = ApiClient.HOST + "web/ixvaren/#/pagesB/pages/league/league-home"
                LianSaiWebActivity.forward(
                    mContext,
                    url,
                    "联赛活动",
                    true
                )
            }

            R.id.relLive -> {
                //赛事直播
                UMengCollection.addEvent("Um_Event_Match_Live", "赛事直播")
                LiveListActivity.forward((activity as AppCompatActivity))
            }

            R.id.linOfflinMatch -> {
                //线下赛
                startActivity(Intent(activity, MatchCalendarActivity::class.java))
            }

            R.id.linMatchOnline -> {
                //线上赛
                startActivity(Intent(activity, OnLineMatchV2Activity::class.java))
            }

            R.id.linNewInfo -> {
                //新闻咨询
                startActivity(Intent(activity, NewInfoListActivity::class.java))
            }

            R.id.ivLottery -> {
                // Opens whatever url the last lottery result stored, or the empty string if none
                // has arrived yet.
                ActivityWebActivity.forward(mContext, webUrl)
            }

            R.id.relAiVideo -> {
                // Builds the video page url the same way as the league url, by appending a fixed
                // path to ApiClient.HOST.
                var url = ApiClient.HOST + "web/ixvaren/#/pagesB/pages/video/video-index"
                ActivityWebActivity.forward(mContext, url)
            }

            R.id.ivAiVideoClose -> {
                // Hides the whole AI video container, not just the close button. Nothing in this
                // class shows it again until the view is rebuilt.
                binding.rootAiVideo.visibility = View.GONE
            }
        }
    }

    /**
     * Returns the fixed umPageName value.
     */
    override fun getUmPageName(): String = umPageName
}
