/*
 * Lets a user send a group red packet of one of three kinds chosen from a bottom menu: a total
 * split over a count, a per-packet amount repeated over a count, or one amount for a single picked
 * member. Two text watchers recheck count and amount on each edit, colour rows red and show a tip.
 * A send tap reruns every check, asks whether a payment password exists, and shows a setup dialog
 * or a password dialog. Finishing the password dialog fills redPacketSendEntity and sends it.
 * Balance and member count come from the view model, and the send result either closes the screen
 * or offers a retry.
 */
package cn.ixvoro.ixvaren.ui.redPacket.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRedPacketSendBinding
import cn.ixvoro.ixvaren.rpc.dto.RedPacketSendEntity
import cn.ixvoro.ixvaren.ui.profile.qianbao.PaiBiMingXiActivity
import cn.ixvoro.ixvaren.ui.redPacket.dialog.InputPaymentCodeDialog
import cn.ixvoro.ixvaren.ui.redPacket.viewmodel.RedPacketViewModel
import cn.ixvoro.ixvaren.ui.settings.paymentCode.ForgetPaymentPswActivity
import cn.brimetec.chat.kit.third.utils.UIUtils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.example.playlive.dialog.SetPaymentCodeV2Dialog
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

import java.util.ArrayList

import org.json.JSONObject

class RedPacketSendGroupActivity : MyActivity<ActivityRedPacketSendBinding>() {

    /**
     * Member count from the balance response. It stays 0 until that response arrives, so until
     * then any count of 1 or more is rejected as larger than the group.
     */
    private var groupMembers: Int = 0
    /**
     * Selected kind, equal to the menu position picked in showRedPacketTypeDialog: 0 is the
     * total-split kind, 1 the per-packet kind and 2 the single-recipient kind. It starts at 0, so
     * the type 0 rules apply until the user chooses.
     */
    private var redPacketType: Int = 0
    private val viewModel by viewModels<RedPacketViewModel>()
    private var inputPaymentDialog: InputPaymentCodeDialog? = null
    private var redPacketSendEntity: RedPacketSendEntity = RedPacketSendEntity();
    private var totalMoney: String = "0.00";
    private var maxAmount: Double = 20000.0;//最大限额
    /**
     * Conversation target from the launching intent. It is also passed to the member picker under
     * the groupId key.
     */
    private var groupId: String? = ""
    /**
     * Member picked for a type 2 packet. It is copied into the entity only when the type is 2.
     */
    private var toSendUserId: String? = ""

