/*
 * Shows a game's ranking list in a fragment and lets the user send gifts, buy products and share
 * the list from this screen. forward packs the launch extras, and initView reads them into gameId,
 * packType, packageId and receiverId before it creates the view model, the fragment and the gift
 * dialog builder. initData then asks the view model for gifts, balance and products, registers the
 * gift, product and dialog callbacks, and observes LiveData that fills giftList, balance and
 * productBeanList. The bottom dialog shows these cached values each time it opens. The flag stored
 * in MMKV and read in onResume, together with mFlush, reopens that dialog once after a new balance
 * arrives.
 */
package com.example.playlive.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.eventbus.ShareEvent
import com.example.playlive.R
import com.example.playlive.anim.GetBalance
import com.example.playlive.anim.GiveCallback
import com.example.playlive.anim.ProductCallback
import com.example.playlive.anim.ShowBottomDialogCallBack
import com.example.playlive.bean.GiveGiftBean
import com.example.playlive.bean.ProductBean
import com.example.playlive.bean.SendGiftBean
import com.example.playlive.databinding.ActivityRewardListBinding
import com.example.playlive.dialog.MenuDialogs
import com.example.playlive.dialog.TipsDialog
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import priv.songxusheng.easystorer.EasyStorer

/**
 * The Activity is driven by its base class through initBind, initView and initData, and it holds
 * the state that the callbacks and observers below share.
 */
@Suppress("DEPRECATION")
class RewardListActivity : MyActivity<ActivityRewardListBinding>() {
    private var playViewModel: PlayViewModel? = null
    /**
     * This is 0 when the launch intent lacks the extra, and that 0 is then passed on to the
     * fragment, to the gift requests and to the share data.
     */
    private var gameId = 0
    internal var bottomDialog: MenuDialogs.Builder? = null

    //送礼物需要的对象
    private var saveGift: GiveGiftBean? = null
    /**
     * This keeps the last non-null value from the balance LiveData and starts at 0, so gift
     * sending is refused until a positive balance has arrived.
     */
    private var balance = 0 //用户余额
    /**
     * This list is filled only by the giftListBean observer and is handed to the bottom dialog
     * each time it is opened.
     */
    private val giftList: MutableList<SendGiftBean> = ArrayList()
    private var productBeanList: List<ProductBean> = ArrayList()


    /**
     * This holds the price of the last gift that passed the balance check and is posted to
     * giftPlay whenever isGift changes.
     */
    private var mGiftPlay = 0
    /**
     * onResume sets this, and the balance observer clears it after it reopens the gift dialog.
     */
    private var mFlush = false

    //弹出分享dialog
    private var shareDialog: Dialog? = null
    private var packType = 0
    private var packageId = 0
    private var receiverId = 0
    private var rewardListFragment: RewardListFragment? = null

    override fun initBind() {
        setBinding(ActivityRewardListBinding.inflate(inflater))
    }

