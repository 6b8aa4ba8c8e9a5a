/*
 * Shows a reward dialog that loads a set of amounts, lets the user pick one, requests payment
 * details for it and closes once a payment event reports success. Each time it is shown it
 * subscribes to EventBus and fetches the amounts for id, and dismissing it unsubscribes. Confirm
 * posts gameId, id and the chosen amount, and the returned pay info goes to PaymentHandler. The
 * outcome arrives later as a PaymentEvent on the main thread, which dismisses the dialog and runs
 * callback.
 */
package cn.ixvoro.ixvaren.dialog.photo

import android.content.Context
import android.view.Gravity
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.photo.RewardMoneyAdapter
import cn.ixvoro.ixvaren.rpc.dto.RewardPriceBean
import cn.ixvoro.ixvaren.rpc.dto.SignPayInfoBean
import cn.ixvoro.ixvaren.rpc.exception.ResultException
import cn.ixvoro.ixvaren.rpc.request.PaymentApi
import cn.ixvoro.ixvaren.utils.StringUtil

import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.pay.PaymentHandler
import com.dortaza.androidbasic.toast.ToastUtils
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.example.playlive.event.PaymentEvent
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RewardPhotographerDialog(context: Context, private val gameId: Int, private val id: Int, private val callback: () -> Unit) :
    BaseDialog.Builder<RewardPhotographerDialog>(context) {

    private val rewardMoneyAdapter = RewardMoneyAdapter()
    /**
     * Holds the value of the tapped amount; it is null until a tap and is reset after every
     * successful reload, so confirm needs a fresh choice.
     */
    private var selectedMoney: String? = null

    init {
        // Back and outside taps do not close it; it closes only through the cancel button or a
        // paid PaymentEvent.
        setCancelable(false)
        setGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_reward_photographer)
        findViewById<RecyclerView>(R.id.recyclerViewReward).apply {
            itemAnimator = null
            layoutManager = GridLayoutManager(context, 3)
            adapter = rewardMoneyAdapter
        }
        // Single selection: deselect the previous amount, then select the tapped one
        rewardMoneyAdapter.setOnItemClickListener { _, _, index ->
            with(rewardMoneyAdapter.data.find { it.isSelected }) {
                if (this != null) {
                    isSelected = false
                    rewardMoneyAdapter.notifyItemChanged(rewardMoneyAdapter.getItemPosition(this))
                }
            }
            // Tapping the amount that is already selected clears it and then reselects it, so it
            // stays chosen. For example, with position 0 selected, tapping 4 refreshes rows 0 and
            // 4 and stores item 4's value.
            rewardMoneyAdapter.getItem(index).apply {
                isSelected = true
                rewardMoneyAdapter.notifyItemChanged(index)
                selectedMoney = this.value
            }
        }
        setOnClickListener(R.id.btnCancelReward, R.id.btnConfirmReward)
        addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog) {
                // EventBus throws if the same subscriber registers twice, so a repeated show
                // checks first.
                if (!EventBus.getDefault().isRegistered(this@RewardPhotographerDialog)) {
                    EventBus.getDefault().register(this@RewardPhotographerDialog)
                }
                // The amounts are fetched again on every show.
                getRewardPrice()
            }
        })
        addOnDismissListener(object : BaseDialog.OnDismissListener {
            override fun onDismiss(dialog: BaseDialog?) {
                EventBus.getDefault().unregister(this@RewardPhotographerDialog)
            }
        })
    }

    override fun onNoDoubleClick(v: View) {
        when (v.id) {
            R.id.btnCancelReward -> {
                dismiss()
            }

            R.id.btnConfirmReward -> {
                if (selectedMoney.isNullOrEmpty()) {
                    ToastUtils.showToast("请选择打赏金额")
                    return
                }
                toReward()
            }
        }
    }


    private fun getRewardPrice() {
        EasyHttp.get(dialog)
            .api("api/reward/priceApp?id=".plus(id))
            .request(object : OnHttpListener<AppResponse<RewardPriceBean>?> {
                override fun onHttpSuccess(result: AppResponse<RewardPriceBean>?) {
                    // A null response or price list is passed straight to setList.
                    rewardMoneyAdapter.setList(result?.data?.price)
                    selectedMoney = null
                }

                override fun onHttpFail(e: Exception?) {
                    ToastUtils.debugToast("打赏金额获取失败")
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    // This runs after success or failure, so an empty or failed load shows the
                    // empty-text view instead of a blank grid.
                    rewardMoneyAdapter.setEmptyView(EmptyTextView(myContext, "没有打赏金额"))
                }
            })
    }

    private fun toReward() {
        EasyHttp.post(dialog)
            .api(PaymentApi.rewardPhotos(gameId, id, selectedMoney))
            .request(object : OnHttpListener<AppResponse<SignPayInfoBean>> {
                override fun onHttpSuccess(result: AppResponse<SignPayInfoBean>) {
                    // The dialog stays open here and closes only when the resulting PaymentEvent
                    // reports isPayed.
                    PaymentHandler.pay(result.data?.payInfo)
                }

                override fun onHttpFail(e: Exception?) {
                    // Only a ResultException carries a server message; any other error passes an
                    // empty string to StringUtil.orReplace along with the default text.
                    val message = if (e is ResultException) e.httpData.responseMessage else ""
                    ToastUtils.showToast(StringUtil.orReplace(message, "支付信息获取失败"))
                }

            })
    }

    /**
     * Events are delivered on the main thread, and only while the dialog is registered, that is,
     * between show and dismiss.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentEvent(event: PaymentEvent) {
        // An unpaid event leaves the dialog open for another attempt; on success it dismisses,
        // which unregisters it, and then runs callback.
        if (event.isPayed) {
            dismiss()
            callback.invoke()
        }
    }
}
