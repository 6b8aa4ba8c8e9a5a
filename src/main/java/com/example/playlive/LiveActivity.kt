/*
 * Hosts a live event screen whose pages (a web home page plus optional live, track, score,
 * popularity and album pages) are added to a ViewPager2 as server flags arrive, with a TabLayout
 * kept in step. Launch parameters travel through MMKV under "liveBundle" rather than the Intent;
 * when no activity id is present they are first fetched by receiver id before initViewModel runs.
 * initViewModel fires the requests and wires observers: the games-info reply triggers the
 * tab-status request, whose reply decides which tabs to add. Gift, balance and product data fill
 * shared fields that the gift bottom sheet reads each time it is shown. onDestroy detaches the
 * forever observers and clears the application-scoped ViewModel store.
 */
package com.example.playlive

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.Glide
import com.dortaza.androidbasic.BaseApplication
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.eventbus.ShareEvent
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.dortaza.androidbasic.ui.WebViewFragment
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.logger.Logger
import com.example.playlive.adapter.LiveAdapter
import com.example.playlive.anim.GetBalance
import com.example.playlive.anim.GiveCallback
import com.example.playlive.anim.ProductCallback
import com.example.playlive.anim.ShowBottomDialogCallBack
import com.example.playlive.bean.GamesInfo
import com.example.playlive.bean.GiveGiftBean
import com.example.playlive.bean.ProductBean
import com.example.playlive.bean.SendGiftBean
import com.example.playlive.bean.ws.Good
import com.example.playlive.bean.ws.HeadImg
import com.example.playlive.databinding.ActivityLiveBinding
import com.example.playlive.dialog.MenuDialogs
import com.example.playlive.dialog.TipsDialog
import com.example.playlive.net.ApiClient
import com.example.playlive.ui.ChengJiBangFragment
import com.example.playlive.ui.CustomFragment
import com.example.playlive.ui.LiveActivityViewModel
import com.example.playlive.ui.LiveActivityViewModelFactory
import com.example.playlive.ui.PlayFragment
import com.example.playlive.ui.PlayViewModel
import com.example.playlive.ui.RewardListFragment
import com.example.playlive.util.DateUtils
import com.example.playlive.viewmodel.WsViewNewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter
import com.ixvaren.realtimelive.listener.OnMapPlayerListener
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.ui.RealTimePointFragment
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import priv.songxusheng.easystorer.EasyStorer

class LiveActivity : MyActivity<ActivityLiveBinding>(), OnMapPlayerListener {
    /**
     * Zero means no activity id was passed, which makes initData request the live parameters by
     * receiver id before any other network call.
     */
    private var activityId = 0
    private var rtmpUrl: String? = null
    private var gameName: String? = null
    private var coverImage: String? = null
    var liveTime: String? = null
    private var livePeopleNum: String? = null
    /**
     * Held so the forever observers on the application-scoped WebSocket ViewModel can be removed
     * in onDestroy.
     */
    private var headImgObserver: Observer<HeadImg>? = null
    private var goodObserver: Observer<Good.Receive>? = null
    private var liveAdapter: LiveAdapter? = null

    // 存放Fragment标题
    private val tabTitles: MutableList<String> = mutableListOf()

    // tabCount = 1 + 已添加的Tab数量
    private var tabCount = 1
    private fun addTabCount() {
        tabCount++
    }

    // 存放全部数据
    var giftList: MutableList<SendGiftBean> = ArrayList()
    var productBeanList: MutableList<ProductBean> = ArrayList()
    var balance = 0
    private var dialog: Dialog? = null
    var bottomDialog: MenuDialogs.Builder? = null
    private var shareDialog: Dialog? = null
    private var playViewModel: PlayViewModel? = null
    private lateinit var liveActivityViewModel: LiveActivityViewModel
    private var mWsViewModel: WsViewNewModel? = null
    private var firstFragment: WebViewFragment? = null
    private var playFragment: PlayFragment? = null
    private var rewardListFragment: RewardListFragment? = null
    private var realTimePointFragment: Fragment? = null
    private var customFragment: CustomFragment? = null
    private var gamesInfo: GamesInfo? = null

    // 保存礼物数据
    private var saveGift: GiveGiftBean? = null
    /**
     * Set by onResume after a payment flag, so the next non-zero balance reply reopens the gift
     * sheet once.
     */
    private var mFlush = false
    /**
     * Price of the last gift sent, posted to playViewModel.giftPlay when the gift result arrives.
     */
    private var mGiftPlay = 0
    private var danMuHelper: DanMuHelper? = null
    /**
     * Opens the gift sheet for a player tapped on the map, with isBackShow false and isPerson
     * true, through the listener registered in initViewModel.
     */
    override fun onPlayerClick(player: PlayerPositionBean){
            ShowBottomDialogCallBack.listener.isShow(
                false,
                player.id,
                player.name,
                player.head_img,
                true
            )
    }

