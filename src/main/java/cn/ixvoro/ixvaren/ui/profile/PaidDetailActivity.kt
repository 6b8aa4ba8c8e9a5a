/*
 * Shows the detail page of one signup order and keeps it in step with the server. The activity
 * starts from either a full order object or only an order number, then asks OrderViewModel for the
 * fresh order in initData; each reply replaces searchContent, redraws the sections by status,
 * restarts the payment countdown and rebuilds the payment-detail rows. Buttons start payment
 * through PaymentAbilityVM, close the order, ask for a refund or contact support, and LiveData
 * observers turn the results into dialogs or toasts. Payment results arrive over EventBus, so the
 * activity registers in initView and unregisters in onDestroy.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityPaidDetailBinding
import cn.ixvoro.ixvaren.dialog.CancalRefundDialog
import cn.ixvoro.ixvaren.dialog.PaidDetailDialog
import cn.ixvoro.ixvaren.dialog.RefundedDialog
import cn.ixvoro.ixvaren.dialog.RefundingDialog
import cn.ixvoro.ixvaren.rpc.dto.AllOrderEntity
import cn.ixvoro.ixvaren.rpc.dto.UserIdentityCardEntity
import cn.ixvoro.ixvaren.rpc.dto.paidfukuanDetail
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.profile.adapter.YouHuiAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.OrderViewModel
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.ui.wholeMatch.BaomingInformationActivity
import cn.ixvoro.ixvaren.utils.WxShareUtil
import cn.ixvoro.ixvaren.utils.viewmodel.PaymentAbilityVM
import cn.brimetec.chat.kit.utils.ConversationUtil
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.WaitDialog
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.net.AppResponse
import com.example.playlive.event.PaymentEvent
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.lormetix.lutils.res.getResource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * 已支付订单详情
 * 页面情况：
 * 1.未付款：未付款界面，倒计时
 * 2.待退款：只显示已支付详情，不显示退款
 * 3.退款中：显示退款
 */
class PaidDetailActivity : MyActivity<ActivityPaidDetailBinding>() {
    /**
     * The current order; it starts from the intent and is replaced by each selectOrderBeanLiveData
     * reply, so every click handler acts on the latest server copy.
     */
    var searchContent: AllOrderEntity? = null
    private var paidDetailDialog: PaidDetailDialog? = null
    private var refundingDialog: RefundingDialog? = null
    private var refundedDialog: RefundedDialog? = null
    private var cancalRefundDialog: CancalRefundDialog? = null
    private lateinit var adapter: YouHuiAdapter
    private var youHuiMoney = 0
    private val orderViewModel: OrderViewModel by viewModels()
    private val paymentAbilityVM: PaymentAbilityVM by viewModels()
    /**
     * Rows for the payment-detail dialog; they are cleared and rebuilt on each order refresh, so
     * repeated refreshes never add duplicate rows.
     */
    private var paidfukuanDetailList: MutableList<paidfukuanDetail>? = ArrayList()
    /**
     * Loaded once when the activity object is constructed and shared by all the money text views
     * below.
     */
    private val runDataTypeface: Typeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")

    //队长替付
    private var isLeaderPay = false
    /**
     * Set only when the order is in the -200 state; it is opened after a successful non-leader
     * payment event.
     */
    private var h5Url = ""
    /**
     * Holds the scope of the running countdown so a refresh or the final tick can cancel it; the
     * observer cancels it before starting a new one, so at most one countdown runs.
     */
    private var countDownScope: CoroutineScope? = null

    companion object {

        /**
         * Opens the page with a full order object; initData reads it back from the "PaidDetail"
         * extra.
         */
        fun forward(activity: Activity, paidDetail: AllOrderEntity) {
            val intent = Intent(activity, PaidDetailActivity::class.java)
            intent.putExtra("PaidDetail", paidDetail)
            activity.startActivity(intent)
        }

        /**
         * Opens the page with only an order number; initData wraps it in an otherwise empty
         * AllOrderEntity and lets the server fill in the rest.
         */
        fun forward(activity: Activity, orderNumber: String?) {
            val intent = Intent(activity, PaidDetailActivity::class.java)
            intent.putExtra("orderNumber", orderNumber)
            activity.startActivity(intent)
        }

    }


    override fun initBind() {
        ActivityPaidDetailBinding.inflate(inflater).let { setBinding(it) }
    }

