/*
 * Runs the screen for sending a one-recipient red packet into a conversation, and checks the typed
 * amount against the available balance and a fixed cap. forward passes the conversation type and
 * target as extras, and initView copies them into redPacketSendEntity with type 1. initData asks
 * the view model for the balance and observes three LiveData streams: balance, payment-code
 * existence and send result. A send tap with a valid amount checks for a payment code, which opens
 * either the password or the set-password dialog. Entering the password fills the entity and sends
 * it, and the result observer then closes the screen or offers retry and forgot-password.
 */
package cn.ixvoro.ixvaren.ui.redPacket.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.LiveData

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRedPacketSendPrivateBinding
import cn.ixvoro.ixvaren.rpc.dto.PaymentResultEntity
import cn.ixvoro.ixvaren.rpc.dto.RedPacketSendEntity
import cn.ixvoro.ixvaren.ui.profile.qianbao.PaiBiMingXiActivity
import cn.ixvoro.ixvaren.ui.redPacket.dialog.InputPaymentCodeDialog
import cn.ixvoro.ixvaren.ui.redPacket.viewmodel.RedPacketViewModel
import cn.ixvoro.ixvaren.ui.settings.paymentCode.ForgetPaymentPswActivity

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.example.playlive.dialog.SetPaymentCodeV2Dialog
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

import org.json.JSONObject

class RedPacketSendPrivateActivity : MyActivity<ActivityRedPacketSendPrivateBinding>() {

    /**
     * Filled in two stages, with conversation fields in initView and password, amount and title in
     * onComplete; the same instance is reused on every retry.
     */
    private var redPacketSendEntity: RedPacketSendEntity = RedPacketSendEntity()
    /**
     * Written only by setRedPacketUi and read in onNoDoubleClick to decide whether a send tap does
     * anything; starts false, so nothing is sent until a valid amount is typed.
     */
    private var isCorrect = false
    /**
     * Stays "0.00" until the balance response arrives, so before then any positive input fails the
     * balance check.
     */
    private var totalMoney: String = "0.00"
    /**
     * The second error message repeats this number, so change both together; with balance 30000
     * and input 25000 the balance check passes and this cap rejects it.
     */
    private var maxAmount: Double = 20000.00//最大输入金额

    /**
     * 输入密码的dialog
     */
    var inputPaymentDialog: InputPaymentCodeDialog? = null

    private val viewModel: RedPacketViewModel by viewModels()

    companion object {

        // The extra keys must match the ones read in initView; a null activity means nothing is
        // started.
        fun forward(activity: Activity?, conversationType: String?, conversationTarget: String?) {
            val intent = Intent(activity, RedPacketSendPrivateActivity::class.java)
            intent.putExtra("conversation_type", conversationType)
            intent.putExtra("conversation_target", conversationTarget)
            activity?.startActivity(intent)
        }
    }

    override fun initBind() {
        setBinding(
            ActivityRedPacketSendPrivateBinding.inflate(layoutInflater)
        )
    }

