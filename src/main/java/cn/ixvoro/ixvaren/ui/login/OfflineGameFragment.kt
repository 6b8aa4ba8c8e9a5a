/*
 * Shows one offline match: its background, feature icons, finisher and followed-player avatars,
 * photo strip and a group card, plus click actions for each feature. Loading is started on the
 * activity-scoped LoadMatchInfoViewModel by onStart and by pull-to-refresh, and the results come
 * back through its LiveData observers, which store matchInfo and routeList and redraw the views.
 * onNoDoubleClick later reads those stored fields to choose between opening an activity and
 * showing a toast. isPaused keeps onStart from loading after a pause, because onResume then calls
 * autoRefresh, whose refresh listener starts the same two loads. initConst must run before
 * addToParent, and addToParent only after onViewCreated has set mContentView.
 */
package cn.ixvoro.ixvaren.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentOfflineGameBinding
import cn.ixvoro.ixvaren.db.bean.Finish
import cn.ixvoro.ixvaren.db.bean.GetsaishiBean
import cn.ixvoro.ixvaren.dialog.match.OfflineFollowDialog
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.WBAllImage
import cn.ixvoro.ixvaren.rpc.dto.WBImage
import cn.ixvoro.ixvaren.rpc.request.PhotoApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.main.home.HomeRunViewModel
import cn.ixvoro.ixvaren.ui.main.home.HomeRunViewModelFactory
import cn.ixvoro.ixvaren.ui.main.home.MatchIdOfGroupVH
import cn.ixvoro.ixvaren.ui.main.photoV2.AlbumListActivity
import cn.ixvoro.ixvaren.ui.match.FileDownloadActivity
import cn.ixvoro.ixvaren.ui.matchrun.RouteActivity
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean
import cn.ixvoro.ixvaren.ui.move.HotListViewParts
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.settings.HtmlWebViewActivity
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LoadMatchInfoViewModel
import cn.ixvoro.ixvaren.utils.StringUtil
import cn.ixvoro.ixvaren.utils.UIHelper
import coil.load
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponse
import com.example.playlive.LiveActivity
import com.example.playlive.bean.Data
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import de.hdodenhof.circleimageview.CircleImageView
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer

/**
 * Its view binding comes from initBinding, and the layout id is passed to the base class.
 */
