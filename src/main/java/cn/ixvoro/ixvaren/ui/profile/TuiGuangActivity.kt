/*
 * Shows the match events the user can promote in a paged three-row grid, with two counters, the
 * user's nickname, phone number and avatar, and pull-to-refresh. getPromotion fills the adapter,
 * counters and page indicator, and its end callback resizes the grid to whether any data arrived.
 * Tapping an item's promote button copies that item's link, name, info, image and id into activity
 * fields and starts getNameCheck. The later callbacks read those same fields. A confirmed nickname
 * opens ShareDialog; otherwise NamechekDialog asks for a name, then shares straight to WeChat and
 * saves the name.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.PromotionEntity
import cn.ixvoro.ixvaren.dialog.match.NamechekDialog
import cn.ixvoro.ixvaren.dialog.team.ShareDialog
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.board.UrlActivity
import cn.ixvoro.ixvaren.ui.profile.adapter.TuiGuangAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.WxShareUtil

import coil.load

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.entity.ShareDataEntity
import com.dortaza.androidbasic.entity.ShareEnum
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.example.playlive.bean.gift
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.res.getResource
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.shencoder.pagergridlayoutmanager.PagerGridLayoutManager

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.ceil

import okhttp3.Call

import cn.ixvoro.ixvaren.databinding.ActivityTuiGuangBinding

class TuiGuangActivity : MyActivity<ActivityTuiGuangBinding>() {

    private var gridLayoutManager: PagerGridLayoutManager? = null
    private var adapter: TuiGuangAdapter? = null
    private var dialog: NamechekDialog? = null

    private val mProfileViewModel: ProfileViewModel by viewModels<ProfileViewModel>()
    private var url: String? = null
    private var gameName: String? = null
    private var gameInfo: String? = null
    private var imageUrl: String? = null
    private var byteArray: ByteArray? = null
    /**
     * Loaded once per activity instance and applied to the two numeric counters in initView.
     */
    private var runDataTypeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")
    private var gameId: String? = null
    private var nikeName: String? = null


    /**
     * lateinit, so it must be assigned in initView before showDialog can share through it.
     */
    private lateinit var wxShareUtil: WxShareUtil

    companion object {
        fun forward(activity: AppCompatActivity) {
            activity.startActivity(Intent(activity, TuiGuangActivity::class.java))
        }
    }

    override fun initBind() {
        setBinding(ActivityTuiGuangBinding.inflate(inflater))
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.picture_color_transparent
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun initView() {
        dialog = NamechekDialog(this)
        wxShareUtil = WxShareUtil()
        binding!!.amountCountText.typeface = runDataTypeface
        binding!!.countText.typeface = runDataTypeface
        adapter = TuiGuangAdapter()
        adapter!!.setEmptyView(EmptyTextView(myContext, "暂无可推广赛事"))
        // The grid starts with three rows per page, the same value onHttpEnd restores whenever the
        // list is non-empty.
        gridLayoutManager = PagerGridLayoutManager(3, 1, 0, false)
        gridLayoutManager!!.setHandlingSlidingConflictsEnabled(true)
        binding!!.listView.layoutManager = gridLayoutManager
        binding!!.listView.setAdapter(adapter)
        // i is the adapter position, so getItem(i) is the promotion whose child view was tapped;
        // only the layout and tuiGuang ids are handled.
        adapter!!.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
            val promotionData = adapter!!.getItem(i)
            when {
                view!!.id == R.id.layout -> {
                    // The "url" extra carries the item's image field, while its url field is used
                    // only for sharing below.
                    val intent = Intent(activity, UrlActivity::class.java)
                    intent.putExtra("赛事Id", promotionData.id)
                    intent.putExtra("赛事Name", promotionData.name)
                    intent.putExtra("url", promotionData.image)
                    intent.putExtra("开赛日期", promotionData!!.game_start)
                    startActivity(intent)
                }
                view.id == R.id.tuiGuang -> { //推广的点击事件
                    // The thumbnail is loaded asynchronously, so byteArray is only set once
                    // loading finishes, after the fields below are copied and the name check is
                    // sent. The bytes are cleared first, and a result for an image that is no
                    // longer the current one is ignored.
                    imageUrl = promotionData.image
                    // Clearing first means a share that starts before this item's thumbnail is
                    // ready carries no image rather than the previous item's bytes.
                    byteArray = null
                    ImageUtil.loadImage(promotionData.image) { bitmap: Bitmap? ->
                        bitmap?.let {
                            // The bitmap is scaled to 300 by 400 before compression; a null bitmap
                            // or a null scale result leaves byteArray null.
                            WxShareUtil.scaleTo(bitmap, 300, 400)?.let {
                                if (imageUrl == promotionData.image) byteArray = WxShareUtil().compressBitmap(it, 64)
                            }
                        }

                    }
                    // These fields must be set before getNameCheck, because both share paths read
                    // them from the activity rather than from the item.
                    url = promotionData.url
                    gameName = promotionData.name
                    gameInfo = promotionData.game_info
                    gameId = promotionData.game_id.toString()
                    getNameCheck()
                }
            }
        }
        // Only page selection moves the indicator; its page count is set in getPromotion, so count
        // changes are ignored here.
        gridLayoutManager!!.setPagerChangedListener(object : PagerGridLayoutManager.PagerChangedListener {
            override fun onPagerCountChanged(pagerCount: Int) {}
            override fun onPagerIndexSelected(prePagerIndex: Int, currentPagerIndex: Int) {
                binding!!.bannerNumber.changeIndicator(currentPagerIndex)
            }
        })

        // Load-more is off because one getPromotion call replaces the whole list; a pull refresh
        // reloads it.
        binding!!.refreshLayoutPromotion.setEnableLoadMore(false)
        binding!!.refreshLayoutPromotion.setOnRefreshListener { refreshLayout: RefreshLayout? ->
            getPromotion()
        }

        // Clicks on these two views are matched by id in onNoDoubleClick below.
        setOnClickListener(binding?.btnBack, binding?.jumpList)
    }

    override fun initData() {
        super.initData()
        // The list is requested first, and the observers then keep the header in step with the
        // view model.
        getPromotion()

        //监听昵称
        mProfileViewModel.nicknameLiveData.observe(this) { name: String? ->
            binding!!.userNameText!!.text = name
            // Kept so both share paths can build the title "<nickname>邀请您参加<game>".
            nikeName = name
        }

        //手机号
        mProfileViewModel.mobileLiveData.observe(this) { mobile: String? ->
            binding!!.idView!!.text = String.format("手机号:%s", mobile)
        }
        //订阅头像
        mProfileViewModel.avatarLiveData.observe(this) { url: String? ->
            binding!!.avatarView?.load(url.orEmpty()) {
                placeholder(R.mipmap.touxiang_36)
                error(R.mipmap.touxiang_36)
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.jumpList -> {
                // Opens the promotion record list; the back button simply finishes this screen.
                TGRecordListActivity.forward(activity as Activity)
            }
        }
    }

    private fun getPromotion() {
        EasyHttp.post(activity)
                .api(MatchApi.getPromotion())
                .request(object : HttpCallbackProxy<AppResponse<PromotionEntity>?>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<PromotionEntity>?) {
                        super.onHttpSuccess(result)
                        // A null response or null data leaves the list, counters and indicator
                        // unchanged.
                        result?.data?.let { promotionEntity: PromotionEntity ->
                            adapter!!.setList((promotionEntity.promotion))
                            //文案
                            binding!!.content.text = promotionEntity.content
                            //推广中的赛事
                            binding!!.countText.text = promotionEntity.count.toString()
                            //推广赛事总数
                            binding!!.amountCountText.text = promotionEntity.amount_count.toString()
                            // The page count is the list size divided by 3, rounded to two
                            // decimals, then rounded up. For example, 7 items give 2.33 and then 3
                            // pages, 6 give 2.00 and then 2, and 0 give 0. This line expects
                            // promotion to be present.
                            binding!!.bannerNumber.initIndicatorCount(ceil(BigDecimal(promotionEntity.promotion!!.size.toDouble()).divide(BigDecimal.valueOf(3.toLong()), 2, RoundingMode.HALF_UP).toDouble()).toInt())
                        }
                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)

                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                        // Runs after success or failure, so it sizes the grid to whatever the
                        // adapter holds. An empty list gets one row at 200dp so the empty view
                        // fits; otherwise it gets three rows at 324dp.
                        gridLayoutManager!!.setRows(if (adapter!!.data.isEmpty()) 1 else 3)
                        val layoutParams: ViewGroup.LayoutParams? = binding!!.listView.layoutParams
                        layoutParams?.height = SizeUtils.dp2px((if (adapter!!.data.isEmpty()) 200 else 324).toFloat())
                        binding!!.listView.layoutParams = layoutParams
                        // Stops the refresh indicator whether the request succeeded or not.
                        binding!!.refreshLayoutPromotion.finishRefresh()
                    }
                })

    }

    //校验昵称，通过则分享赛事，否则弹出昵称输入框
    private fun getNameCheck() {
        // The sharing fields must already be set by the promote click, because both outcomes read
        // them.
        EasyHttp.post(activity)
                .api(MatchApi.getNamechek())
                .request(object : HttpCallbackProxy<AppResponse<gift>>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<gift>?) {
                        super.onHttpSuccess(result)
                        // Only the exact string "true" counts as a set nickname; any other value
                        // opens the name dialog, and null data does nothing.
                        result?.data?.let { data: gift ->
                            when (data.nickname) {
                                "true" -> {
                                    // Inside apply, the bare names are the entity's properties, so
                                    // the activity's fields are reached through
                                    // this@TuiGuangActivity. The same link fills both url and
                                    // zhanNeiUrl, and the image URL fills both imageUrl and
                                    // wxImage. For example, nickname A and game B give the title
                                    // "A邀请您参加B".
                                    ShareDataEntity().apply {
                                        url = this@TuiGuangActivity.url
                                        title = "$nikeName" + "邀请您参加" + "$gameName"
                                        desc = this@TuiGuangActivity.gameInfo
                                        imageUrl = this@TuiGuangActivity.imageUrl
                                        wxImage = this@TuiGuangActivity.imageUrl
                                        zhanNeiUrl = this@TuiGuangActivity.url
                                        dataNeiBuHuoQu = true
                                        http_scene_type = "7"
                                        http_source_id = this@TuiGuangActivity.gameId
                                        // this is the entity being filled, passed with the three
                                        // share targets: WeChat friends, Moments and in-app.
                                        ShareDialog(this@TuiGuangActivity, this, mutableListOf(ShareEnum.微信好友, ShareEnum.朋友圈, ShareEnum.站内)).show()
                                    }
                                }
                                else -> {
                                    showDialog()
                                }
                            }
                        }
                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)
                    }

                    override fun onHttpEnd(call: Call?) {
                        super.onHttpEnd(call)
                    }
                })
    }

    private fun showDialog() {
        // The dialog is created once in initView and reused; each call installs a fresh listener
        // and makes it non-cancelable, so the user must submit a name.
        dialog?.setGravity(Gravity.CENTER)?.setListener(object : NamechekDialog.OnSelectListener {
            override fun onSubmitClicked(dialog: NamechekDialog?, name: String) {
                // The name just entered is stored first so the title below and later shares use
                // it, not the old observed value.
                nikeName = name
                val bs = byteArray
                // Shares the webpage straight to WeChat with the thumbnail bytes as they are now,
                // which may still be null if the image has not finished loading.
                wxShareUtil.wxWebpageShare(activity!! as Context, url, "$nikeName" + "邀请您参加" + "$gameName", gameInfo, byteArray)
                // Saves the name through the view model, which can also refresh the header through
                // nicknameLiveData.
                mProfileViewModel.updateNickName(name)
                dialog?.dismiss()
            }

        })?.setCancelable(false)
        dialog?.show()
    }


}