    override fun initView() {
        val intent = intent
        val conversationType = intent.getStringExtra("conversation_type")
        val conversationTarget = intent.getStringExtra("conversation_target")
        redPacketSendEntity.conversation_type = conversationType
        redPacketSendEntity.conversation_target = conversationTarget
        redPacketSendEntity.type = 1
        //字体
        val typeface: Typeface = Typeface.createFromAsset(
            activity.assets,
            "fonts/D-DIN-PRO-700-Bold.otf"
        )
        binding.tvAmount.setTypeface(typeface)
        //红包派币数实时监听
        binding.etRedPacketMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {


            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text, such as a lone ".", counts as 0.0 and so falls into
                // the valid branch.
                val inputNumber = if (s?.isNotEmpty() == true) s.toString().toDoubleOrNull() ?: 0.0 else 0.0
                // The balance check runs first, so with balance "12.50" and input 15 the balance
                // message is shown even though 15 is under the cap.
                if (inputNumber > totalMoney.toDouble()) {
                    //错误提示
                    binding.tvErrorTip.visibility = View.VISIBLE
                    binding.tvErrorTip.text = "派币数不得大于可用派币数"
                    setRedPacketUi("RedPacketAmount", false)
                } else if (inputNumber > maxAmount) {
                    binding.tvErrorTip.visibility = View.VISIBLE
                    binding.tvErrorTip.text = "单个红包不能超过20000个派币"
                    setRedPacketUi("RedPacketAmount", false)
                } else {
                    binding.tvErrorTip.visibility = View.GONE
                    // Shows the Double form, so "5" appears as "5.0"; the error branches leave the
                    // last valid value in place.
                    binding.tvAmount.text = inputNumber.toString()
                    setRedPacketUi("RedPacketAmount", true)
                }
            }

        })
        setOnClickListener(binding.tvSendRedPacket)
    }

    override fun initData() {
        super.initData()
        titleBar?.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                super.onRightClick(titleBar)
                PaiBiMingXiActivity.forward(activity, 5)
            }
        })
        //获取可用派币数
        viewModel.getBalanceMembers(
            this,
            redPacketSendEntity.conversation_type,
            redPacketSendEntity.conversation_target
        )

        // The response is turned into a string and parsed as JSON, and only its "balance" key is
        // read.
        viewModel.balanceMembersLiveData.observe(this) { any: Any? ->
            totalMoney =
                JSONObject(any.toString()).optString("balance")
            binding.tvTotalMoney.text = String.format("当前共%s派币可用", totalMoney)
        }

        //发码红包结果
        val redPacketResultLiveData: LiveData<PaymentResultEntity> =
            viewModel.redPacketResultLiveData
        // On failure the password dialog stays open, and both buttons clear its entry so the user
        // can type again.
        redPacketResultLiveData.observe(this) { t: PaymentResultEntity ->
            if (t.status == true) {
                ToastUtils.showShort(t.msg)
                finish()
                return@observe
            } else
                MessageDialog.Builder(activity)
                    .setMessage(t.msg)
                    .setCancel("忘记密码")
                    .setConfirm("重试")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog?) {
                            inputPaymentDialog?.clearPassword()
                        }

                        override fun onCancel(dialog: BaseDialog?) {
                            //忘记密码
                            inputPaymentDialog?.clearPassword()
                            ActivityUtils.startActivity(ForgetPaymentPswActivity::class.java)
                        }
                    })
                    .show()

        }

        //是否存在支付密码
        val checkPswIsExitLiveData: LiveData<Boolean> =
            viewModel.checkPswIsExitLiveData
        // With no payment code set, a set-password dialog is shown that can't be dismissed by
        // cancelling.
        checkPswIsExitLiveData.observe(this) { isExit: Boolean ->
            if (isExit) {
                showInputDialog()
            } else {
                showSettingPswDialog()
            }
        }
    }

    /**
     * 红包金额ui
     * @param type
     * @param isCorrect
     */
    private fun setRedPacketUi(type: String, isCorrect: Boolean) {
        // The flag is stored whatever the type, but colours change only for "RedPacketAmount".
        this.isCorrect = isCorrect
        if (type == "RedPacketAmount") {
            binding.tvRedPacketAmount.setTextColor(if (isCorrect) Color.parseColor("#000000") else Color.parseColor(
                "#F72143"
            ))
            binding.etRedPacketMoney.setTextColor(if (isCorrect) Color.parseColor("#000000") else Color.parseColor(
                "#F72143"
            ))
        }

    }

    /**
     * 设置支付密码dialog
     */
    private fun showSettingPswDialog() {
        val dialog = SetPaymentCodeV2Dialog(this)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * 输入密码dialog
     */
    private fun showInputDialog() {
        // A new dialog replaces the old reference on each send attempt, and it receives the amount
        // text as typed.
        inputPaymentDialog =
            InputPaymentCodeDialog(this, binding.etRedPacketMoney.text.toString())
        inputPaymentDialog?.setCancelable(false)
        inputPaymentDialog?.setListener(
            object : InputPaymentCodeDialog.OnCompleteListener {
                override fun onComplete(password: String) {
                    redPacketSendEntity.password = password
                    // The recipient count is fixed at "1", and the amount is read again from the
                    // field at completion rather than taken from the validated number.
                    redPacketSendEntity.number = "1"
                    redPacketSendEntity.amount = binding.etRedPacketMoney.text.toString()
                    redPacketSendEntity.title = binding.etRedPacketGreeting.text.toString()
                    viewModel.sendRedPacket(activity, redPacketSendEntity)
                }
            })


        inputPaymentDialog?.show()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if (v.id == R.id.tvSendRedPacket) {
            // Empty input is caught here because the text watcher treats it as 0.0 and marks it
            // correct.
            if (binding.etRedPacketMoney.text.toString().isEmpty()) {
                binding.tvErrorTip.visibility = View.VISIBLE
                binding.tvErrorTip.text = "请输入红包金额"
                setRedPacketUi("RedPacketAmount", false)
                return
            } else if (isCorrect)
                viewModel.checkPaymentCodeIsExit(activity)
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
