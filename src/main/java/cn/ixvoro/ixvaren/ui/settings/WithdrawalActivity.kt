/*
 * Shows a withdrawal screen that shows or hides its form depending on whether the profile has an
 * ID number, loads the account balances and submits a cash-out request. initView switches between
 * the real-name prompt and the withdrawal panel each time idNumLiveData emits. initData asks
 * playViewModel for the account and balance and wires the title bar, buttons and amount field. The
 * myAccount observer fills mBalance and transitBalance, which the click check and the text watcher
 * both read, so they stay 0.0 until the first emission.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.databinding.ActivityWithDrawalBinding
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.RealNameJumpActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.example.playlive.ui.PlayViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import java.math.BigDecimal

class WithdrawalActivity : MyActivity<ActivityWithDrawalBinding>() {
    /**
     * Holds the account balance divided by 10; only the myAccount observer sets it.
     */
    private var mBalance = 0.0
    private var transitBalance = 0.0
    private val playViewModel by viewModels<PlayViewModel>()

    override fun initBind() {
        binding = ActivityWithDrawalBinding.inflate(inflater)
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun initView() {
        // Default state before idNumLiveData emits: real-name prompt shown, withdrawal panel
        // hidden.
        binding.llNoRealmName.visibility = View.VISIBLE
        binding.llBgWithdrawal.visibility = View.GONE
        mProfileViewModel.idNumLiveData.observe(
            this,
            { id_num ->
                if (id_num.isNullOrEmpty()) {
                    binding.llBgWithdrawal.visibility = View.GONE
                    binding.llNoRealmName.visibility = View.VISIBLE
                    // An empty right title hides the record entry, though a right click still
                    // opens RecordWithdrawalActivity.
                    binding.barCashOut.rightTitle = ""
                    binding.tvConversion.visibility = View.GONE
                } else {
                    binding.llBgWithdrawal.visibility = View.VISIBLE
                    binding.llNoRealmName.visibility = View.GONE
                    binding.barCashOut.rightTitle = "提现记录"
                    binding.tvConversion.visibility = View.VISIBLE
                }
            })
    }

    override fun initData() {
        super.initData()
        playViewModel.myAccount()
        playViewModel.getBalance()
        binding.barCashOut.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar) {
                RecordWithdrawalActivity.forward(this@WithdrawalActivity)
            }
        })

        binding.tvGoRleamName.setOnClickListener {
            RealNameJumpActivityUtils.jumpToRealName(activity)
        }
        binding.btCashout.setOnClickListener {
            // Upper limit for a request, e.g. mBalance 123.4 plus transitBalance 5.0 allows up to
            // 128.4.
            val d = mBalance + transitBalance
            // Empty text or exactly "0" shows a toast and sends nothing; "00" passes this test.
            if (binding.etBalance.text.isNullOrEmpty() || binding.etBalance.text.toString() == "0") {
                ToastUtils.showShort("请输入提现金额。")
            } else if (binding.etBalance.text.toString().toDouble() > d) {
                // Over the limit shows the warning and returns without calling cashOut.
                binding.tvGreaterThan.visibility = View.VISIBLE
                return@setOnClickListener
            } else {
                binding.tvGreaterThan.visibility = View.INVISIBLE
                playViewModel.cashOut(binding.etBalance.text.toString())
            }
        }
        // The number input type restricts the keyboard to digits, so the text parses as a whole
        // number.
        binding.etBalance.inputType = InputType.TYPE_CLASS_NUMBER
        binding.etBalance.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val balanceAmount: String = binding.etBalance.text.toString()
                if (balanceAmount.isEmpty()) {
                    return
                }
                // Clamps to the integer part of mBalance alone: with 123.4, typing 200 resets the
                // text to "123", and the repeated callback from setText stops because 123 is not
                // above 123.4.
                if (balanceAmount.toDouble() > mBalance) {
                    binding.etBalance.setText(mBalance.toInt().toString())
                    binding.etBalance.setSelection(binding.etBalance.text.length)
                    ToastUtils.showShort("输入金额超过可用余额")
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        playViewModel.myAccount.observe(this) {
            // Example: balance 1234 gives mBalance 123.4; transit_balance 5 gives transitBalance
            // 5.0.
            mBalance = it.balance / 10.0
            transitBalance = it.transit_balance.toDouble()
            binding.tvCanOut.text = "¥" + mBalance
            binding.tvCantOut.text = "¥" + transitBalance
            // Adds the raw balance to transit times 10, e.g. 1234 + 50 = 1284.
            binding.tvNumBalance.text = (it.balance + it.transit_balance * 10.0).toInt().toString()
            binding.tvConversion.text =
                "=¥" + BigDecimal((mBalance + transitBalance).toString()).setScale(
                    2,
                    BigDecimal.ROUND_DOWN
                ).toDouble()
        }
    }


    /**
     * Created lazily on first access, so its use in initView works although it is declared below.
     */
    private val mProfileViewModel by viewModels<ProfileViewModel>()

    companion object {
        fun forward(activity: Context) {
            activity.startActivity(Intent(activity, WithdrawalActivity::class.java))
        }
    }
}