    override fun initView() {
        // getIntExtra falls back to 0 for any key that forward did not put. The title template
        // prints "null" in front of the suffix when gameName is missing.
        intent?.let { ig ->
            val gameName = ig.getStringExtra("gameName")
            gameId = ig.getIntExtra("gameId", 0)
            packType = ig.getIntExtra("packType", 0)
            packageId = ig.getIntExtra("packageId", 0)
            receiverId = ig.getIntExtra("receiverId", 0)
            setTitle("${gameName}排行榜")
        }

        playViewModel = ViewModelProvider(
            this,
            PlayViewModel.PlayViewModelFactory()
        )[PlayViewModel::class.java]


        binding.matchTitle.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
//                分享
                showShareDialog()
            }
        })

        // The fragment is created with the same gameId, packType and packageId that were read from
        // the intent above, so those reads must happen first.
        val beginTransaction = supportFragmentManager.beginTransaction()
        rewardListFragment = RewardListFragment.instance(gameId, packType, packageId)
        beginTransaction.add(R.id.frameLayout, rewardListFragment!!)
        beginTransaction.commit()


        //赠送礼物
        bottomDialog = MenuDialogs.Builder(myContext)
        // saveGift is set here and is never reset, so the non-null check in the gift listener
        // passes once initView has run.
        saveGift = GiveGiftBean()
    }

    override fun initData() {
        super.initData()
        // These three requests answer through the giftListBean, balance and product LiveData that
        // are observed further down, not through return values.
        playViewModel?.getGift()
        //得到用户余额
        playViewModel?.getBalance()
        //得到商品数据
        playViewModel?.getChargeProduct()

        //充值钻石
        ProductCallback.setOnClick(object : ProductCallback.OnProductListener {
            // The Int from the product callback is passed to charge unchanged.
            override fun action(name: Int) {
                playViewModel?.charge(name)
            }
        })

        GiveCallback.setOnClick(object : GiveCallback.OnGiveGiftListener {
            override fun action(
                gift_id: Int,
                authorId: Long,
                authorName: String,
                giftUrl: String,
                giftPlay: String,
                giftName: String,
                isPerson: Boolean
            ) {
                // Both checks show the same toast. For example, with a balance of 50, a gift
                // priced "80" stops here, while a gift priced "30" sets mGiftPlay to 30 and goes
                // on to send.
                if (balance == 0) {
                    ToastUtils.showShort("余额不足，请充值")
                    return
                }
                if (balance < giftPlay.toInt()) {
                    ToastUtils.showShort("余额不足，请充值")
                    return
                }
                mGiftPlay = giftPlay.toInt()
                if (saveGift != null) {
                    // A person gift goes to giveGift and any other goes to teamGiveGift. Both get
                    // the same arguments, and the token is read from EasyStorer at send time.
                    if (isPerson) {
                        playViewModel?.giveGift(
                            gameId,
                            gift_id,
                            authorId,
                            authorName,
                            receiverId,
                            2,
                            EasyStorer.get("apiToken", "")
                        )
                    } else {
                        playViewModel?.teamGiveGift(
                            gameId,
                            gift_id,
                            authorId,
                            authorName,
                            receiverId,
                            2,
                            EasyStorer.get("apiToken", "")
                        )
                    }
                }
            }

        })

        ShowBottomDialogCallBack.setOnShowBottomDialogClick(object :
            ShowBottomDialogCallBack.OnShowBottomDialogListener {
            override fun isShow(
                isBackShow: Boolean,
                playerId: Long,
                playerName: String?,
                playerAvatarUrl: String?,
                isPerson: Boolean
            ) {
                // The dialog is filled from the cached gifts, products and balance at the moment
                // it opens, so it shows whatever the observers have loaded so far.
                lifecycleScope.launch {
                    bottomDialog?.let {
                        it.setGravity(Gravity.BOTTOM)
                        it.setGiftList(giftList)
                        it.setBackgroundDimEnabled(false)
                        it.getProductList(productBeanList)
                        it.setSaveGift(playerId, playerName, playerAvatarUrl)
                        it.setBalance(balance.toString())
                        it.isBackShow(isBackShow)
                        it.isPerson(isPerson)
                        it.show()
                    }
                }
            }
        })
        // mGiftPlay is posted to giftPlay on every change, whether or not the value is true. The
        // success toast appears only for true.
        playViewModel?.isGift?.observe(
            this
        ) { bean: Boolean? ->
            playViewModel?.giftPlay?.postValue(mGiftPlay)
            if (bean == true) {
                ToastUtils.showShort("送礼物成功")
            }
        }
        // The list is rebuilt from scratch on each emission, and each row's id fills the first two
        // SendGiftBean arguments. A null bean or null rows leaves the list empty.
        playViewModel?.giftListBean
            ?.observe(
                this
            ) { bean ->
                giftList.clear()
                bean?.rows?.forEach { rows ->
                    giftList.add(
                        SendGiftBean(
                            rows.id,
                            rows.id,
                            rows.price,
                            rows.name,
                            rows.img,
                            2700
                        )
                    )
                }
            }
        playViewModel?.balance
            ?.observe(this) { bean ->
                bean?.let {
                    this.balance = it
                }
                // This runs even when bean is null. The listener then receives the kept previous
                // balance.
                GetBalance.listener.balance(balance.toString())
                // The dialog reopens only when onResume has set mFlush and the new balance is not
                // 0. If a 0 balance arrives, mFlush stays true and the next non-zero balance
                // reopens it. Clearing mFlush afterwards stops later balance updates from
                // reopening it.
                if (balance != 0 && mFlush) {
                    bottomDialog?.let { bl ->
                        bl.setGravity(Gravity.BOTTOM)
                        bl.setGiftList(giftList)
                        bl.setBackgroundDimEnabled(false)
                        bl.getProductList(productBeanList)
                        bl.setBalance(balance.toString())
                        bl.show()
                    }
                    mFlush = false
                }
            }

        playViewModel?.product
            ?.observe(this) { bean ->
                bean?.let {
                    // A null emission keeps the previous product list.
                    this.productBeanList = it
                }
            }


    }

    override fun onResume() {
        super.onResume()
        // 付款完成后刷新余额
        if (MMKV.defaultMMKV()?.decodeInt("is_pad_id", 150) == 200) {
            TipsDialog.Builder(this)
                .setIcon(TipsDialog.ICON_FINISH)
                .setMessage("付款完成")
                .show()
            playViewModel?.getBalance()
            // mFlush is set after getBalance is called, and the observer will read it when the new
            // balance arrives.
            mFlush = true
            MMKV.defaultMMKV()?.encode("is_pad_id", 1)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The dialog builder is dismissed here along with the shared gift list when the Activity
        // is destroyed.
        giftList.clear()
        bottomDialog?.dismiss()
    }

    private fun showShareDialog() {
        // Each call builds a new Dialog and replaces the reference held in shareDialog.
        shareDialog =
            Dialog(activity, R.style.DialogTheme)
        val view = View.inflate(activity, R.layout.dialog_bottom_share, null)
        // The three options post the same ShareDataEntity values and differ only in the ShareEnum
        // they pass. receiver_id comes from the "live_id" entry in EasyStorer, not from the
        // receiverId field.
        view.findViewById<LinearLayout>(R.id.layout1)
            .setOnClickListener { v: View? ->
                shareDialog?.dismiss()
                EventBus.getDefault()
                    .post(
                        ShareEvent(
                            ShareDataEntity().apply {
                                dataNeiBuHuoQu = true
                                http_source_id = ""
                                http_scene_type = "10"
                                activity_id = gameId.toString()
                                package_id = packageId.toString()
                                pak_type = packType.toString()
                                receiver_id = EasyStorer.get("live_id", "")
                            },
                            ShareEnum.微信好友
                        )
                    )
            }
        view.findViewById<LinearLayout>(R.id.layout2)
            .setOnClickListener { v: View? ->
                shareDialog?.dismiss()
                EventBus.getDefault()
                    .post(
                        ShareEvent(
                            ShareDataEntity().apply {
                                dataNeiBuHuoQu = true
                                http_source_id = ""
                                http_scene_type = "10"
                                activity_id = gameId.toString()
                                package_id = packageId.toString()
                                pak_type = packType.toString()
                                receiver_id = EasyStorer.get("live_id", "")
                            },
                            ShareEnum.朋友圈
                        )
                    )
            }
        view.findViewById<LinearLayout>(R.id.layout3)
            .setOnClickListener { v: View? ->
                shareDialog?.dismiss()
                EventBus.getDefault()
                    .post(
                        ShareEvent(
                            ShareDataEntity().apply {
                                dataNeiBuHuoQu = true
                                http_source_id = ""
                                http_scene_type = "10"
                                activity_id = gameId.toString()
                                package_id = packageId.toString()
                                pak_type = packType.toString()
                                receiver_id = EasyStorer.get("live_id", "")
                            },
                            ShareEnum.站内
                        )
                    )
            }
        shareDialog?.setContentView(view)
        // 设置宽度为屏宽、靠近屏幕底部。
        val window = shareDialog?.window
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomAnimStyle) // 添加动画
        // The attributes are read, changed and written back so that the new width takes effect on
        // the window.
        val wl = window?.attributes
        wl?.width = resources.displayMetrics.widthPixels // 设置宽度
        window?.attributes = wl
        shareDialog?.show()
        shareDialog?.setOnShowListener { }
    }

    /**
     * This override returns false to the base class for this screen.
     */
    override fun isStatusBarEnabled(): Boolean {
        return false
    }


    companion object {
        fun forward(
            context: Context?,
            gameName: String,
            gameId: Int,
            packType: Int,
            packageId: Int,
            receiverId: Int
        ) {
            // A null context does nothing. The extra keys must match the ones initView reads, and
            // any extra left out there becomes 0.
            context?.also {
                val intent = Intent(context, RewardListActivity::class.java)
                intent.putExtra("gameName", gameName)
                intent.putExtra("gameId", gameId)
                intent.putExtra("packType", packType)
                intent.putExtra("packageId", packageId)
                intent.putExtra("receiverId", receiverId)
                context.startActivity(intent)
            }
        }
    }
}
