/*
 * Runs a settings screen that shows either the account section or the general section, depending
 * on the launch type. Map preferences are read from and written straight to EasyStorer by widget
 * listeners set up in initView. The Wx binding state arrives through bindWxViewModel.weiXinInfo
 * and is copied into isBindWx, status and openId. Clicks on the binding row then either send a
 * login request or open an unbind prompt. A code from wxCodeViewModel is checked through
 * getJianCe, whose result either binds at once or first shows WxBindingFailedDialog.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivitySettingPageBinding
import cn.ixvoro.ixvaren.dialog.WxBindingFailedDialog
import cn.ixvoro.ixvaren.ui.login.WXLoginHelper
import cn.ixvoro.ixvaren.ui.profile.viewmodel.BindWxViewModel
import cn.ixvoro.ixvaren.ui.profile.viewmodel.WxBindViewModel
import cn.ixvoro.ixvaren.ui.settings.CancellationActivity
import cn.ixvoro.ixvaren.ui.settings.UpdatePasswordActivity
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.manager.CacheDataManager
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.util.CacheFileUtil
import priv.songxusheng.easystorer.EasyStorer

class SettingPageActivity : MyActivity<ActivitySettingPageBinding>() {
    /**
     * Screen mode read from the "type" extra in initData: 0 shows the account section and 1 the
     * general section. Any other value changes neither section's visibility.
     */
    private var type = 0
    private val wxLoginHelper by viewModels<WXLoginHelper>()
    private val wxCodeViewModel by viewModels<WxBindViewModel>()
    private val bindWxViewModel by viewModels<BindWxViewModel>()

    /* 用于状态对比*/
    private var isBindWx = 0
    /**
     * Gate for codes from wxCodeViewModel. It is set from is_binding, like isBindWx, and a code
     * reaches getJianCe only while it is 0.
     */
    private var status = 0
    /**
     * Set in the same observer that sets isBindWx to 1. The unbind prompt is reachable only when
     * isBindWx is 1, so it passes the openId from that same response.
     */
    private var openId: String? = null
    /**
     * Created once in initView and reused. Each check result with status 2 refreshes its data and
     * listeners before showing it.
     */
    private var dialog: WxBindingFailedDialog? = null

    companion object {
        /**
         * Puts the mode into the "type" extra that initData reads; for example, forward(activity,
         * 1) opens the general section.
         */
        fun forward(activity: FragmentActivity?, type: Int) {
            val intent = Intent(activity, SettingPageActivity::class.java)
            intent.putExtra("type", type)
            activity?.startActivity(intent)
        }
    }

    override fun initBind() {
        binding = ActivitySettingPageBinding.inflate(inflater)
    }

    override fun initView() {
        wxLoginHelper.init()
        setOnClickListener(
            binding.sheZhiMiMaLayout,
            binding.bangDingWeiXinLayout,
            binding.yuYanLayout,
            binding.zhuXiaoZhangHaoLayout,
            binding.qingChuHuanCunLayout,
            binding.linChangePhone
        )
        dialog = WxBindingFailedDialog(this)

        // The listener is attached before the stored value is applied. When the stored state
        // differs from the checkbox's current state, applying it also toggles linearMapType and
        // writes the value back. With auto switching on, the manual map choice is hidden.
        binding.checkboxAutoSwitchMapType.setOnCheckedChangeListener { buttonView, isChecked ->
            binding.linearMapType.isVisible = !isChecked
            EasyStorer.put("AutoSwitchMapType", isChecked)
        }
        binding.checkboxAutoSwitchMapType.isChecked =
            EasyStorer.get("AutoSwitchMapType", true)

        // Stores true only when the domestic button is the checked one; any other checked id
        // stores false.
        binding.radioGroupMapType.setOnCheckedChangeListener { group, checkedId ->
            EasyStorer.put("IsUseDomesticMap", checkedId == R.id.radioBtnMapTypeDomestic)
        }
        // Both buttons are set from the same stored flag (default true), so one is checked and the
        // other is not. A change here also passes through the group listener above.
        binding.radioBtnMapTypeDomestic.isChecked =
            EasyStorer.get("IsUseDomesticMap", true)
        binding.radioBtnMapTypeForeign.isChecked =
            !(EasyStorer.get("IsUseDomesticMap", true))
    }

    override fun initData() {
        super.initData()
        // A missing intent or extra falls back to 0, the account section.
        type = intent?.getIntExtra("type", 0) ?: 0
        calcCacheSize()

        when (type) {
            0 -> {
                binding.title.setTitle("账号设置")
                binding.zhanHaoSheZhiLayout.visibility = View.VISIBLE
                binding.tongYongLayout.visibility = View.GONE
            }

            1 -> {
                binding.title.setTitle("通用功能")
                binding.tongYongLayout.visibility = View.VISIBLE
                binding.zhanHaoSheZhiLayout.visibility = View.GONE
            }
        }

        bindWxViewModel.getChaXun(this)

        // Codes are ignored once status is 1, so an account that is already bound does not start a
        // new check.
        wxCodeViewModel.wxCode.observe(this) {
            if (status == 0) {
                bindWxViewModel.getJianCe(this, this, it)
            }
        }
        bindWxViewModel.jianCeData.observe(this) {
            // Status 2 asks the user through the dialog before binding with the returned
            // user_info. Status 0 binds at once, and any other status does nothing here.
            when (it.status) {
                2 -> {
                    dialog?.setData(it)?.setListener(object : WxBindingFailedDialog.OnSelectListener {
                        override fun onSubmitClicked(dialog: WxBindingFailedDialog) {
                            bindWxViewModel.getBangDing(
                                getActivity(),
                                it.user_info.openid,
                                it.user_info.nickname,
                                it.user_info.headimgurl,
                                it.user_info.unionid
                            )
                            // Here dialog is the callback parameter, which shadows the activity's
                            // field of the same name.
                            dialog.dismiss()
                        }
                    }, object : WxBindingFailedDialog.OnDismissListener {
                        override fun onDismiss(dialog: WxBindingFailedDialog) {
                            dialog.dismiss()
                        }
                    })?.show()
                }

                0 -> {
                    bindWxViewModel.getBangDing(
                        getActivity(),
                        it.user_info.openid,
                        it.user_info.nickname,
                        it.user_info.headimgurl,
                        it.user_info.unionid
                    )
                }
            }
        }

        bindWxViewModel.weiXinInfo.observe(this) {
            // isBindWx drives the click branch and status gates code handling; both mirror
            // is_binding. Values other than 0 or 1 leave the label unchanged and make a click on
            // the binding row do nothing.
            isBindWx = it.is_binding
            openId = it.open_id
            status = it.is_binding
            when (it.is_binding) {
                0 -> {
                    binding.wxName.text = "未绑定"
                }

                1 -> {
                    binding.wxName.text = it.nickname
                }
            }
        }
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.zhuXiaoZhangHaoLayout -> {
                startActivity(Intent(getActivity(), CancellationActivity::class.java))
            }

            R.id.sheZhiMiMaLayout -> {//设置密码
                UpdatePasswordActivity.forward(getActivity() as AppCompatActivity)
            }

            R.id.qingChuHuanCunLayout -> {//清除缓存
                // The callback recomputes the displayed size after clearing. The toast is shown
                // right after the call is made.
                CacheFileUtil.clearAll(lifecycleScope) {
                    calcCacheSize()
                }
                shortToast("清除完成")
            }

            R.id.bangDingWeiXinLayout -> {
                // Not bound (0) starts a login request through wxLoginHelper, while bound (1) asks
                // for confirmation before unbinding.
                when (isBindWx) {
                    0 -> {
                        wxLoginHelper.sendLoginRequest()
                    }

                    1 -> {
                        jieBangDialog()
                    }
                }
            }

            R.id.linChangePhone -> {
                startActivity(Intent(getActivity(), CurPhoneActivity::class.java))
            }
        }
    }

    /**
     * 显示解绑的弹窗
     */
    private fun jieBangDialog() {
        // The prompt is not cancelable, so it closes only through its buttons. Confirm calls
        // getJieBang with the stored openId, and cancel dismisses explicitly.
        MessageDialog.Builder(this)
            .setMessage("确定要解除绑定？")
            .setCancel("取消")
            .setCancelable(false)
            .setConfirm("确定")
            .setListener(object : MessageDialog.OnListener {
                override fun onConfirm(dialog: BaseDialog?) {
                    bindWxViewModel.getJieBang(getActivity(), openId)
                }

                override fun onCancel(dialog: BaseDialog?) {
                    super.onCancel(dialog)
                    dialog?.dismiss()
                }
            })
            .addOnDismissListener(object : BaseDialog.OnDismissListener {
                override fun onDismiss(dialog: BaseDialog?) {

                }
            })
            .show()
    }

    private fun calcCacheSize() {
        // Called from initData and again after a cache clear, so the label shows the size at those
        // moments.
        binding.txtCacheSize.text = CacheDataManager.getTotalCacheSize(this)
    }
}
