/*
 * Lists the user's orders in three swipeable tabs: all orders, orders with status PaidToBe, and
 * orders that are PaidRefunded or PaidRefunding. The view model's orderStatus value picks the tab.
 * Each change requests that tab's current page and rebinds both the order-result observer and the
 * pull-to-refresh listener to that tab. Each tab keeps its own page number, refresh flag and
 * entity list, and incoming results either replace or extend the list before it is handed to
 * getOrderAdapter. Tab clicks and page swipes update each other and then set the status.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityOrderBinding
import cn.ixvoro.ixvaren.model.match.OrderPaidMultiItemEntity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.OrderViewModel
import com.dortaza.androidbasic.base.MyActivity
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class OrderActivity : MyActivity<ActivityOrderBinding>(){
    var orderViewModel: OrderViewModel? = null
    private  var fragment: Fragment= Fragment()
    /**
     * One accumulated list per tab (index 0, 1, 2). Results are appended here, and the whole list
     * is passed to getOrderAdapter.
     */
    private var data1: MutableList<OrderPaidMultiItemEntity>? = ArrayList()
    private var data2: MutableList<OrderPaidMultiItemEntity>? = ArrayList()
    private var data3: MutableList<OrderPaidMultiItemEntity>? = ArrayList()
    /**
     * Page numbers per tab, starting at 1. Load-more increments them and refresh resets them to 1.
     */
    var page1 = 1
    var page2 = 1
    var page3 = 1
    /**
     * When true, the next result for that tab clears its list first. Load-more sets it false so
     * that results append.
     */
    var isRefresh1=true
    var isRefresh2=true
    var isRefresh3=true
    override fun initBind() {
        setBinding(ActivityOrderBinding.inflate(inflater))
    }

    companion object {
        fun forward(activity: Activity) {
            val intent = Intent(activity, OrderActivity::class.java)
            activity.startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-requests the current tab's current page on every return to the screen. For example,
        // tab 2 with page3 = 2 asks for page 2 of refunded and refunding orders.
        orderViewModel?.orderStatus?.value?.let { integer ->
            when (integer) {
                0 -> {
                    orderViewModel?.getAllOrder(page1)
                }
                1 -> { orderViewModel?.getAllOrder(page2, listOf(OrderPaidMultiItemEntity.PaidToBe)) }
                2 -> { orderViewModel?.getAllOrder(page3, listOf(OrderPaidMultiItemEntity.PaidRefunded, OrderPaidMultiItemEntity.PaidRefunding)) }
            }
        }
    }


    override fun initView() {
        // Scoped to this activity, so the same view model instance is returned when the activity
        // is recreated.
        orderViewModel = ViewModelProvider(this,
            OrderViewModel.OrderViewModelFactory(
                Application()
            )
        )[OrderViewModel::class.java]
                // Initial request with the view model's default arguments, made before any status
                // is set.
                orderViewModel?.getAllOrder()
       binding.ivBack.setOnClickListener {
            finish()
       }

        binding.llSearch.setOnClickListener {
            OrderSearchActivity.forward(this)
        }
        orderViewModel?.setOrderStatus(0)
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab) {
                // This guard keeps the tab and pager callbacks from looping. Tapping tab 2 while
                // page 0 shows moves the pager and sets status 2. The resulting onPageSelected(2)
                // then finds currentItem equal to the selected tab and does nothing.
                if (binding.orderViewPager.currentItem != binding.tabs.selectedTabPosition) {
                    binding.orderViewPager.currentItem = binding.tabs.selectedTabPosition
                    orderViewModel?.setOrderStatus(binding.tabs.selectedTabPosition)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        // Runs on each status change. Everything inside captures integer, so results and gestures
        // act on the tab that was current when this ran.
        orderViewModel?.orderStatus?.observe(this, { integer ->
            when (integer) {
                0 -> {
                    orderViewModel?.getAllOrder(page1)
                }
                1 -> { orderViewModel?.getAllOrder(page2, listOf(OrderPaidMultiItemEntity.PaidToBe)) }
                2 -> { orderViewModel?.getAllOrder(page3, listOf(OrderPaidMultiItemEntity.PaidRefunded, OrderPaidMultiItemEntity.PaidRefunding)) }
            }
            // Dropping the previous observer leaves only one, so a result is written to the list
            // of the latest status and not to every tab seen before.
            orderViewModel?.allOrderBeanLiveData?.removeObservers(this@OrderActivity)
            orderViewModel?.allOrderBeanLiveData?.observe(this@OrderActivity) { bean ->
                when (integer) {
                 0 -> {
                     // Example: after a refresh on tab 0 the flag is true, so a 10-item result
                     // replaces data1. After one load-more, page1 is 2 and the flag is false, so
                     // the next 10 are appended to make 20.
                     if (isRefresh1)
                         data1?.clear()
                     // A null bean or null data adds nothing, but the list is still passed on and
                     // the indicators still stop.
                     bean?.data?.forEach() {data1?.add(OrderPaidMultiItemEntity(it))}
                     orderViewModel?.getOrderAdapter(data1)
                     // Both are finished because the same handler serves pull-to-refresh and
                     // load-more results.
                     binding.refreshLayout.finishRefresh()
                     binding.refreshLayout.finishLoadMore()
                 }
                1 -> {
                    if (isRefresh2)
                     data2?.clear()
                    bean?.data?.forEach() {data2?.add(OrderPaidMultiItemEntity(it))}
                    orderViewModel?.getOrderAdapter(data2)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                2 -> {
                    if (isRefresh3)
                     data3?.clear()
                    bean?.data?.forEach() {data3?.add(OrderPaidMultiItemEntity(it))}
                    orderViewModel?.getOrderAdapter(data3)
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                }
                }
            }
            // Replaced on every status change so that the gestures use the current tab's counter
            // and filter.
            binding.refreshLayout. setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    when(integer){
                        0->{
                            isRefresh1=true
                            page1 = 1
                            orderViewModel?.getAllOrder(page1)
                        }
                        1->{
                            isRefresh2=true
                            page2=1
                            orderViewModel?.getAllOrder(page2, listOf(OrderPaidMultiItemEntity.PaidToBe))
                        }

                        2->{
                            isRefresh3=true
                            page3=1
                            orderViewModel?.getAllOrder(page3, listOf(OrderPaidMultiItemEntity.PaidRefunded, OrderPaidMultiItemEntity.PaidRefunding))
                        }
                    }
                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    when(integer){
                        0->{
                            isRefresh1=false
                            // The counter is bumped before the request, so the request asks for
                            // the next page.
                            page1++
                            orderViewModel?.getAllOrder(page1)
                        }
                        1->{
                            isRefresh2=false
                            page2++
                            orderViewModel?.getAllOrder(page2, listOf(OrderPaidMultiItemEntity.PaidToBe))
                        }

                        2->{
                            isRefresh3 =false
                            page3++
                            orderViewModel?.getAllOrder(page3, listOf(OrderPaidMultiItemEntity.PaidRefunded, OrderPaidMultiItemEntity.PaidRefunding))
                        }
                    }
                }

            })
        })
binding.orderViewPager.adapter = PagerAdapter()
        binding.orderViewPager.registerOnPageChangeCallback(object  : ViewPager2.OnPageChangeCallback(){

            // Swipe path: the pager has moved but the tab row has not, so the tab is selected
            // here. That tab's own callback then sees matching positions and skips. The status set
            // below reloads this tab from page 1.
            override fun onPageSelected(position: Int) {
                if (binding.orderViewPager.currentItem != binding.tabs.selectedTabPosition) {
                    val tab = binding.tabs.getTabAt(position)
                    tab?.select()
                    // The selected tab's counter and flag are reset here.
                    when (position) {
                        0 -> { page1 = 1; isRefresh1 = true }
                        1 -> { page2 = 1; isRefresh2 = true }
                        2 -> { page3 = 1; isRefresh3 = true }
                    }
                    orderViewModel?.setOrderStatus(position)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

        })
    }

    override fun initData() {
        super.initData()
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }

    override fun getColorTitleBarBg(): Int {
        return R.color.F7F7F7
    }


    /**
     * Every position gets a new AllOrderFragment, and the last one created is kept in fragment.
     */
    private inner class PagerAdapter : FragmentStateAdapter(this@OrderActivity.activity as FragmentActivity) {
        override fun createFragment(position: Int): Fragment {
           when (position) {
              0 -> {
                  fragment = AllOrderFragment()
              }
              1 -> {
                  fragment = AllOrderFragment()
              }
              2 -> {
                  fragment = AllOrderFragment()
              }
               else ->{
                  fragment = AllOrderFragment()
              }
            }
            return fragment
        }

        override fun getItemCount(): Int {
         // Matches the three tabs and the three status cases handled above.
         return 3
        }
    }
}
