/*
 * Runs a withdrawal screen. It shows the wallet's cash and coin balances, limits the typed amount
 * to the loaded cash balance, and on cash-out fetches the last withdrawal details. It then opens a
 * dialog to confirm them and posts the request with the typed amount. Wallet data arrives through
 * PlayViewModel observers, which also refresh mBalance, the only limit the input watcher checks.
 * WeChat info from BindWxViewModel is kept in nickName and openId.
 */
package cn.ixvoro.ixvaren.ui.profile.qianbao

import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityTiXianBinding
import cn.ixvoro.ixvaren.dialog.match.JumpWxDialog
import cn.ixvoro.ixvaren.dialog.match.WithdrawalDialog
import cn.ixvoro.ixvaren.ui.login.WXLoginHelper
import cn.ixvoro.ixvaren.ui.profile.SettingPageActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.BindWxViewModel
import cn.ixvoro.ixvaren.ui.settings.RecordWithdrawalActivity
import cn.brimetec.chat.kit.api.AlipayOutDataApi
import cn.brimetec.chat.kit.entity.AlipayOutEntity
import com.baidu.idl.face.example.utils.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.example.playlive.ui.PlayViewModel
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.lormetix.lutils.res.getResource

class TiXianActivity : MyActivity<ActivityTiXianBinding>() {

    override fun initBind() {
        binding = ActivityTiXianBinding.inflate(inflater)
    }

    /**
     * Loaded once, when the activity object is built, so it is ready before initView applies it to
     * both balance labels.
     */
    private var runDataTypeface: Typeface =
        Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")

    override fun initView() {
        wxLoginHelper.init()
        binding.paiBiText.typeface = runDataTypeface
        binding.xianJinText.typeface = runDataTypeface
        setOnClickListener(binding.btCashout)
    }

    override fun onResume() {
        super.onResume()
        wxBindViewModel.getChaXun(this)
    }

    /**
     * Activity-scoped view models, created lazily on first access and kept across configuration
     * changes.
     */
    private val wxLoginHelper by viewModels<WXLoginHelper>()
    private val playViewModel by viewModels<PlayViewModel>()
    private val wxBindViewModel by viewModels<BindWxViewModel>()
    override fun initData() {
        super.initData()
        playViewModel.getMyWallet()
        val owner = this
        // The same lookup runs again in every onResume, so the first start queries twice. Results
        // only update nickName and openId through the observer below.
        wxBindViewModel.getChaXun(owner)
        wxBindViewModel.weiXinInfo.observe(owner){
            nickName = it.nickname
            openId = it.open_id
        }

        binding.barCashOut.setOnTitleBarListener(object :OnTitleBarListener{
            override fun onLeftClick(titleBar: TitleBar?) {
                finish()
            }

            override fun onRightClick(titleBar: TitleBar?) {
                RecordWithdrawalActivity.forward(this@TiXianActivity)
            }

        })
        binding.etBalance.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                 //值改变之前
            }

            // Calling setText here fires this watcher again. The second pass stops because the new
            // text no longer starts with "." and equals mBalance rather than exceeding it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    val str = binding.etBalance.getText().toString()
                    // ".5" becomes "0.5" with the cursor moved to the end.
                    if (str.startsWith(".")) {
                        val s = "0$str"
                        binding.etBalance.setText(s)
                        binding.etBalance.setSelection(binding.etBalance.getText().length)
                    }
                    else if (str.isNotBlank() && str.toDouble() > mBalance) {
                        binding.etBalance.setText(mBalance.toString())
                        binding.etBalance.setSelection(binding.etBalance.getText().length)
                        ToastUtils.showCustomToast(this@TiXianActivity,"输入金额超过可用余额")
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        playViewModel.isMyWallet.observe(owner) {
            it?.let {
                try {
                     // A null balance makes !! throw; the catch keeps the previous mBalance, but
                     // both labels below still update.
                     mBalance = it.balance?.toDouble()!!
                }catch (e:Exception){
                    e.printStackTrace()
                }

                binding.xianJinText.text = it.balance
                binding.paiBiText.text = it.pai_balance
            }
        }
    }