    /**
     * @param gameId  游戏id
     * @param rtmpUrl  播放地址
     * @param gameName   标题
     * @param coverImage 封面
     * @param liveTime 开始时间
     * @param livePeopleNum 直播人数
     */
    companion object {
        /**
         * Writes the launch values to MMKV instead of Intent extras, and initData reads them back
         * from there. Null ids are not stored, so they read back as 0.
         */
        fun forward(
            activity: Activity,
            gameId: Int?,
            receiverId: Int?,
            rtmpUrl: String?,
            gameName: String?,
            coverImage: String?,
            liveTime: String?,
            livePeopleNum: String?
        ) {
            val bundle = Bundle()
            gameId?.let { bundle.putInt("activity_id", it) }
            receiverId?.let { bundle.putInt("receiver_id", it) }
            bundle.putString("rtmp_url", rtmpUrl)
            bundle.putString("game_name", gameName)
            bundle.putString("cover_image", coverImage)
            bundle.putString("live_time", liveTime)
            bundle.putString("live_people_num", livePeopleNum)
            MMKV.defaultMMKV().encode("liveBundle", bundle)
            // A null receiverId becomes the text "null" here, and share actions later read this
            // value back.
            EasyStorer.put("live_id", receiverId.toString())
            activity.startActivity(Intent(activity, LiveActivity::class.java))
        }

        /**
         * @param liveId receiver_id
         */
        fun forward(activity: Activity?, liveId: Int?) {
            if (activity == null) {
                return
            }
            val bundle = Bundle()
            liveId?.let { bundle.putInt("receiver_id", it) }
            MMKV.defaultMMKV().encode("liveBundle", bundle)
            EasyStorer.put("live_id", liveId.toString())
            activity.startActivity(Intent(activity, LiveActivity::class.java))
        }
    }
    /**
     * After finishing, if ActivityUtils reports no activity left on top, it starts another
     * activity by its component class name.
     */
    override fun finish() {
        super.finish()
        if (ActivityUtils.getTopActivity() == null) {
            val i = Intent(Intent.ACTION_VIEW)
            i.component = ComponentName(Utils.getApp(), "cn.ixvoro.ixvaren.ui.main.MainTabActivity")
            ActivityUtils.startActivity(i)
        }
    }