    override fun initView() {
        // EventBus throws when the same subscriber registers twice, so registration is guarded in
        // case initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    /**
     * 开始倒计时
     */
    private fun startCountDown(countMillis: Long) {
        // The first callback saves the scope countDown runs in into countDownScope; each tick gets
        // the time left, split into minutes and seconds.
        countDown(countMillis, { countDownScope = this }, {
        }, { time ->
            var minute = time / 60
            var second = time % 60
            // %02d pads to two digits, so 100 left shows as 00:01:40; minutes are not wrapped at
            // 60, so the leading field stays 00.
            val minuteStr = String.format("%02d", minute)
            val secondStr = String.format("%02d", second)
            binding.playTime.text = "00:$minuteStr:$secondStr"
            if (time == 0L) {
                // At zero the order is closed on the server and the scope is cancelled so no
                // further ticks arrive.
                orderViewModel.closeOrder(searchContent?.sign_id, searchContent?.orderNo)
                countDownScope?.cancel()
            }
        })
    }

    /**
     * EventBus接受事件，处理支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentEvent(event: PaymentEvent) {
        //队长替付，返回静默刷新数据
        if (isLeaderPay) {
            // For a team-leader payment the page only refreshes itself quietly instead of opening
            // the H5 page.
            orderViewModel.getSelectOrder(searchContent?.orderNo)
        } else {
            //h5支付成功时打开h5页面
            if (event.isPayed && h5Url.isNotNullOrEmpty()) {
                TitleWebViewActivity.forward(activity, h5Url, "", false, true)
            }
        }
    }

    override fun initData() {
        super.initData()
        if (intent != null) {
            // as? gives null when the extra is missing or of another type, which falls through to
            // building an entity from orderNumber; if both extras are absent, orderNo stays null.
            searchContent = intent.getSerializableExtra("PaidDetail") as? AllOrderEntity
            val orderNumber = intent.getStringExtra("orderNumber")
            if (searchContent == null) {
                searchContent = AllOrderEntity(orderNo = orderNumber)
            }
        }
        //拉起订单详情接口
        orderViewModel.getSelectOrder(searchContent?.orderNo)
        refundedDialog = RefundedDialog(this)
        refundingDialog = RefundingDialog(this)
        paidDetailDialog = PaidDetailDialog(this)
        cancalRefundDialog = CancalRefundDialog(this)
        binding.finish.setOnClickListener {
            // Closing the order needs confirmation in a dialog that cannot be dismissed by back or
            // outside touch; the success toast comes from the allOrderLiveData observer below.
            cancalRefundDialog?.setGravity(Gravity.CENTER)?.setListener(object : CancalRefundDialog.OnMessageListener {
                override fun onMessage(dialog: CancalRefundDialog) {
                    orderViewModel.closeOrder(searchContent?.sign_id, searchContent?.orderNo)
                }

            })?.setCancelable(false)?.show()

        }

        //支付，调用底层接口拉起支付
        binding.paidPlay.setOnClickListener {
            searchContent?.let {
                // total is parsed as a number; a zero-amount order skips the payment flow and just
                // refreshes, so the server's new status is shown.
                if (it.total.toDouble() > 0.0)
                    paymentAbilityVM.getPayInfo(this, it.game_id, it.sign_id)
                else
                    //金额为0不唤起支付
                    orderViewModel.getSelectOrder(searchContent?.orderNo)
            }

        }
        //退款，调用退款接口1
        binding.content.tvTuiKuan.setOnClickListener {
            searchContent?.let {
                // game_id is converted to Long for the view-model call; the refund dialogs are
                // driven by refundedBeanLiveData, observed below.
                orderViewModel.refundFailed(it.sign_id, it.game_id.toLong())
            }
        }//客服
        binding.tvCustomer.setOnClickListener {
            customer()
        }
        binding.content.tvfukuan.setOnClickListener {
            paidfukuanDetailList?.let {
                // Shows the rows built in the selectOrderBeanLiveData observer; before the first
                // reply the list is empty.
                paidDetailDialog?.setData(it)?.setGravity(Gravity.CENTER)?.setCancelable(false)?.show()
            }
        }
        orderViewModel.refundSuccessBeanLiveData.observe(this@PaidDetailActivity) {
            if ("${it?.message}".isNotNullOrEmpty()) {
                // Closes the refunding dialog opened in the is_settled 0 branch once the refund
                // result carries a message.
                refundingDialog?.dismiss()
                ToastUtils.showToast("退款成功")
            }
        }
        //关闭订单成功之后。
        orderViewModel.allOrderLiveData.observe(this@PaidDetailActivity) {
            if (it != null) {
                if (it.isNotNullOrEmpty()) {
                    cancalRefundDialog?.dismiss()
                    ToastUtils.showToast("订单取消成功")
                }
            }
        }
        /**
         * 退款状态
         *  退款中： is_settled==0 ,显示正在退款
         *  已退款：is_settled==1 ,显示已退款
         */
        orderViewModel.refundedBeanLiveData.observe(this@PaidDetailActivity) {
            // is_settled 0 shows the refund amount with a confirm button that calls refundSuccess;
            // 1 shows the settled message in a dialog whose confirm does nothing more; any other
            // value shows nothing.
            when (it?.is_settled) {
                0 -> {
                    refundingDialog?.setData(it.refund_price)?.setGravity(Gravity.CENTER)?.setListener(object : RefundingDialog.OnMessageListener {
                        override fun onMessage(dialog: RefundingDialog) {
                            searchContent?.let {
                                orderViewModel.refundSuccess(it.sign_id, it.game_id.toLong())
                            }
                        }

                    })?.setCancelable(false)?.show()
                }
                1 -> {
                    refundedDialog?.setData(it.message)?.setGravity(Gravity.CENTER)?.setListener(object : RefundedDialog.OnMessageListener {
                        override fun onMessage(dialog: RefundedDialog) {
                        }

                    })?.setCancelable(false)?.show()
                }
            }
        }
        //查看报名组别
        binding.baomingzubie.setOnClickListener {
            // Falls back to signup id 0 when the order has no sign_id.
            BaomingInformationActivity.forward(activity, searchContent?.game_name, signupId = searchContent?.sign_id?.toInt() ?: 0)
        }
        binding.content.paibidikous.typeface = runDataTypeface//排币抵扣
        binding.content.paidMoney.typeface = runDataTypeface//实际支付
        binding.content.youHuiMoney.typeface = runDataTypeface//优惠劵
        binding.tuiKuanMoney.typeface = runDataTypeface//待退款
        binding.paibidikou.typeface = runDataTypeface//排币返回

        /**
         * 处理订单更新之后的界面
         */
        orderViewModel.selectOrderBeanLiveData.observe(this@PaidDetailActivity) {
            // An empty list keeps the previous order on screen; a missing data list is stopped by
            // the elvis return two lines below.
            if (it?.data?.size == 0) {
                return@observe
            }
            searchContent = it?.data?.get(0)
            //当前时间
            val curMillis = System.currentTimeMillis()
            val order = it?.data?.get(0) ?: return@observe
            //订单创建时间
            val orderTimeMills = order.created_unix
            //队长替付订单
            isLeaderPay = searchContent?.team_mode == 2
            //订单已超时，标记订单取消支付调接口;订单状态待支付
            if (searchContent?.status == -200 && curMillis / 1000 > orderTimeMills) {
                //待支付倒计时处理
                searchContent = order
                //订单直接置为取消状态
                searchContent?.status = -400
                // The status is forced to -400 locally, so the status switch below shows the
                // cancelled layout and no countdown starts for an order whose time has passed.
                orderViewModel.closeOrder(searchContent?.sign_id)
            }

            //订单待支付才显示倒计时
            countDownScope?.cancel()
            countDownScope = null
            if (searchContent?.status == -200) {
                // The time left is created_unix minus now in seconds; for example created_unix
                // 1000 and now 900 starts a countdown from 100.
                startCountDown((order.created_unix - curMillis / 1000))
            }
            binding.content.rvyouhui.layoutManager = LinearLayoutManager(myContext)
            // A new adapter is built on each refresh and given the latest coupon list.
            adapter = YouHuiAdapter().also { binding.content.rvyouhui.adapter = it }
            adapter.setList(searchContent?.coupons)
            //计算优惠劵总金额
            youHuiMoney = 0
            searchContent?.let { info ->
                info.coupons?.forEach {
                    // Coupon prices are summed as whole numbers; coupons of 5 and 10 give 15, and
                    // a total of 0 hides the coupon summary row.
                    youHuiMoney += it.price
                }
            }
            binding.content.youHuiMoney.text = "$youHuiMoney"
            if (youHuiMoney == 0) binding.content.clyouhuiheji.visibility = View.GONE
            //支付状态
            binding.paidStatus.text = searchContent?.status_txt
            when (searchContent?.status) {
                //取消支付
                -400 -> {
                    binding.llDaojishi.visibility = View.GONE
                    binding.paidzhifu.visibility = View.GONE
                    binding.fanhuanMoneny.visibility = View.GONE
                    //退款状态
                    binding.content.lltuikuan.visibility = View.GONE
                }
                -50, -101 -> {
                    // These states show the amount to be refunded and the coins returned, with no
                    // countdown or pay button.
                    binding.llDaojishi.visibility = View.GONE
                    binding.paidzhifu.visibility = View.GONE
                    binding.fanhuanMoneny.visibility = View.VISIBLE
                    //待退款金额
                    binding.tuiKuanMoney.text = searchContent?.refund_total
                    //排币返回
                    binding.paibidikou.text = searchContent?.paibi_total
                }
                0 -> {
                    binding.llDaojishi.visibility = View.GONE
                    binding.paidzhifu.visibility = View.GONE
                    binding.fanhuanMoneny.visibility = View.GONE
                }
                -200 -> {
                    // Only the awaiting-payment state shows the countdown and pay button and keeps
                    // the H5 link for after payment.
                    binding.llDaojishi.visibility = View.VISIBLE
                    binding.paidzhifu.visibility = View.VISIBLE
                    binding.fanhuanMoneny.visibility = View.GONE
                    //退款状态
                    binding.content.lltuikuan.visibility = View.GONE
                    h5Url = "${searchContent?.url}"
                }
            }
            // 订单号
            binding.content.tvdingdanhao.text = searchContent?.order_time
            //报名项目
            binding.content.SigUpGame.text = searchContent?.game_name
            //报名组别
            binding.content.SigUpGroup.text = searchContent?.package_name
            //运动员
            binding.content.SigUpPlayer.text = searchContent?.name

            binding.content.paibidikous.text = searchContent?.paibi_total
            // A paibi_total that is not a number throws and shows the format toast; a null value
            // is not 0f, so the coin rows stay visible.
            try {
                //排币
                val payBiAll = searchContent?.paibi_total?.toFloat()
                //排币为0 ，不显示排币
                if (payBiAll == 0f) {
                    binding.tvtuifan.visibility = View.GONE
                    binding.paibidikou.visibility = View.GONE
                    binding.PaidFanHui.visibility = View.GONE
                } else {
                    binding.tvtuifan.visibility = View.VISIBLE
                    binding.paibidikou.visibility = View.VISIBLE
                    binding.PaidFanHui.visibility = View.VISIBLE
                }
            } catch (ex: Exception) {
                ToastUtils.showToast("服务器格式错误，稍后重试")
            }
            //实际支付金额
            binding.content.paidMoney.text = searchContent?.total
            //退款状态，显示退款按钮
            binding.content.tvTuiKuan.visibility = if (searchContent?.refund_status == 1) View.VISIBLE else View.GONE
            searchContent?.let { info ->
                //支付信息
                paidfukuanDetailList?.clear()
                //支付流水
                paidfukuanDetailList?.add(paidfukuanDetail("支付单号:", info.payment_txn))
                // Status 0 shows the created time as the payment time, but only when order_time is
                // present; other states show order_time itself.
                if (info.status == 0) {
                    if (info.order_time != null) {
                        paidfukuanDetailList?.add(paidfukuanDetail("支付时间:", info.created))
                    }
                } else {
                    if (info.order_time != null)
                        paidfukuanDetailList?.add(paidfukuanDetail("支付时间:", info.order_time))
                }

                //支付渠道
                paidfukuanDetailList?.add(paidfukuanDetail("支付渠道", "微信支付"))
            }
            //支付明细
            try {
                binding.content.OrderMoney.typeface = runDataTypeface
                // The order amount is the paid total plus the coin total; "20.5" and "3" give
                // 23.5, a null in either gives null, and a parse error is only logged.
                val orderMoney = searchContent?.total?.toDouble()?.let { total ->
                    searchContent?.paibi_total?.toDouble()?.plus(total)
                }
                binding.content.OrderMoney.text = orderMoney.toString()
            } catch (ex: Exception) {
                Timber.tag("jia").e(ex.message.toString())
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView so no payment events reach a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * 联系客服
     */
    private fun customer() {
        val waitDialog = WaitDialog.Builder(activity).show()
        // The wait dialog is dismissed in onHttpEnd, so it closes whether the request succeeds or
        // fails.
        EasyHttp.post(activity).api(TeamApi.dianHua()).request(object : HttpCallbackProxy<AppResponse<UserIdentityCardEntity?>>(onHttpListener) {
            override fun onHttpSuccess(result: AppResponse<UserIdentityCardEntity?>) {
                super.onHttpSuccess(result)
                result.data?.let {
                    // 如果IMid为空 走微信客服
                    if (it.im_user_id.isNullOrEmpty()) {
                        WxShareUtil().wxJumpKeFu(this@PaidDetailActivity.activity, it.url, it.corpId)
                    } else {
                        ConversationUtil.toChat(it.im_user_id)
                    }
                }
            }

            override fun onHttpEnd(call: Call?) {
                super.onHttpEnd(call)
                waitDialog.dismiss()
            }

        })
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.F7F7F7
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