    private var openId:String? = null
    private var nickName:String? = null
    /**
     * Upper bound for the typed amount, set only from the wallet observer.
     */
    private var mBalance = 0.0
    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        if(v.id == R.id.bt_cashout){
            cashOutAlipay()
        }
    }


    private fun cashOutAlipay() {
        // Only empty text and the exact strings "0", "0.0" and "0.00" are rejected; other forms of
        // zero such as "00" or "0.000" go on to the request.
        if (binding.etBalance.text.isNullOrEmpty() || binding.etBalance.text.toString() == "0" || binding.etBalance.text.toString() == "0.0" || binding.etBalance.text.toString() == "0.00") ToastUtils.showCustomToast(this,"请输入提现金额。") else getAlipayInfo()
    }


    /**
     * First step of cash-out. A response with null data does nothing, and only a non-null entity
     * opens the confirmation dialog.
     */
    private fun getAlipayInfo() {
        EasyHttp.get(this)
            .api("api/sportlive/user/get_last_cash_info")
            .request(object : OnHttpListener<AppResponse<AlipayOutEntity>> {
                override fun onHttpSuccess(result: AppResponse<AlipayOutEntity>?) {
                    val entity = result?.data
                    entity?.let {
                        showAlipayDialog(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showCustomToast(this@TiXianActivity,"获取提现信息失败，请稍后重试")
                }

            })
    }

    private fun submitCashOut(entity: AlipayOutEntity) {
        // The amount is read when the request is sent, not when the dialog opened, so it matches
        // the field at confirm time.
        entity.total = binding.etBalance.text.toString()
        EasyHttp.post(this)
            .api(AlipayOutDataApi().setData(entity))
            .request(object : OnHttpListener<AppResponse<AlipayOutEntity>> {
                override fun onHttpSuccess(result: AppResponse<AlipayOutEntity>?) {
                    ToastUtils.showCustomToast(this@TiXianActivity,"申请已提交，人工审核后到账")
                    // Reloads the wallet so the labels and mBalance show the balance after the
                    // request, then clears the input.
                    playViewModel.getMyWallet()
                    binding.etBalance.setText("")
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showCustomToast(this@TiXianActivity,"提现申请提交失败，请稍后重试")
                }

            })
    }

    private fun showAlipayDialog(entity: AlipayOutEntity) {
        // The fetched entity is only handed to the dialog. Confirming sends a new AlipayOutEntity,
        // so fields other than the four set below and total keep the constructor's values.
        WithdrawalDialog(this).setData(entity)
            .setListener(object : WithdrawalDialog.OnSelectListener {
                override fun onConfirmClicked(
                    dialog: WithdrawalDialog?,
                    realName: String,
                    alipayAccount: String,
                    phoneNumber: String,
                    idCardNumber: String
                ) {
                    val entity = AlipayOutEntity()
                    entity.apply {
                        alipay_account = alipayAccount
                        real_name = realName
                        mobile = phoneNumber
                        id_num = idCardNumber
                    }
                    submitCashOut(entity)
                }

                override fun onCancelClicked(dialog: WithdrawalDialog?) {

                }

            }).show()
    }

    private var dialog:JumpWxDialog?=null
    /**
     * Builds one JumpWxDialog on first use and reconfigures that same instance on every call.
     * Submitting opens SettingPageActivity with 0 and dismisses it.
     */
    private fun diaLog() {
        if (dialog == null) dialog = JumpWxDialog(this)
        dialog?.setData()?.setGravity(Gravity.CENTER)?.setListener(object :JumpWxDialog.OnSelectListener{
            override fun onSubmitClicked(dialog: JumpWxDialog?) {
                SettingPageActivity.forward(this@TiXianActivity,0)
                dialog?.dismiss()
            }

        } )?.setCancelable(true)?.show()
    }
    /**
     * Confirm sends the typed amount through playViewModel.cashOut rather than the
     * AlipayOutDataApi path. Cancel opens SettingPageActivity with 0, and the dialog cannot be
     * dismissed any other way.
     */
    private fun tixianDialog(contentString :String ){
        MessageDialog.Builder(this).setMessage(contentString).setCancel("不，更换账号").setCancelable(false).setConfirm("确定").setListener(object : MessageDialog.OnListener {
            override fun onConfirm(dialog: BaseDialog?) {
                playViewModel.cashOut(binding.etBalance.text.toString())
                dialog?.dismiss()
            }

            override fun onCancel(dialog: BaseDialog?) {
                super.onCancel(dialog)
                SettingPageActivity.forward(this@TiXianActivity,0)
                dialog?.dismiss()
            }
        }).show()
    }

    /**
     * Returning false opts this screen out of the base class's status bar handling.
     */
    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