    // 注册结果回调
    private val userSelectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Runs only when the member picker returns RESULT_OK. A cancelled picker leaves the
            // previous choice and name in place.
            val data: Intent? = result.data
            val userAvatar = data?.getStringExtra("userAvatar")
            val userName = data?.getStringExtra("userName")
            toSendUserId = data?.getStringExtra("userId")
            // Shows the picked avatar cropped with a 5 dp corner radius. The default avatar image
            // is shown while loading and when loading fails.
            Glide.with(activity).load(userAvatar).apply(RequestOptions().centerCrop().placeholder(R.mipmap.tou_xiang_err).error(R.mipmap.tou_xiang_err).transform(
                CenterCrop(),RoundedCorners(UIUtils.dip2Px(activity,5)))).into(getBinding().ivHeader)
            getBinding().tvUserName.text = userName
            // Hides the choose-a-recipient tip that onNoDoubleClick shows while the name is empty,
            // and turns that row back to black.
            getBinding().tvErrorTip.visibility = View.GONE
            setRedPacketUi("RedPacketToUser", true)
        }
    }

    override fun initBind() {
        // Inflates the view binding that every getBinding() call below reads.
        setBinding(ActivityRedPacketSendBinding.inflate((layoutInflater)))
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        val intent = intent
        val conversationType = intent.getStringExtra("conversation_type")
        groupId = intent.getStringExtra("conversation_target")
        // The extras are written by forward in the companion object under the same keys. These
        // conversation fields go with both the balance request and the packet itself.
        redPacketSendEntity.conversation_type = conversationType
        redPacketSendEntity.conversation_target = groupId
        // Records the default type 0. showRedPacketTypeDialog updates it on each selection.
        redPacketSendEntity.type = redPacketType

        //设置金额专属字体
        val tf = Typeface.createFromAsset(activity.assets, "fonts/D-DIN-PRO-700-Bold.otf") // 这里加载外置字体的路径,assets下级目录fonts为文件夹名称
        getBinding().tvAmount.setTypeface(tf)


        //红包个数
        getBinding().etRedPacketNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Rechecks the count on every edit and also compares it with the amount field, so both
            // rows get the right colour whichever field changed last.
            override fun afterTextChanged(s: Editable?) {
                // An empty field counts as 0, which passes every check here.
                val number = if (s.isNullOrEmpty()) 0 else s.toString().toInt()
                var amout =0.0
                var isAmout = false
                // isAmout records whether the amount field has text, so the count-versus-amount
                // rule is skipped until an amount is typed. Amount text that cannot be parsed
                // counts as 0.0.
                if (!getBinding().etRedPacketTotalMoney.text.isNullOrEmpty()){
                    amout=getBinding().etRedPacketTotalMoney.text.toString().toDoubleOrNull() ?: 0.0
                    isAmout = true
                }

                // Example: in a group of 8, typing 9 shows the group-size tip and returns before
                // any other rule runs.
                if (number > groupMembers) {
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "红包个数不得超过群聊总人数"
                    setRedPacketUi("RedPacketNum", false)
                    return
                } else {
                    // For type 0 each packet must get at least one whole unit. An amount of 10.9
                    // with a count of 11 fails, and with a count of 10 it passes.
                    if (redPacketType == 0 && number > amout && isAmout) {
                        getBinding().tvErrorTip.visibility = View.VISIBLE
                        getBinding().tvErrorTip.text = "总派币数需大于等于红包个数"
                        setRedPacketUi("RedPacketNum", false)
                        setRedPacketUi("RedPacketAmount", false)

                        return
                    } else {
                        getBinding().tvErrorTip.visibility = View.GONE
                        setRedPacketUi("RedPacketNum", true)
                        setRedPacketUi("RedPacketAmount", true)

                        // For type 1 the summary is the per-packet amount times the count,
                        // truncated: 2.5 times 3 shows 7. For types 0 and 2 the amount watcher
                        // sets the summary.
                        if (redPacketType == 1) {
                            getBinding().tvAmount.text = (amout * number).toInt().toString()
                            return
                        }
                    }
                }

            }
        })

        //红包金额
        getBinding().etRedPacketTotalMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Rechecks the amount by type. Each branch reports only the first rule that fails and
            // returns, and a branch that passes recomputes the summary in tvAmount.
            override fun afterTextChanged(s: Editable?) {
                // Empty text or text that cannot be parsed counts as 0.0.
                val amout = if (s.isNullOrEmpty()) 0.0 else s.toString().toDoubleOrNull() ?: 0.0
                var number = 0
                var isNumber = false

                // isNumber marks whether a count has been typed. It decides which type 1 rules
                // apply and turns on the count comparison for type 0.
                if(!getBinding().etRedPacketNum.text.isNullOrEmpty()){
                    number=getBinding().etRedPacketNum.text.toString().toInt()
                    isNumber=true
                }

                // Type 0: the typed amount is the total, checked first against the balance and
                // then against maxAmount.
                if(redPacketType==0){
                    if (amout > totalMoney.toDouble()) {
                        getBinding().tvErrorTip.visibility = View.VISIBLE
                        getBinding().tvErrorTip.text = "总派币数不得大于可用派币数"
                        setRedPacketUi("RedPacketAmount", false)
                        return
                    } else if (amout> maxAmount){
                        getBinding().tvErrorTip.visibility = View.VISIBLE
                        getBinding().tvErrorTip.text = "红包金额不能超过20000个派币"
                        setRedPacketUi("RedPacketAmount", false)
                        return
                    } else {

                        // The summary drops the fraction, and the whole part must give one unit
                        // per packet: 10.9 with a count of 11 fails because 10 is less than 11.
                        val totalAmountShow = amout.toInt()
                        if (totalAmountShow < number && isNumber) {
                            getBinding().tvErrorTip.visibility = View.VISIBLE
                            getBinding().tvErrorTip.text = "总派币数需大于等于红包个数"
                            setRedPacketUi("RedPacketNum", false)
                            setRedPacketUi("RedPacketAmount", false)
                        } else {
                            getBinding().tvErrorTip.visibility = View.GONE
                            getBinding().tvAmount.text = totalAmountShow.toString()
                            setRedPacketUi("RedPacketNum", true)
                            setRedPacketUi("RedPacketAmount", true)
                        }

                        return
                    }
                }else if(redPacketType==1){
                    // Type 1 without a count compares the single amount with the balance and the
                    // limit. With a count it compares the product with the balance: 30 times 4 is
                    // 120, which fails against a balance of 100.
                    if (!isNumber && amout > totalMoney.toDouble()) {
                        getBinding().tvErrorTip.visibility = View.VISIBLE
                        getBinding().tvErrorTip.text = "单个红包派币数不得大于可用派币数"
                        setRedPacketUi("RedPacketAmount", false)
                        return
                    }else if (!isNumber && amout> maxAmount){
                        getBinding().tvErrorTip.visibility = View.VISIBLE
                        getBinding().tvErrorTip.text = "红包金额不能超过20000个派币"
                        setRedPacketUi("RedPacketAmount", false)
                        return
                    }else if (isNumber && amout * number > totalMoney.toDouble()) {
                        getBinding().tvErrorTip.visibility = View.VISIBLE
                        getBinding().tvErrorTip.text = "总派币数不得大于可用派币数"
                        setRedPacketUi("RedPacketAmount", false)
                        return
                    }else if (isNumber && amout> maxAmount){
                        getBinding().tvErrorTip.visibility = View.VISIBLE
                        getBinding().tvErrorTip.text = "红包金额不能超过20000个派币"
                        setRedPacketUi("RedPacketAmount", false)
                        return
                    }else {
                        getBinding().tvErrorTip.visibility = View.GONE
                        // With no count typed, number is 0, so the summary shows 0 until a count
                        // is entered.
                        getBinding().tvAmount.text = (amout*number).toInt().toString()
                        setRedPacketUi("RedPacketNum", true)
                        setRedPacketUi("RedPacketAmount", true)

                        return
                    }
                }else if(redPacketType==2){
                    // Type 2 sends the typed amount as it is, so the amount is compared directly
                    // and shown truncated.
                    if (  amout > totalMoney.toDouble()) {
                        getBinding().tvErrorTip.visibility = View.VISIBLE
                        getBinding().tvErrorTip.text = "派币数不得大于可用派币数"
                        setRedPacketUi("RedPacketAmount", false)
                        return
                    } else if (amout> maxAmount){
                        getBinding().tvErrorTip.visibility = View.VISIBLE
                        getBinding().tvErrorTip.text = "红包金额不能超过20000个派币"
                        setRedPacketUi("RedPacketAmount", false)
                        return
                    } else {
                        getBinding().tvErrorTip.visibility = View.GONE
                        getBinding().tvAmount.text = amout.toInt().toString()
                        setRedPacketUi("RedPacketNum", true)
                        setRedPacketUi("RedPacketAmount", true)

                        return
                    }
                }


            }
        })

        // Clicks on both views are handled by id in onNoDoubleClick.
        setOnClickListener(getBinding().tvSendRedPacket, getBinding().linRedPacketToUser)

        //弹出选择红包类型弹窗
        getBinding().tvRedPacketType.setOnClickListener {
            showRedPacketTypeDialog()
        }
    }

    override fun initData() {
        super.initData()
        getTitleBar()?.setOnTitleBarListener(object : OnTitleBarListener{
            // The left title button closes the screen. The right one opens PaiBiMingXiActivity
            // through its forward helper.
            override fun onLeftClick(titleBar: TitleBar?) {
                super.onLeftClick(titleBar)
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                super.onRightClick(titleBar)
                PaiBiMingXiActivity.forward(activity,5)
            }
        })
        // Uses the conversation fields that initView stored in redPacketSendEntity, so initView
        // must have run first.
        viewModel.getBalanceMembers(
            this,
            redPacketSendEntity.conversation_type,
            redPacketSendEntity.conversation_target
        )
        viewModel.balanceMembersLiveData.observe(this) {
            // The payload is parsed again as JSON from its string form, and a missing
            // people_number gives 0 through optInt.
            val json = JSONObject(it.toString())
            groupMembers = json.optInt("people_number")
            getBinding().tvGroupNum.text = String.format("本群共%s人", groupMembers)
            totalMoney = json.optString("balance")
            // The balance is kept as the raw string for later checks but is shown without its
            // fraction: 12.80 shows as 12.
            getBinding().tvTotalMoney.text = String.format("当前共%s派币可用", totalMoney.toDouble().toInt())
        }

        // A successful send shows the server message and closes the screen. On failure, retry
        // clears the password typed into inputPaymentDialog, and forgot-password clears it too and
        // opens the reset screen.
        viewModel.redPacketResultLiveData.observe(this) { entity ->
            if (entity.status) {
                ToastUtils.showShort(entity.msg)
                finish()
            } else {
                MessageDialog.Builder(getActivity())
                    .setMessage(entity.msg)
                    .setCancel("忘记密码")
                    .setConfirm("重试")
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog) {
                            inputPaymentDialog?.clearPassword()
                        }

                        override fun onCancel(dialog: BaseDialog) {
                            inputPaymentDialog?.clearPassword()
                            ActivityUtils.startActivity(ForgetPaymentPswActivity::class.java)
                        }
                    }).show()

            }
        }
        // This is the answer to checkPaymentCodeIsExit from the send button. True opens password
        // entry and false opens the setup dialog.
        viewModel.checkPswIsExitLiveData.observe(this) {
            if (it) {
                showInputDialog()
            } else {
                showSettingPswDialog()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setRedPacketUi(type: String, isCorrect: Boolean) {
        if (type == "RedPacketNum") {
            getBinding().tvRedPacketNum.setTextColor(if (isCorrect) Color.parseColor("#000000") else Color.parseColor("#F72143"))
            getBinding().tvNum.setTextColor(if (isCorrect) Color.parseColor("#000000") else Color.parseColor("#F72143"))
            getBinding().etRedPacketNum.setTextColor(if (isCorrect) Color.parseColor("#000000") else Color.parseColor("#F72143"))
        }
        if (type == "RedPacketAmount") {
            getBinding().tvRedPacketTotalAmount.setTextColor(if (isCorrect) Color.parseColor("#000000") else Color.parseColor("#F72143"))
            getBinding().etRedPacketTotalMoney.setTextColor(if (isCorrect) Color.parseColor("#000000") else Color.parseColor("#F72143"))
        }
        if(type=="RedPacketToUser"){
            getBinding().tvRedPacketSendUser.setTextColor(if (isCorrect) Color.parseColor("#000000") else Color.parseColor("#F72143"))
            getBinding().ivArrowRight.setImageResource(if (isCorrect) R.mipmap.ic_match_arrow_right_black else R.mipmap.ic_match_arrow_right_red)
        }
    }

    //弹出设置支付密码弹窗
    private fun showSettingPswDialog() {
        // The dialog cannot be cancelled by the user. Nothing on this path sends the packet, so
        // after setup the send button must be tapped again.
        val setPaymentCodeDialog = SetPaymentCodeV2Dialog(this as AppCompatActivity)
        setPaymentCodeDialog.setCancelable(false)
        setPaymentCodeDialog.show()
    }

    //弹出输入支付密码弹窗
    private fun showInputDialog() {
        // The dialog gets the current summary text. For type 1 that text is the product, while the
        // amount sent below is the single-packet field text.
        inputPaymentDialog = InputPaymentCodeDialog(this, getBinding().tvAmount.text.toString())
        inputPaymentDialog?.setCancelable(false)
        inputPaymentDialog?.setListener(object : InputPaymentCodeDialog.OnCompleteListener {
            override fun onComplete(password: String) {
                // Fields are read when the password is finished, not at the send tap, so the
                // entity holds whatever the inputs contain at that moment.
                redPacketSendEntity.password = password
                redPacketSendEntity.number = getBinding().etRedPacketNum.text.toString()
                redPacketSendEntity.amount = getBinding().etRedPacketTotalMoney.text.toString()
                // Only type 2 sets a target. For other types the entity keeps whatever target it
                // already held.
                if(redPacketType==2){
                    redPacketSendEntity.target=toSendUserId
                }
                redPacketSendEntity.title = getBinding().etRedPacketGreeting.text.toString()
                viewModel.sendRedPacket(this@RedPacketSendGroupActivity, redPacketSendEntity)
            }
        })
        inputPaymentDialog?.show()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.linRedPacketToUser -> {
                // Opens the member picker for this group. Its result comes back through
                // userSelectLauncher.
                val intent = Intent(activity, RedPacketSendToUserActivity::class.java)
                intent.putExtra("groupId", groupId)
                userSelectLauncher.launch(intent)
            }
            R.id.tvSendRedPacket -> {
                // Checks run in a fixed order and stop at the first failure: recipient for type 2,
                // a typed count for types 0 and 1, an amount that parses, the count within the
                // group, then the balance and limit for each type. They repeat the watchers' rules
                // because a field may never have been edited.
                if(redPacketType==2&&getBinding().tvUserName.text.toString().isEmpty()){
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "请选择发给谁"
                    setRedPacketUi("RedPacketToUser", false)
                    return
                }
                if ((redPacketType==0||redPacketType==1)&&getBinding().etRedPacketNum.text.toString().isEmpty()) {
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "请输入红包个数"
                    setRedPacketUi("RedPacketNum", false)
                    return
                }
                // Blank or non-numeric amount text gives null here and is reported as missing.
                if (getBinding().etRedPacketTotalMoney.text.toString().toDoubleOrNull() == null) {
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "请输入红包金额"
                    setRedPacketUi("RedPacketAmount", false)
                    return
                }
                if ((redPacketType==0||redPacketType==1)&&getBinding().etRedPacketNum.text.toString().toInt() > groupMembers) {
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "红包个数不得超过群聊总人数"
                    setRedPacketUi("RedPacketNum", false)
                    return
                }
                if (redPacketType == 0 && getBinding().etRedPacketTotalMoney.text.toString().toDouble() > totalMoney.toDouble()) {
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "总派币数不得大于可用派币数"
                    setRedPacketUi("RedPacketAmount", false)
                    return
                } else if (redPacketType == 0 && getBinding().etRedPacketTotalMoney.text.toString().toDouble() > maxAmount){
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "红包金额不能超过20000个派币"
                    setRedPacketUi("RedPacketAmount", false)
                    return
                }else if (redPacketType == 1 && getBinding().etRedPacketTotalMoney.text.toString().toDouble() * getBinding().etRedPacketNum.text.toString().toInt() > totalMoney.toDouble()) {
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "总派币数不得大于可用派币数"
                    setRedPacketUi("RedPacketAmount", false)
                    return
                }else if (redPacketType == 1 && getBinding().etRedPacketTotalMoney.text.toString().toDouble() > maxAmount){
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "红包金额不能超过20000个派币"
                    setRedPacketUi("RedPacketAmount", false)
                    return
                }else if (redPacketType == 2 && getBinding().etRedPacketTotalMoney.text.toString().toDouble() > totalMoney.toDouble()) {
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "派币数不得大于可用派币数"
                    setRedPacketUi("RedPacketAmount", false)
                    return
                }else if (redPacketType == 2 && getBinding().etRedPacketTotalMoney.text.toString().toDouble() > maxAmount){
                    getBinding().tvErrorTip.visibility = View.VISIBLE
                    getBinding().tvErrorTip.text = "红包金额不能超过20000个派币"
                    setRedPacketUi("RedPacketAmount", false)
                    return
                }

                // Passing every check only asks whether a payment password exists. The answer
                // arrives through checkPswIsExitLiveData, which initData observes.
                viewModel.checkPaymentCodeIsExit(this)
            }
        }
    }

    //弹出选择红包类型弹窗
    @SuppressLint("SetTextI18n")
    private fun showRedPacketTypeDialog() {
        // The order of these entries sets positions 0, 1 and 2, which become the type values.
        val data: MutableList<String> = ArrayList()
        data.add("拼手气红包")
        data.add("普通红包")
        data.add("专属红包")
        MenuDialog.Builder(getActivity())
            .setGravity(Gravity.BOTTOM)
            .setList(data)
            .setListener(object : MenuDialog.OnListener<String> {
                override fun onSelected(dialog: BaseDialog, position: Int, data: String) {
                    // The menu position becomes the type directly, so the list order must match
                    // the 0, 1 and 2 rules used in the watchers and in onNoDoubleClick.
                    redPacketType = position
                    redPacketSendEntity.type = redPacketType
                    getBinding().tvRedPacketType.text = data
                    showRedPacketTypeUI(position)
                }

                override fun onCancel(dialog: BaseDialog) {
                }
            })
            .show()
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    /**
     * Shows the rows each type needs and clears inputs, so values from the previous type are not
     * checked under the new rules. Clearing a field that has text fires its watcher, and the
     * summary is then set to 0.
     */
    private fun showRedPacketTypeUI(position: Int) {
        when (position) {
            0 -> {//拼手气红包
                getBinding().linRedPacketNum.isVisible = true
                getBinding().linRedPacketTotalAmount.isVisible = true
                getBinding().ivAmountLogo.isVisible = true
                getBinding().tvRedPacketTotalAmount.text = "总派币"
                getBinding().tvGroupNum.isVisible = true
                getBinding().tvTotalMoney.isVisible = true
                getBinding().linRedPacketToUser.isVisible = false
                getBinding().etRedPacketNum.text?.clear()
                getBinding().etRedPacketTotalMoney.text?.clear()
                getBinding().tvAmount.text = "0"
            }

            1 -> {//普通红包
                getBinding().linRedPacketNum.isVisible = true
                getBinding().linRedPacketTotalAmount.isVisible = true
                getBinding().ivAmountLogo.isVisible = false
                getBinding().tvRedPacketTotalAmount.text = "单个红包派币"
                getBinding().tvGroupNum.isVisible = true
                getBinding().tvTotalMoney.isVisible = true
                getBinding().linRedPacketToUser.isVisible = false
                getBinding().etRedPacketNum.text?.clear()
                getBinding().etRedPacketTotalMoney.text?.clear()
                getBinding().tvAmount.text = "0"
            }

            2 -> {//专属红包
                // Type 2 hides the count row and the group size and shows the recipient row. The
                // count field is not cleared here.
                getBinding().linRedPacketNum.isVisible = false
                getBinding().linRedPacketTotalAmount.isVisible = true
                getBinding().ivAmountLogo.isVisible = false
                getBinding().tvRedPacketTotalAmount.text = "派币"
                getBinding().tvGroupNum.isVisible = false
                getBinding().tvTotalMoney.isVisible = true
                getBinding().linRedPacketToUser.isVisible = true
                getBinding().etRedPacketTotalMoney.text?.clear()
                getBinding().tvAmount.text = "0"
            }
        }
    }

    companion object {
        /**
         * Starts this screen with the extras that initView reads. Nothing starts when activity is
         * null.
         */
        fun forward(activity: Activity?, conversationType: String?, conversationTarget: String?) {
            val intent = Intent(activity, RedPacketSendGroupActivity::class.java)
            intent.putExtra("conversation_type", conversationType)
            intent.putExtra("conversation_target", conversationTarget)
            activity?.startActivity(intent)
        }
    }
}