    private var refreshTimeTask: TimerTask? = null
    /**
     * Cancels any earlier task before scheduling a new one. Each call creates a new Timer that
     * runs immediately and then every 1000 ms.
     */
    private fun refreshTime() {
        refreshTimeTask?.cancel()
        refreshTimeTask = null

        refreshTimeTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer thread, so the view update is posted to the main
                // thread through lifecycleScope.
                lifecycleScope.launch {
                    binding.liveTime.text = DateUtils.zhiBoHourMinuteSecond(liveTime)
                }
            }
        }
        Timer().schedule(refreshTimeTask, 0, 1000)
    }
    private fun initViewModel() {
        // PlayViewModel is scoped to this activity, but WsViewNewModel is scoped to the
        // application's store, so it lives past this activity until clearVMStore runs in
        // onDestroy.
        playViewModel = ViewModelProvider(this, PlayViewModel.PlayViewModelFactory()).get(PlayViewModel::class.java)
        mWsViewModel = ViewModelProvider(
            BaseApplication.sInstance,
            WsViewNewModel.WsViewModelModelFactory(this)
        ).get(WsViewNewModel::class.java)

        // 建立WebSocket
        mWsViewModel?.let {
            it.initWebSocket(activityId.toString(), gameName ?: "")
        }

        // 初始化网络请求
        playViewModel?.gamesInfo(activityId) // 执行网络请求获得数据
        playViewModel?.getGift() // 获取礼物列表

        playViewModel?.getBalance() // 获取账户余额
        playViewModel?.getChargeProduct() // 获取产品数据
        ProductCallback.setOnClick { pId -> playViewModel?.charge(pId) } // 设置对产品的点击事件
        // Asks for the list of live users matching the typed name. It is skipped when saveGift is
        // null, which happens after onDestroy.
        GiveCallback.setOnAllAuthorListener { name ->
            val userId = EasyStorer.get("userId", 0L)
            saveGift?.activity_id?.let {
                playViewModel?.allLiveUser(it, userId, name)
            }
        }
        // 设置赠送礼物的点击事件
        GiveCallback.setOnClick(object : GiveCallback.OnGiveGiftListener {
            // giftPlay must parse as an integer or parseInt throws. Example: balance 50 with
            // giftPlay "66" shows the toast and stops, while "30" stores mGiftPlay = 30 and sends.
            // Team gifts go through teamGiveGift and personal gifts through giveGift, both
            // addressed with saveGift's activity and receiver ids.
            override fun action(gift_id: Int, authorId: Long, authorName: String, giftUrl: String,
                giftPlay: String, giftName: String, isPerson: Boolean) {
                if (balance == 0) {
                    ToastUtils.showShort("余额不足，请充值")
                    return
                }
                if (balance < Integer.parseInt(giftPlay)) {
                    ToastUtils.showShort("余额不足，请充值")
                    return
                }
                mGiftPlay = Integer.parseInt(giftPlay)
                if (!isPerson) {
                    saveGift?.let {
                        playViewModel?.teamGiveGift(it.activity_id,gift_id, authorId, authorName,it.receiver_id,2,EasyStorer.get("apiToken",""))
                    }
                } else {
                    saveGift?.let {
                        playViewModel?.giveGift(it.activity_id,
                            gift_id, authorId, authorName,it.receiver_id,2,EasyStorer.get("apiToken",""))
                    }
                }
            }
        })
        // 设置fragment,第一个携带参数
        val bundle = Bundle()
        // One Bundle object is passed to every addFragment call below and is changed afterwards
        // ("url" overwritten, "isTeam" added).
        bundle.putInt("activity_id", activityId)
        bundle.putString("rtmp_url", rtmpUrl)
        bundle.putString("cover_image", coverImage)
        saveGift?.receiver_id?.let {
            bundle.putInt("receiver_id", it)
        }
        // 添加fragment到控件中
        // 增加必存在的Tab首页(无需动态判断显示隐藏)
            addTabCount()
            //设置头部Title
            addTab("首页")
            var url = ApiClient.HOST + "admin/guojihua?activity_id=" + activityId +
                "&zuindex=2" +
                "&platform=app"
            bundle.putString("url", url)
            binding.tabs.addTab(binding.tabs.newTab().setText("首页"))
           // Reuses firstFragment if it already exists; otherwise the new instance is kept so
           // onBackPressed can send back presses to it.
           liveAdapter?.addFragment(
               firstFragment
                ?: WebViewFragment.instance(
                    "${ApiClient.HOST}admin/guojihua?activity_id="+ activityId + "&zuindex=2" + "&platform=app"
                ).apply { firstFragment = this }, bundle
            )
        playViewModel?.shareInfo?.observe(this){
        }
        // Each page appears only when its flag equals 1. The order of the checks sets the tab
        // order, and tabTitles has to follow the same order as the fragments added to liveAdapter.
        playViewModel?.tabStatus?.observe(this) {
            if (it != null) {
                if (it.app_open == 1) {
                    addTabCount()
                    addTab("直播")
                    liveAdapter?.addFragment(
                        playFragment
                            ?: PlayFragment().apply { playFragment = this }, bundle)
                }
                if (it.current_point_open == 1) {
                    addTabCount()
                    addTab("轨迹")
                    liveAdapter?.addFragment(realTimePointFragment
                            ?: RealTimePointFragment.instance().apply { realTimePointFragment = this }, bundle)
                }
                if (it.current_list_open == 1) {
                    addTabCount()
                    addTab("成绩榜")
                    val userId = EasyStorer.get("userId", 0L)
                    // The score page URL is rebuilt with the stored user id and token, and it
                    // replaces the home URL inside the shared bundle.
                    url = (ApiClient.HOST + "web/h5/app_new_gerenchengji.html" + "?id="
                            + activityId + "&user_id=" + userId + "&platform=app" + "&token="
                            + EasyStorer.get("apiToken", ""))
                    bundle.putString("url", url)
                    binding.tabs.addTab(binding.tabs.newTab().setText("成绩榜"))
                    liveAdapter?.addFragment(
                        ChengJiBangFragment.instance(url),
                        bundle
                    )
                }
                if (it.exceptional_list_open == 1) {
                    addTabCount()
                    addTab("人气榜")
                    // Adds isTeam to the shared bundle only when gamesInfo has arrived. The
                    // gamesInfo observer makes sure it has arrived before tabStatus is requested.
                    gamesInfo?.let {
                        bundle.putInt("isTeam",it.is_team)
                    }
                    liveAdapter?.addFragment(
                        rewardListFragment
                                ?: RewardListFragment.instance(
                                    activityId, gamesInfo?.is_team!!,0
                                ).apply { rewardListFragment = this }, bundle)

                }
                if (it.phototext_streaming_open == 1) {
                    addTabCount()
                    addTab("相册")
                    liveAdapter?.addFragment(customFragment ?: CustomFragment.instance(activityId).apply {
                        customFragment = this
                    } , bundle)
                }
            }
        }

        ShowBottomDialogCallBack.setOnShowBottomDialogClick(object :
            ShowBottomDialogCallBack.OnShowBottomDialogListener{
            // Fills the reused bottomDialog builder with the current gift list, product list,
            // balance and target player, then shows it on the main thread.
            override fun isShow(
                isBackShow: Boolean,
                id: Long,
                playerName: String?,
                playerAvatarUrl: String?,
                isPerson: Boolean
            ) {
                lifecycleScope.launch {
                    bottomDialog?.let {
                        it.setGravity(Gravity.BOTTOM)
                        it.setGiftList(giftList)
                        it.setBackgroundDimEnabled(false)
                        it.getProductList(productBeanList)
                        it.setSaveGift(id, playerName,playerAvatarUrl)
                        it.setBalance("$balance")
                        it.isBackShow(isBackShow)
                        it.isPerson(isPerson)
                        it.show()
                    }
                }
            }
        })
        // Posts the last gift price first. The success toast is skipped when the selected second
        // tab is titled 直播.
        playViewModel?.isGift?.observe(this) {
            playViewModel?.giftPlay?.postValue(mGiftPlay)
            if (binding.tabs.selectedTabPosition == 1 &&
                    binding.tabs.getTabAt(1)?.text!! == "直播") return@observe
            if (it == true) {
               ToastUtils.showShort("送礼物成功")
            }
        }

        // observeForever keeps these observers attached regardless of lifecycle, so onDestroy has
        // to remove them from the application-scoped ViewModel.
        goodObserver = Observer<Good.Receive> {
            binding.tvNumThumbsUp.text = it.num
        }.also {
            mWsViewModel?.wsPersonData?.observeForever(it)
        }
        headImgObserver = Observer<HeadImg> {
            setHeadImgVisible(it.content)
        }.also {
            mWsViewModel?.wsHeadImg?.observeForever(it)
        }
        // Each emission rebuilds giftList from scratch. Because the bottom sheet reads giftList
        // whenever it is shown, later shows see the new entries.
        playViewModel?.giftListBean?.observe(this) {
            giftList.clear()
            it?.rows?.forEach { row ->
                giftList.add(SendGiftBean(row.id, row.id, row.price, row.name, row.img, 2700))
            }
        }

        // A null reply keeps the previous balance. The listener is told the balance every time,
        // but the sheet reopens only when the balance is non-zero and mFlush was set by onResume,
        // and mFlush is then cleared so it opens once.
        playViewModel?.balance?.observe(this) {
            if (it != null) {
                balance = it
            }
            GetBalance.listener.balance(balance.toString())
            if (balance == 0 || !mFlush) {
                return@observe
            }
            bottomDialog?.let {
               it.setGravity(Gravity.BOTTOM)
               it.setGiftList(giftList)
               it.setBackgroundDimEnabled(false)
               it.getProductList(productBeanList)
               it.setBalance("$balance")
                it.show()
            }
            mFlush = false
        }

        playViewModel?.product?.observe(this) {
            if (it != null) {
                // Replaces the list with a new object rather than editing it, so only sheets shown
                // after this point get the new products.
                productBeanList = it.toMutableList()
            }
        }

        playViewModel?.allLiveUserBean?.observe(this) {
            GetBalance.listener.getPlayerList(it?.data)
        }

        // Besides starting the tab-status request, this recomputes the sign-up badge, which
        // depends on is_sign.
        playViewModel?.gamesInfo?.observe(this) {
            gamesInfo = it
            playViewModel?.tabStatus(activityId)
            setSignVisible()
        }
    }

    /**
     * Hides all four avatar slots, then shows each of the first four entries that is non-empty in
     * its own slot. Example: ["a", "", "c"] shows slots 1 and 3. Slots 1 to 3 toggle container
     * layouts, while slot 4 toggles the image itself.
     */
    private fun setHeadImgVisible(headImg: List<String>) {
        binding.apply {
            linPopHead1.visibility = View.GONE
            linPopHead2.visibility = View.GONE
            linPopHead3.visibility = View.GONE
            ivPopHeadPhoto4.visibility = View.GONE
        }
        if (headImg.isEmpty()) return
        if (!headImg[0].isNullOrEmpty()) {
            binding.linPopHead1.visibility = View.VISIBLE
            ImageUtil.loadSmallAvatar(binding.ivPopHeadPhoto1, headImg[0])
        }
        if (headImg.size > 1 && !headImg[1].isNullOrEmpty()) {
            binding.linPopHead2.visibility = View.VISIBLE
            ImageUtil.loadSmallAvatar(binding.ivPopHeadPhoto2, headImg[1])
        }
        if (headImg.size > 2 && !headImg[2].isNullOrEmpty()) {
            binding.linPopHead3.visibility = View.VISIBLE
            ImageUtil.loadSmallAvatar(binding.ivPopHeadPhoto3, headImg[2])
        }
        if (headImg.size > 3 && !headImg[3].isNullOrEmpty()) {
            binding.ivPopHeadPhoto4.visibility = View.VISIBLE
            ImageUtil.loadSmallAvatar(binding.ivPopHeadPhoto4, headImg[3])
        }
    }

    private fun setSignVisible() {
        // The sign-up badge shows only when is_sign is true and the first tab is selected. It runs
        // on every tab selection and whenever games info arrives.
        if (gamesInfo?.is_sign == true && binding.tabs.selectedTabPosition == 0) {
            binding.ivWhiteSignup.visibility = View.VISIBLE
            binding.tvSignup.visibility = View.VISIBLE
        } else {
            binding.ivWhiteSignup.visibility = View.GONE
            binding.tvSignup.visibility = View.GONE
        }
    }

    /**
     * The live counters and avatar strip show only on the tab titled 直播, so tab titles act as
     * identifiers across this class.
     */
    private fun setHeadersVisible(tab: TabLayout.Tab) {
        if (tab.text == "直播") {
            binding.linNumsRoot.visibility = View.VISIBLE
            binding.linPopHeadPhoto.visibility = View.VISIBLE
        } else {
            binding.linNumsRoot.visibility = View.GONE
            binding.linPopHeadPhoto.visibility = View.GONE
        }
    }

    /**
     * Builds a tab with a custom TextView that fills the tab at weight 1. tabCount already
     * includes this tab. Example: the home tab makes it 2 (fixed, centered), and after two more
     * tabs it reaches 4 (scrollable).
     */
    private fun addTab(title: String) {
        // 添加标题列表
        tabTitles.add(title)
        val tab = binding.tabs.newTab()
        tab.setCustomView(R.layout.text_tab)
        var view = tab.customView?.findViewById<TextView?>(R.id.text)
        view?.text = title
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        params.weight = 1f
        tab.customView?.layoutParams = params
        if (tabCount > 3) {
            binding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE)
        } else {
            binding.tabs.setTabGravity(TabLayout.GRAVITY_CENTER)
            binding.tabs.setTabMode(TabLayout.MODE_FIXED)
        }
        binding.tabs.addTab(tab)
    }

    private fun myView() {
        binding.llFinish.setOnClickListener {
            onBackPressed()
        }
        // One builder is created here and reused for every gift-sheet show.
        bottomDialog = MenuDialogs.Builder(myContext)
    }

    override fun initBind() {
        binding = ActivityLiveBinding.inflate(layoutInflater)
    }

    override fun isStatusBarEnabled(): Boolean = false

    /**
     * saveGift is created before the bundle is parsed so its ids can be filled. setupFragment runs
     * before initViewModel because liveAdapter must exist first; otherwise every
     * liveAdapter?.addFragment call would do nothing.
     */
    override fun initData() {
        super.initData()
        saveGift = GiveGiftBean()
        danMuHelper = DanMuHelper(myContext)
        // 初始化弹幕,adapter
        binding.danmakuContainerRoom.prepare()
        danMuHelper?.add(binding.danmakuContainerRoom)

        // 解析参数
        val bundle = MMKV.defaultMMKV().decodeParcelable("liveBundle", Bundle::class.java)
        if (bundle != null) {
            activityId = bundle.getInt("activity_id", 0)
            saveGift?.activity_id = activityId
            saveGift?.receiver_id = bundle.getInt("receiver_id", 0)
            rtmpUrl = bundle.getString("rtmp_url")
            gameName = bundle.getString("game_name")
            coverImage = bundle.getString("cover_image")
            liveTime = bundle.getString("live_time")
            livePeopleNum = bundle.getString("live_people_num")
        }
        // 显示数据
        binding.apply {
            gameName.text = this@LiveActivity.gameName
            liveTime.text = DateUtils.zhiBoHourMinuteSecond(this@LiveActivity.liveTime)
            livePeopleNum.text = this@LiveActivity.livePeopleNum
            Glide.with(this@LiveActivity).load(R.drawable.iv_playtime).into(ivPlayTime)
        }

        // 基础界面赋值
        myView()
        setupFragment()

        // 初始化ViewModel
        liveActivityViewModel = ViewModelProvider(BaseApplication.sInstance, LiveActivityViewModelFactory()).get(LiveActivityViewModel::class.java)
        if (activityId > 0) {
            initViewModel()
        } else {
            // 通过receiver_id请求直播参数
            liveActivityViewModel.liveParamsLiveData.observe(this) {
                    activityId = it.game_id
                    saveGift?.activity_id = activityId
                    rtmpUrl = it.pull_url
                    gameName = it.name
                    coverImage = it.image
                    liveTime = it.start_time
                    livePeopleNum = it.live_count
                    binding.apply {
                        gameName.text = this@LiveActivity.gameName
                        liveTime.text = DateUtils.zhiBoHourMinuteSecond(this@LiveActivity.liveTime)
                        livePeopleNum.text = this@LiveActivity.livePeopleNum
                    }
                    initViewModel()
            }
            liveActivityViewModel.getLiveParams(this, saveGift?.receiver_id)
        }
        refreshTime()
    }

    /**
     * A stored value of 200 under "is_pad_id" (default 150) shows a completion tip, refreshes the
     * balance, arms mFlush and writes 1 so the tip shows once.
     */
    override fun onResume() {
        super.onResume()
        // 支付成功的通知
        if (MMKV.defaultMMKV().decodeInt("is_pad_id", 150) == 200) {
            TipsDialog.Builder(this)
                .setIcon(TipsDialog.ICON_FINISH)
                .setMessage("付款完成")
                .show()
            playViewModel?.getBalance()
            mFlush = true
            MMKV.defaultMMKV().encode("is_pad_id", 1)
        }
    }

    override fun initView() {
        // The listed views are passed to the base class's setOnClickListener. onClick and
        // onNoDoubleClick below branch on their ids.
        setOnClickListener(
            binding.ivMore, binding.linearSharePoster, binding.imgSharePoster,
            binding.txtSaveToAlbum, binding.txtWx, binding.txtPengYouQUan, binding.txtZhanNei, binding.tvSignup,
                binding.linPopHeadPhoto
        )
    }

    /**
     * Tapping the poster or its image hides the poster layer and recycles bitmapPoster when it is
     * set.
     */
    override fun onClick(view: View) {
        super.onClick(view)
        if (view.id == R.id.linearSharePoster || view.id == R.id.imgSharePoster) {
            binding.linearSharePoster.visibility = View.GONE //隐藏海报
            if (bitmapPoster != null) {
                bitmapPoster!!.recycle()
            }
        }
    }

    private var bitmapPoster: Bitmap? = null
    /**
     * Each share button posts a ShareEvent on EventBus with the cover image and game name; the
     * ShareEnum value picks the channel. The in-site option also carries scene type "6" and the
     * activity id as source id.
     */
    override fun onNoDoubleClick(view: View) {
        super.onNoDoubleClick(view)
        if (view.id == R.id.iv_more) {
            showBottomChooseDialog()
        } else if (view.id == R.id.txtSaveToAlbum) {
            EventBus.getDefault().post(
                ShareEvent(
                    ShareDataEntity().apply { isPhoto = true; isZhiBo = true; zhiBoCoverImage = coverImage; zhiBoGameName = gameName}, ShareEnum.保存相册
                )
            )
        }
        else if (view.id == R.id.txtZhanNei) {
            EventBus.getDefault().post(
                ShareEvent(
                    ShareDataEntity().apply {
                        isPhoto = true
                        isZhiBo = true
                        zhiBoCoverImage = coverImage
                        zhiBoGameName = gameName
                        dataNeiBuHuoQu = true
                        http_scene_type = "6"
                        http_source_id = activityId.toString()
                    }, ShareEnum.站内
                )
            )
        }
        else if (view.id == R.id.txtWx) {
            EventBus.getDefault().post(
                ShareEvent(
                    ShareDataEntity().apply { isPhoto = true; isZhiBo = true; zhiBoCoverImage = coverImage; zhiBoGameName = gameName }, ShareEnum.微信好友
                )
            )
        }
        else if (view.id == R.id.txtPengYouQUan) {
            EventBus.getDefault().post(
                ShareEvent(
                    ShareDataEntity().apply { isPhoto = true; isZhiBo = true; zhiBoCoverImage = coverImage; zhiBoGameName = gameName}, ShareEnum.朋友圈
                )
            )
        }
        else if (view.id == R.id.tv_signup) {
            // Navigation needs a games-info id, and it is skipped when game_package is an empty
            // list. Example: game_package of size 0 skips navigation. In every case the activity
            // then finishes with a slide transition.
            if (gamesInfo == null || gamesInfo?.game_package == null || gamesInfo?.game_package?.size != 0) {
                gamesInfo?.id?.let { gameId ->
                    TheRouter.build("cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity").withInt("gameId", gameId).navigation()
                }
        }
            finish()
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        } else if (view.id == R.id.lin_pop_head_photo) {
            // Selects whichever tab is titled 人气榜. getTabAt returns null past the last index, so
            // that step does nothing.
            for (i in 0..binding.tabs.tabCount) {
                val tabAt: TabLayout.Tab? = binding.tabs.getTabAt(i)
                if (tabAt?.text == "人气榜") {
                    tabAt.select()
                }
            }
        }
    }

    /**
     * Positions reached by tab selection. The pager animates the page change only once this set's
     * size equals tabCount.
     */
    private val tabScrolledSet: MutableSet<Int> = LinkedHashSet()
    private fun setupFragment() {
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    tab.customView?.let {
                        if (it is TextView) {
                            it.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD))
                        }
                    }
                    // The page at position 1 gets onStart and onStop called directly on tab
                    // selection, in addition to its own lifecycle.
                    if (tab.position == 1 ) {
                        playFragment?.onStart()
                    }
                    // Runs only when the pager is not already on the selected position, which
                    // stops the tab and page callbacks from bouncing back and forth. Example: with
                    // tabCount 3 and the set {1}, the pager jumps to page 1 without animation.
                    if (binding.pagerMatchInfos.currentItem != binding.tabs.selectedTabPosition) {
                        tabScrolledSet.add(binding.tabs.selectedTabPosition)
                        binding.pagerMatchInfos.setCurrentItem(
                            binding.tabs.selectedTabPosition,
                            tabScrolledSet.size == tabCount
                        )
                        // Position 1 gets a translucent white tab bar and every other position
                        // gets solid white.
                        if (arrayOf(1).contains(binding.tabs.selectedTabPosition)) {
                            binding.tabs.setBackgroundColor(ColorUtils.string2Int("#CCFFFFFF"))
                        } else {
                            binding.tabs.setBackgroundColor(getColor(R.color.white))
                        }
                    }
                    setHeadersVisible(tab)
                    setSignVisible()
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.let {
                        if (it is TextView) {
                            it.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL))
                        }
                    }
                    if (tab.position == 1) {
                        playFragment?.onStop()
                    }
                }
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        liveAdapter = LiveAdapter(this)
        binding.pagerMatchInfos.adapter = liveAdapter
        // Keeps up to five pages on each side alive so they are not recreated when switching tabs.
        binding.pagerMatchInfos.offscreenPageLimit = 5// 设置保留页面数量
        // Swiping is off, so page changes come only from tab selection or setCurrentItem.
        binding.pagerMatchInfos.isUserInputEnabled = false // 禁止滑动
        //监听页面切换事件
        binding.pagerMatchInfos.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                if (binding.pagerMatchInfos.currentItem != binding.tabs.selectedTabPosition) {
                    val tabAt = binding.tabs.getTabAt(position)
                    tabAt?.select()
                }
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // 跟VIewPager2页面同步联动
        TabLayoutMediator(binding.tabs, binding.pagerMatchInfos) { tab: TabLayout.Tab, position: Int ->
            tab.text = tabTitles[position]
        }.attach()
        binding.pagerMatchInfos.offscreenPageLimit = 5
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Sends the hardware back key through onBackPressed so the poster and web-page checks
        // below run first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackPressed() {
        if (binding.linearSharePoster.visibility == View.VISIBLE) {
            binding.linearSharePoster.visibility = View.GONE
            return
        }
        // On the first tab, the home WebViewFragment gets the back press first; if it handles it,
        // the activity stays open.
        if (binding.tabs.selectedTabPosition == 0 && null != firstFragment && firstFragment!!.handleBackPress()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Removes the forever observers, releases the danmaku helper, clears shared lists and dialogs,
     * and nulls saveGift so late gift callbacks do nothing. It then clears the application
     * ViewModel store, which drops the WebSocket ViewModel. The timer task is cancelled after
     * super.onDestroy.
     */
    override fun onDestroy() {
        Logger.d("LiveSocketService", "LiveActivity_onDestroy ------")
        mWsViewModel?.wsPersonData?.removeObserverNullable(goodObserver)
        mWsViewModel?.wsHeadImg?.removeObserverNullable(headImgObserver)
        goodObserver = null
        headImgObserver = null
        danMuHelper?.release()
        giftList.clear()
        bottomDialog?.dismiss()
        productBeanList.clear()
        saveGift?.let { saveGift = null }
        mWsViewModel?.onDestroys()
        bitmapPoster?.recycle()
        BaseApplication.sInstance.clearVMStore()
        super.onDestroy()
        refreshTimeTask?.cancel()
        refreshTimeTask = null
    }

    /**
     * Builds a new full-width bottom dialog on each call. Share picks scene type "10" when the
     * selected tab is 人气榜 and "12" otherwise.
     */
    private fun showBottomChooseDialog() {
        dialog = Dialog(getActivity(), R.style.DialogTheme)
        val view = View.inflate(getActivity(), R.layout.dialog_bottom_live, null)
        view.findViewById<TextView>(R.id.tvTitle).visibility = View.GONE
        view.findViewById<TextView>(R.id.tv_share).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_share).apply {
            setOnClickListener {
                dialog?.dismiss()
                when (binding.tabs.getTabAt(binding.tabs.selectedTabPosition)?.text) {
                    "人气榜" -> showShareDialog("10")
                    else -> showShareDialog("12")
                }
            }
        }
        view.findViewById<TextView>(R.id.tv_report).apply {
            setOnClickListener {
                dialog?.dismiss()
                val dateList: MutableList<String> = ArrayList()
                dateList.add("举报视频");
                dateList.add("举报直播间");
                MenuDialog.Builder(getActivity())
                    .setGravity(Gravity.BOTTOM)
                    .setList(dateList)
                    .setListener(object : MenuDialog.OnListener<String> {
                        // Shows the same acknowledgement message whichever report item is chosen.
                        override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                            MessageDialog.Builder(getActivity())
                                .setMessage("感谢您的反馈，我们会在审核后进行处理")
                                .setCancel(null).show()
                        }
                        override fun onCancel(dialog: BaseDialog?) {
                        }
                    }).show()
            }
        }
        view.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dialog?.dismiss() }
        dialog?.setContentView(view)
        val window = dialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomAnimStyle)
        val params = window?.attributes
        // The window is widened to the full screen width so the bottom sheet spans the display.
        params?.width = resources.displayMetrics.widthPixels
        window?.attributes = params
        dialog?.show()
        dialog?.setOnShowListener {
        }
    }

    /**
     * The three options post the same share data and differ only in ShareEnum. The receiver id is
     * read back from "live_id" as stored by forward, and pak_type becomes the text "null" when
     * gamesInfo has not arrived.
     */
    private fun showShareDialog(type: String = "10") {
        shareDialog = Dialog(getActivity(), R.style.DialogTheme)
        val view = View.inflate(getActivity(), R.layout.dialog_bottom_share, null)
        view.findViewById<LinearLayout>(R.id.layout1).setOnClickListener {
            shareDialog?.dismiss()
            EventBus.getDefault().post(
                ShareEvent(
                    ShareDataEntity().apply {
                        dataNeiBuHuoQu = true
                        http_source_id = ""
                        http_scene_type = type // 10--人气榜 12--其他
                        activity_id = activityId.toString() + ""
                        package_id = ""
                        pak_type = gamesInfo?.is_team.toString() + ""
                        receiver_id = EasyStorer.get("live_id", "")
                        // gameId receives the activity_id string assigned a few lines above.
                        gameId = activity_id
                    }, ShareEnum.微信好友
                )
            )
        }
        view.findViewById<LinearLayout>(R.id.layout2).setOnClickListener {
            shareDialog?.dismiss()
            EventBus.getDefault().post(
                ShareEvent(
                    ShareDataEntity().apply {
                        dataNeiBuHuoQu = true
                        http_source_id = ""
                        http_scene_type = type // 10--人气榜 12--其他
                        activity_id = activityId.toString() + ""
                        package_id = ""
                        pak_type = gamesInfo?.is_team.toString() + ""
                        receiver_id = EasyStorer.get("live_id", "")
                        gameId = activity_id
                    }, ShareEnum.朋友圈
                )
            )
        }
        view.findViewById<LinearLayout>(R.id.layout3).setOnClickListener {
            shareDialog?.dismiss()
            EventBus.getDefault().post(
                ShareEvent(
                    ShareDataEntity().apply {
                        dataNeiBuHuoQu = true
                        http_source_id = ""
                        http_scene_type = type // 10--人气榜 12--其他
                        activity_id = activityId.toString() + ""
                        package_id = ""
                        pak_type = gamesInfo?.is_team.toString() + ""
                        receiver_id = EasyStorer.get("live_id", "")
                        gameId = activity_id
                    }, ShareEnum.站内
                )
            )
        }
        shareDialog?.setContentView(view)
        val window = shareDialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomAnimStyle)
        val params = window?.attributes
        params?.width = resources.displayMetrics.widthPixels
        window?.attributes = params
        shareDialog?.show()
        shareDialog?.setOnShowListener {
        }
    }


}