class OfflineGameFragment :
    BaseBindingViewFragment<FragmentOfflineGameBinding>(R.layout.fragment_offline_game) {
    /**
     * Activity-scoped, so other fragments of the same activity share this instance and the data it
     * loads.
     */
    val mViewModel: LoadMatchInfoViewModel by activityViewModels()
    /**
     * Fragment-scoped; each value emitted by its userIdLiveData replaces the userId taken from the
     * arguments.
     */
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * Created again every time match info arrives with shequ set to true.
     */
    private var hotListViewParts: HotListViewParts? = null
    /**
     * Assigned in onViewCreated; calling addToParent earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mContentView: View
    /**
     * Assigned only through initConst.
     */
    private lateinit var mParentView: ViewGroup
    private var matchIdOfGroupVH: MatchIdOfGroupVH? = null
    /**
     * Set in onPause and cleared in onResume; while it is true, onStart skips loading.
     */
    private var isPaused = false // 标志是否已经执行过暂停
    private var homeRunViewModel: HomeRunViewModel? = null

    //赛事详情
    private var matchInfo: GetsaishiBean? = null
    /**
     * Match id from the "Id" argument; it stays 0 when there are no arguments, because getInt
     * returns 0 for a missing key.
     */
    private var ids = 0
    private var userId//本用户id
            : String? = null
    private var game_name: String? = null

    /**
     * Read from the "OnLine" argument, defaulting to 0 in the same way.
     */
    private var groupIsLine: Int = 0;

    //点位图
    private var routeList: ArrayList<PointRouteBean>? = null

    private var recentMatchList = 0
    /**
     * The non-null assertion throws when the fragment is constructed if create returns null.
     */
    private val coilEngine = CoilEngine.create()!!

    override fun initBinding(inflater: LayoutInflater): FragmentOfflineGameBinding =
        FragmentOfflineGameBinding.inflate(inflater)

    /**
     * Must be called before addToParent, since mParentView is lateinit.
     */
    fun initConst(parentView: ViewGroup) {
        this.mParentView = parentView
    }


    /**
     * Clearing the container first leaves this fragment's root as its only child.
     */
    fun addToParent() {
        mParentView.removeAllViews()
        mParentView.addView(mContentView)
    }

    /**
     * On the first start this loads match info and route points directly; after a pause the load
     * goes through onResume's autoRefresh, so it is not started twice.
     */
    override fun onStart() {
        super.onStart()
        if (!isPaused) {
            mViewModel.getHttp()
            mViewModel.getPointRouteList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only pull-to-refresh is used; load-more is turned off.
        binding.refreshLayout.setEnableLoadMore(false)
        mContentView = binding.root
        // Arguments are optional; without them every field keeps its default.
        val argument = arguments
        if (argument != null) {
            ids = argument.getInt("Id")
            // A missing title becomes an empty string rather than null.
            game_name = argument.getString("titleName") ?: ""
            groupIsLine = argument.getInt("OnLine")
            recentMatchList = argument.getInt("recentMatchList")
            userId = argument.getString("userId")
        }

        profileViewModel.userIdLiveData.observe(this.viewLifecycleOwner) {
            userId = it.toString()
        }


        homeRunViewModel = ViewModelProvider(
            requireActivity(), HomeRunViewModelFactory()
        ).get(HomeRunViewModel::class.java)
        // Null emissions are ignored; each non-null match rebuilds every section below from
        // scratch.
        mViewModel.loadMatchInfoLiveData.observe(this.viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            matchInfo = it;
            // shequ is compared with true, so both null and false skip the community list.
            if (it.shequ == true) {
                hotListViewParts = HotListViewParts(this, binding.sheQuLayout, it.game_id.toString())
                hotListViewParts?.addToParent()
            }

            //直播
            if (matchInfo != null) {
                // A living value of 0 hides the live badge and shows the disabled icon; any other
                // value enables both.
                if (matchInfo!!.living == 0) {
                    binding.zhiBoIcon.visibility = View.GONE
                    binding.liveImage.setImageResource(R.mipmap.live_icon_no_0313)
                } else {
                    binding.liveImage.setImageResource(R.mipmap.live_icon_0313)
                    binding.zhiBoIcon.visibility = View.VISIBLE
                }
                //文件下载
                binding.downloadImage.setImageResource(
                    if (matchInfo?.fileList.isNullOrEmpty()) {
                        R.mipmap.download_icon_no
                    } else {
                        R.mipmap.download_icon
                    }
                )
                //领物须知
                binding.noticeImage.setImageResource(
                    if (matchInfo?.lingwu.isNullOrEmpty()) {
                        R.mipmap.notice_icon_no
                    } else {
                        R.mipmap.notice_icon
                    }
                )
                //点位图
                binding.routeImage.setImageResource(
                    if (matchInfo?.choose.isNullOrEmpty()) {
                        R.mipmap.route_icon_no
                    } else {
                        // A choose value of "0" counts as disabled, just like an empty one.
                        if (matchInfo?.choose != "0") R.mipmap.route_icon else R.mipmap.route_icon_no
                    }
                )
                //报名号
                binding.pickImage.setImageResource(
                    if (matchInfo?.optno.isNullOrEmpty()) {
                        R.mipmap.pick_icon_no
                    } else {
                        R.mipmap.pick_icon
                    }
                )

                // context is null once the fragment is detached, so the background load is skipped
                // in that case.
                if (context != null) {
                    val image = it.image
                    if (image != null) {
                        coilEngine.imageOrGif(
                            requireContext(), image, binding.offlineBackground
                        )
                    }
                }
                if (it.finish != null) {
                    showTouXiang(it.finish!!)
                }
                // Photos are fetched only for matches flagged isShowPhoto.
                if (matchInfo != null && matchInfo!!.isShowPhoto) {
                    getPhotoList(it.game_id)
                }
                //小组id与赛事id组成的cardView
                var card: MatchIdOfGroupVH? = null
                // The card is built only when a user id is known; otherwise matchIdOfGroupVH
                // becomes null and onDestroy has nothing to remove.
                userId?.let { uid ->
                    card = MatchIdOfGroupVH(
                        this@OfflineGameFragment,
                        activity, binding.frameRecycle, it, uid,
                        ids, it.result_list
                    )
                    card!!.addToParent()
                }
                matchIdOfGroupVH = card

                binding.saishiName.text = it.full_game_name
                binding.saishiTime.text = it.game_time_continue
            }
        }

        // Each emitted list redraws the followed-player avatar row.
        mViewModel.followedPlayersLiveData.observe(viewLifecycleOwner){
            showGuanzhu(it)
        }

        // These are the view ids that onNoDoubleClick switches on.
        setOnClickListener(
            binding.fileDownloadLayout,
            binding.receiveNoticeLayout,
            binding.routeLayout,
            binding.selectNumberLayout,
            binding.touxiang,
            binding.wonderfulLayout,
            binding.guanzhu,
            binding.matchDetailLayout,
            binding.liveLayout,
            binding.zhiBoIcon
        )

        // finishRefresh is called right after the loads start, so the spinner stops before their
        // results arrive.
        binding.refreshLayout.setOnRefreshListener {
            mViewModel.getHttp()
            mViewModel.getPointRouteList()
            binding.refreshLayout.finishRefresh()
        }

        // An empty list is ignored, so the previously received route points are kept.
        mViewModel.packageListLiveData.observe(this.viewLifecycleOwner) {
            if (it.isEmpty()) {
                return@observe
            }
            routeList = it
        }
    }

    /**
     * The follow and photo-album actions need only ids and userId, so they run before the
     * matchInfo null check that guards every other action.
     */
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.guanzhu -> {
                // The dialog's callback reloads followed players, and followedPlayersLiveData then
                // redraws the avatar row.
                OfflineFollowDialog(
                    requireContext(), ids, userId
                ) { mViewModel.getFollowedPlayers() }.show()
                return
            }

            R.id.wonderfulLayout -> {
                AlbumListActivity.open(
                    context,
                    ids,
                    game_name
                )
                return
            }
        }
        if (matchInfo == null) {
            return
        }
        when (v.id) {
            // A null or empty fileList shows a toast instead of opening the download screen.
            R.id.fileDownloadLayout -> if (matchInfo?.fileList == null || (matchInfo != null && matchInfo!!.fileList != null && matchInfo!!.fileList!!.size == 0)) {
                ToastUtils.showLong("此功能未开启")
            } else FileDownloadActivity.forward(
                requireActivity(), matchInfo?.fileList
            )


            R.id.matchDetailLayout -> {
                val intent = Intent(activity, UrlActivity::class.java)
                // Match fields are passed as extras; the start date is converted through DateUtils
                // and is left out entirely when game_start is null.
                intent.putExtra("赛事Id", matchInfo?.game_id)
                intent.putExtra("赛事Name", matchInfo?.full_game_name)
                intent.putExtra("url", matchInfo?.image)
                intent.putExtra("报名截止", matchInfo?.sign_end)
                matchInfo?.game_start?.let {
                    intent.putExtra("开赛日期", DateUtils.getWhippletreeOrDrop(it))
                }
                intent.putExtra("报名即将开始", matchInfo?.sign_start)
                startActivity(intent)
            }

            R.id.liveLayout -> {
                if (matchInfo == null) {
                    return
                }
                if (matchInfo!!.living == 0){
                    ToastUtils.showLong("此功能未开启")
                }else {
                    LiveActivity.forward(
                        requireActivity(),
                        matchInfo?.game_id,
                        matchInfo?.living_data?.live_id,
                        matchInfo?.living_data?.pull_url,
                        matchInfo?.full_game_name,
                        matchInfo?.living_data?.image,
                        matchInfo?.living_data?.live_start_time,
                        matchInfo?.living_data?.live_count.toString()
                    )
                }
            }
            R.id.zhiBoIcon -> {
                if (matchInfo == null) {
                    return
                }
                if (matchInfo!!.living == 0){
                    ToastUtils.showLong("此功能未开启")
                }else {
                    LiveActivity.forward(
                        requireActivity(),
                        matchInfo?.game_id,
                        matchInfo?.living_data?.live_id,
                        matchInfo?.living_data?.pull_url,
                        matchInfo?.full_game_name,
                        matchInfo?.living_data?.image,
                        matchInfo?.living_data?.live_start_time,
                        matchInfo?.living_data?.live_count.toString()
                    )
                }
            }

            // 领物须知
            R.id.receiveNoticeLayout -> {

                // Opens the pickup notice as HTML only when lingwu is non-empty.
                if (matchInfo?.lingwu?.isNotEmpty() == true) {
                    HtmlWebViewActivity.forward(
                        activity as AppCompatActivity, matchInfo?.lingwu, "领物须知"
                    )
                } else {
                    ToastUtils.showLong("此功能未开启")
                    return
                }
            }

            R.id.routeLayout ->
                if (matchInfo?.choose.isNullOrEmpty() || matchInfo?.choose == "0") {
                    ToastUtils.showLong("此功能未开启")
                    return
                } else {
                    // An empty list is substituted so RouteActivity always gets a non-null list,
                    // even before any route points arrive.
                    if (routeList == null) {
                        routeList = ArrayList()
                    }
                    RouteActivity.forward(
                        requireActivity(), routeList, matchInfo?.route
                    )
                }

            R.id.selectNumberLayout ->
                if (matchInfo?.optno.isNullOrEmpty()) {
                    ToastUtils.showLong("此功能未开启")
                    return
                } else {
                    // Builds the URL by string appending; for example, if optno is ".../pick?id=7"
                    // and isApiHost accepts it, the result is
                    // ".../pick?id=7&token=T&platform=app", where T is the stored apiToken; other
                    // hosts get only "&platform=app".
                    TitleWebViewActivity.forward(
                        activity as AppCompatActivity,
                        matchInfo?.optno + (if (StringUtil.isApiHost(matchInfo?.optno.orEmpty())) "&token=" + EasyStorer.get("apiToken", "") else "") + "&platform=app",
                        "选号",
                        false
                    )
                }
            R.id.touxiang ->
                if (matchInfo?.result_list.isNullOrEmpty()) {
                    binding.touxiang.visibility = View.GONE
                    return
                } else {
                    binding.touxiang.visibility = View.VISIBLE
                    // The stored userId, or 0L if none is stored, is appended as a user_id query
                    // parameter.
                    TitleWebViewActivity.forward(
                        activity as AppCompatActivity,
                        matchInfo?.result_list + "&user_id=" + EasyStorer.get<Long>(
                            "userId", 0L
                        ) + "&platform=app",
                        "成绩榜单",
                        false
                    )
                }

        }
    }

    /**
     * 展示比赛参与者
     */
    private fun showTouXiang(bossGame: List<Finish>) {
        // Without match info, nothing is drawn and a toast is shown.
        if (matchInfo == null) {
            ToastUtils.showShort("未获取到赛事详情")
            return
        }
        // The avatar row is visible only when there is a result list to open.
        if (!matchInfo?.result_list.isNullOrEmpty()) {
            binding.touxiang.visibility = View.VISIBLE
        } else {
            binding.touxiang.visibility = View.GONE
        }
        val linearLayout = binding.touXiangShow
        linearLayout.removeAllViews()
        val bossGameSize = bossGame.size
        // Adds at most five avatars: the loop breaks once the row holds five children, so 8
        // finishers produce 5 circles.
        for (i in 0 until bossGameSize) {
            val circleImageView = CircleImageView(linearLayout.context)
            circleImageView.load(bossGame[i].head_img)
            // Each avatar is a 42dp square with a 10dp top and bottom margin and half of that on
            // each side; at density 3 this gives 126px with 15px side margins.
            val size = UIHelper.dp2px(linearLayout.context, 42f)
            val layoutParams = LinearLayout.LayoutParams(size, size)
            val margin = UIHelper.dp2px(linearLayout.context, 10f)
            layoutParams.setMargins(margin / 2, margin, margin / 2, margin)
            linearLayout.addView(circleImageView, layoutParams)
            if (linearLayout.childCount >= 5) {
                break
            }
        }
    }

    /**
     * 展示关注的人
     */
    private fun showGuanzhu(data: List<Data>) {
        // An empty list still draws one blank circle, so the follow row never appears empty.
        if (data.isEmpty()) {
            val linearLayout = binding.guanzhuShow
            linearLayout.removeAllViews()
            val circleImageView = CircleImageView(linearLayout.context)
            val size = UIHelper.dp2px(linearLayout.context, 42f)
            val layoutParams = LinearLayout.LayoutParams(size, size)
            val margin = UIHelper.dp2px(linearLayout.context, 10f)

            layoutParams.setMargins(margin / 2, margin, margin / 2, margin)
            linearLayout.addView(circleImageView, layoutParams)
            if (linearLayout.childCount >= 5) {
            }
            return
        }
        val linearLayout = binding.guanzhuShow
        linearLayout.removeAllViews()
        for (element in data) {
            val circleImageView = CircleImageView(linearLayout.context)
            // A null head_img is loaded as "", which shows the error image; the placeholder image
            // is shown while a load is in progress.
            circleImageView.load(element.head_img ?: "") {
                placeholder(R.mipmap.touxiang_36)
                error(R.mipmap.touxiang_36)
            }
            val size = UIHelper.dp2px(linearLayout.context, 42f)
            val layoutParams = LinearLayout.LayoutParams(size, size)
            val margin = UIHelper.dp2px(linearLayout.context, 10f)

            layoutParams.setMargins(margin / 2, margin, margin / 2, margin)
            linearLayout.addView(circleImageView, layoutParams)
            // The loop stops once five avatars are shown.
            if (linearLayout.childCount >= 5) {
                return
            }
        }
    }

    //获取赛事精彩瞬间
    private fun getPhotoList(gameId: Int) {
        // The request is bound to the activity as its LifecycleOwner, and its callbacks are
        // forwarded to onHttpListener through the proxy.
        EasyHttp.get(activity as LifecycleOwner?)
            .api(PhotoApi.getImageList(gameId, 1))
            .request(object : HttpCallbackProxy<AppResponse<WBAllImage?>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<WBAllImage?>) {
                    // Any exception while rendering the result is caught and printed, so the strip
                    // is simply left in its current state.
                    try {
                        super.onHttpSuccess(result)
                        result.data?.let {
                            // The strip needs at least four photos because showWonderFul reads
                            // indexes 0 to 3; with fewer, the strip is hidden.
                            if (it.data.size >= 4) {
                                binding.wonderfulLayout.visibility = View.VISIBLE
                                showWonderFul(it.data)
                            } else {
                                binding.wonderfulLayout.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * 展示精彩瞬间图片
     */
    private fun showWonderFul(data: List<WBImage>) {
        // Fills exactly four image views from the first four items, getting an engine from
        // CoilEngine.create for each call.
        binding.wonderfulLayout.visibility = View.VISIBLE
        CoilEngine.create()?.loadImageRounded(mContext, data[0].logo_name, binding.oneImageView)
        CoilEngine.create()?.loadImageRounded(mContext, data[1].logo_name, binding.twoImageView)
        CoilEngine.create()?.loadImageRounded(mContext, data[2].logo_name, binding.threeImageView)
        CoilEngine.create()?.loadImageRounded(mContext, data[3].logo_name, binding.fourImageView)
    }

    // 没有路线且没有点位数据时返回 true
    private fun showRouteIcon(): Boolean {
        // Returns true only when both the match route and the route point list are null or empty.
        return matchInfo?.route.isNullOrEmpty() && routeList.isNullOrEmpty()
    }


    override fun onResume() {
        super.onResume()
        // After a pause, this refresh takes the place of the load that onStart skipped.
        if (isPaused) {
            isPaused = false
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the group card's view from its parent when the fragment is destroyed.
        matchIdOfGroupVH?.removeFromParent()
    }
}
