/*
 * Shows the user's orders in a list filtered by a status tab and opens detail or payment flows
 * from taps on list items. Orders come from an activity-scoped OrderViewModel. Each time the order
 * list arrives, the fragment re-subscribes to the status value and rebuilds a local filtered list,
 * which both the adapter and the click handler index into. A tap on the pay button stores the
 * order's url and asks PaymentAbilityVM for pay info, and the EventBus payment callback later
 * opens that url.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentAllOrderBinding
import cn.ixvoro.ixvaren.model.match.OrderPaidMultiItemEntity
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.adapter.OrderAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.OrderViewModel
import cn.ixvoro.ixvaren.ui.settings.TitleWebViewActivity
import cn.ixvoro.ixvaren.utils.viewmodel.PaymentAbilityVM
import com.example.playlive.event.PaymentEvent
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AllOrderFragment : BaseBindingViewFragment<FragmentAllOrderBinding>(R.layout.fragment_all_order) {
    private lateinit var adapter: OrderAdapter
    private var isLeaderPay = false
    private val paymentAbilityVM: PaymentAbilityVM by activityViewModels()
    private var orderViewModel: OrderViewModel? = null
    private var status = 0
    /**
     * Filtered copy of the orders on screen; click positions are looked up here, so it must stay
     * in the same order as the adapter's items.
     */
    private var orderPaidMultiItemEntity: MutableList<OrderPaidMultiItemEntity>? = mutableListOf()
    private var h5Url: String = ""
    override fun initBinding(layoutInflater: LayoutInflater): FragmentAllOrderBinding {
        return FragmentAllOrderBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        orderViewModel = ViewModelProvider(
            requireActivity(), OrderViewModel.OrderViewModelFactory(Application())
        )[OrderViewModel::class.java]
        orderViewModel?.orderPaidLiveData?.observe(this@AllOrderFragment) { data ->
            orderViewModel?.orderStatus?.removeObservers(this@AllOrderFragment)
            orderViewModel?.orderStatus?.observe(this@AllOrderFragment) {
                // Cleared before every filter pass so entries from an earlier tab or earlier data
                // never carry over.
                orderPaidMultiItemEntity?.clear()
                when (it) {
                    0 -> {
                        status = 0
                        data?.forEach { d ->
                            orderPaidMultiItemEntity?.add(
                                d
                            )
                        }
                        if (orderPaidMultiItemEntity?.isNotEmpty() == true) {
                            binding.llEmpty.visibility = View.GONE
                        } else {
                            binding.llEmpty.visibility = View.VISIBLE
                        }
                        // Passing the unfiltered data is equivalent here, since every item was
                        // copied into the local list in the same order.
                        adapter.setList(data)
                    }
                    1 -> {
                        status = 1
                        data?.forEach { d ->
                            if (d.data.status == OrderPaidMultiItemEntity.PaidToBe) {
                                orderPaidMultiItemEntity?.add(
                                    d
                                )
                            }
                        }
                        if (orderPaidMultiItemEntity?.isNotEmpty() == true) {
                            binding.llEmpty.visibility = View.GONE
                        } else {
                            binding.llEmpty.visibility = View.VISIBLE
                        }
                        adapter.setList(orderPaidMultiItemEntity)
                    }
                    2 -> {
                        status = 2
                        data?.forEach { d ->
                            if (d.data.status == -101 || d.data.status == -50) {
                                orderPaidMultiItemEntity?.add(
                                    d
                                )
                            }
                        }
                        if (orderPaidMultiItemEntity?.isNotEmpty() == true) {
                            binding.llEmpty.visibility = View.GONE
                        } else {
                            binding.llEmpty.visibility = View.VISIBLE
                        }
                        adapter.setList(orderPaidMultiItemEntity)
                    }
                }
            }
        }
        binding.rvAllOrder.layoutManager = LinearLayoutManager(context)
        binding.rvAllOrder.itemAnimator = null
        adapter = OrderAdapter()
        binding.rvAllOrder.adapter = adapter
        // Both branches read the local filtered list by adapter position, so a tap on the third
        // row of tab 1 reads the third PaidToBe order.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.paidDetail, R.id.llAllOrder -> {
                    orderPaidMultiItemEntity?.get(position)?.data?.let { it1 ->
                        PaidDetailActivity.forward(
                            requireActivity(), it1
                        )
                    }
                }
                R.id.paidCome -> {
                    // Remembered for the payment callback: team_mode 2 stops the url from being
                    // opened after payment.
                    isLeaderPay = orderPaidMultiItemEntity?.get(position)?.data?.team_mode == 2
                    orderPaidMultiItemEntity?.get(position)?.data?.apply {
                        h5Url = url.toString()
                        // The total is parsed as a number, so "12.5" requests pay info for this
                        // game_id and sign_id, while "0" or "0.00" skips payment and triggers the
                        // activity's refresh layout to reload instead.
                        if (total.toDouble() > 0) {
                            paymentAbilityVM.getPayInfo(
                                requireActivity(), game_id, sign_id
                            )
                        } else {
                            requireActivity().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.autoRefresh()
                        }
                    }
                }
            }
        }

    }


    /**
     * Unregisters here because initViews registers this fragment for PaymentEvent.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * eventbus接收新的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentEvent(event: PaymentEvent) {
        // Opens the stored url only when the payment is reported as paid, the last tapped order
        // was not team_mode 2, and a url was stored.
        if (!isLeaderPay && event.isPayed && h5Url.isNotNullOrEmpty()) {
            TitleWebViewActivity.forward(mContext, h5Url, "", false, true)
        }
    }

}
