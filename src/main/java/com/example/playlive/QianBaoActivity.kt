/*
 * Shows a balance screen and a three-column grid of charge products, backed by PlayViewModel.
 * initView creates the view model, starts loading products and wallet data, and wires the grid so
 * a tap selects a product and calls charge with its id. initData observes the product, wallet and
 * payment-password LiveData and writes them into the views and the isSetPaymentPsw flag. onResume
 * rechecks the payment code and refreshes balance and wallet data. The title's right button opens
 * a menu whose second entry depends on that flag.
 */
package com.example.playlive

import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MenuDialog
import com.example.playlive.databinding.ActivityQianBaoBinding
import com.example.playlive.dialog.SetPaymentCodeV2Dialog
import com.example.playlive.dialog.TipsDialog
import com.example.playlive.ui.PlayViewModel
import com.lormetix.lutils.res.getResource
import com.tencent.mmkv.MMKV
import com.therouter.TheRouter

class QianBaoActivity : MyActivity<ActivityQianBaoBinding>() {
    /**
     * Stays null until initView builds it, and every call goes through ?., so any call made before
     * then is skipped rather than failing.
     */
    private var playViewModel: PlayViewModel? = null
    private lateinit var qiaoBaoAdapter: QiaoBaoAdapter

    private var runDataTypeface =
        Typeface.createFromAsset(this.getResource().assets, "fonts/runData.ttf")
    /**
     * Starts true and is then set to the negation of each checkPswIsExitLiveData value; while true
     * the menu offers setting a payment password, otherwise it routes to the forget-password
     * screen.
     */
    private var isSetPaymentPsw: Boolean = true

    override fun initBind() {
        setBinding(ActivityQianBaoBinding.inflate(inflater))
    }

    override fun onResume() {
        super.onResume()
        playViewModel?.checkPaymentCodeIsExit(this)
        // A missing key reads as 150, which is not 200, so only an explicitly stored 200 takes the
        // first branch.
        val padId = MMKV.defaultMMKV().decodeInt("is_pad_id", 150)
        if (padId == 200) {
            TipsDialog.Builder(this).setIcon(TipsDialog.ICON_FINISH)
                .setMessage("付款完成")
                .show()
            playViewModel?.getBalance()
            playViewModel?.getMyWallet()
            // Overwriting the 200 makes the completion dialog show once; the next resume takes the
            // else branch.
            MMKV.defaultMMKV().encode("is_pad_id", 1)
        } else {
            playViewModel?.getBalance()
            playViewModel?.getMyWallet()
        }
    }

    override fun initView() {
        binding.zongPaiBiText.typeface = runDataTypeface
        binding.yuEText.typeface = runDataTypeface
        binding.dianQuanPaiBi.typeface = runDataTypeface
        binding.yongJinPaiBi.typeface = runDataTypeface
        binding.zaiTuPaiBi.typeface = runDataTypeface

        binding.title.rightView.setOnClickListener {
            val showArr = arrayListOf<String>()
            // The label at index 1 follows the last observed isSetPaymentPsw, so it matches the
            // branch that case 1 below will take.
            val insetPswString = if (isSetPaymentPsw) "设置支付密码" else "忘记支付密码"
            showArr.add("派币明细")
            showArr.add(insetPswString)
            MenuDialog.Builder(activity)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setList(showArr)
                .setListItemColor("#000000")
                .setListener(object : MenuDialog.OnListener<String> {
                    override fun onSelected(dialog: BaseDialog?, position: Int, data: String) {
                        // Positions follow the order in which the two labels were added to
                        // showArr.
                        when (position) {
                            0 -> {
                                TheRouter.build("cn.ixvoro.ixvaren.ui.profile.qianbao.PaiBiMingXiActivity")
                                    .navigation(activity)
                            }

                            1 -> {
                                if (isSetPaymentPsw) {
                                    showSettingPswDialog()
                                } else {
                                    TheRouter.build("cn.ixvoro.ixvaren.ui.settings.paymentCode.ForgetPaymentPswActivity")
                                        .navigation(activity)
                                }
                            }

                            else -> {}
                        }
                    }

                }).show()
        }
        playViewModel =
            ViewModelProvider(
                this,
                PlayViewModel.PlayViewModelFactory()
            ).get(
                PlayViewModel::class.java
            )
        //获取列表数据
        playViewModel?.getChargeProduct()
        playViewModel?.getMyWallet()
        qiaoBaoAdapter = QiaoBaoAdapter()
        // Notifies the old position before updating selectItemPo so that item rebinds unselected,
        // then notifies the new one so it rebinds selected; tapping the already selected item just
        // rebinds it and calls charge again.
        qiaoBaoAdapter.setOnItemClickListener { _, _, po ->
            qiaoBaoAdapter.notifyItemChanged(qiaoBaoAdapter.selectItemPo)
            qiaoBaoAdapter.selectItemPo = po
            qiaoBaoAdapter.notifyItemChanged(qiaoBaoAdapter.selectItemPo)
            playViewModel?.charge(qiaoBaoAdapter.getItem(po).id)
        }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.adapter = qiaoBaoAdapter
        setOnClickListener(binding.tiXianImage)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.tiXianImage -> {
                TheRouter.build("cn.ixvoro.ixvaren.ui.profile.qianbao.TiXianActivity")
                    .navigation(this)
            }
        }
    }

    override fun initData() {
        super.initData()
        // Null emissions are ignored, so the grid keeps its previous list.
        playViewModel?.product?.observe(this) {
            if (it != null) {
                qiaoBaoAdapter.setList(it)
            }
        }
        playViewModel?.isMyWallet?.observe(this) {
            // Each non-null wallet emission overwrites all five number fields together; a null
            // leaves the prior values showing.
            if (it != null) {
                binding.zongPaiBiText.text = it.assembleCoin
                binding.yuEText.text = it.balance
                binding.dianQuanPaiBi.text = it.cantWithdrwa
                binding.yongJinPaiBi.text = it.canWithdrwa
                binding.zaiTuPaiBi.text = it.zaiTu
            }
        }
        playViewModel?.checkPswIsExitLiveData?.observe(this) {
            // The value is inverted: an emission of true sets isSetPaymentPsw to false, so the
            // menu then shows the forget option.
            isSetPaymentPsw = !it
        }
    }

    private fun showSettingPswDialog() {
        SetPaymentCodeV2Dialog(this).apply {
            // Back presses and outside touches do not dismiss it, so it closes only through its
            // own actions.
            setCancelable(false)
            setListener(object : SetPaymentCodeV2Dialog.OnCompleteListener {
                override fun onComplete() {
                    // Rechecking after completion refreshes checkPswIsExitLiveData, which updates
                    // isSetPaymentPsw and with it the menu label.
                    playViewModel?.checkPaymentCodeIsExit(this@QianBaoActivity.activity)
                }
            })
            show()
        }
    }
}
