/*
 * Lets the user pick rescue reasons from a three-column grid, submit an SOS and then follow its
 * progress. Reasons are loaded once into dataList and shown by the adapter. Taps toggle an item's
 * isSelected flag and its name in selectIds, but only while the last fetched call_help status is
 * -1 or 300. sosStatus runs on every resume, after a submit and after a cancel event; it stores
 * the server's call_help and status, then either clears the selection or marks the reasons named
 * in its cause and switches the button to the in-progress look.
 */
package cn.ixvoro.ixvaren.ui.match.toolfragment

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentToolRescueBinding
import cn.ixvoro.ixvaren.event.CancelRescueResult
import cn.ixvoro.ixvaren.rpc.dto.CallHelp
import cn.ixvoro.ixvaren.rpc.dto.Contact
import cn.ixvoro.ixvaren.rpc.dto.HelpPhoneEntity
import cn.ixvoro.ixvaren.rpc.dto.RescueReasonEntity
import cn.ixvoro.ixvaren.rpc.dto.SosApplyEntity
import cn.ixvoro.ixvaren.rpc.request.SosApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInViewModel
import cn.ixvoro.ixvaren.ui.sos.RescueReasonAdapter
import cn.ixvoro.ixvaren.ui.sos.SosMapActivity
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.http.listener.OnHttpListener
import com.tencent.mmkv.MMKV
import okhttp3.Call
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RescueFrament :
    BaseBindingViewFragment<FragmentToolRescueBinding>(R.layout.fragment_tool_rescue) {
    /**
     * Filled by getRescueReason and marked by sosStatus from the server's cause string.
     */
    private val dataList: MutableList<RescueReasonEntity> = ArrayList()
    /**
     * Last call_help from sosStatus; it is null until the first successful reply, so item taps are
     * ignored until then.
     */
    private var call_help: CallHelp? = null
    /**
     * Read from MMKV key signupId in initData, 0 when nothing is stored; sent with every SOS
     * request.
     */
    private var signUpId: Int = 0
    private lateinit var rescueReasonAdapter: RescueReasonAdapter//问题选项
    /**
     * Names of selected reasons, kept in step with each item's isSelected by the click handler and
     * joined for submission.
     */
    private val selectIds = mutableListOf<String>()//选中的项
    /**
     * Passed as the remark in getSubmit; never reassigned in this class.
     */
    private var remark: String = "" //备注的数据
    /**
     * Emergency contacts forwarded to SosMapActivity; null until the view model emits, or when the
     * emitted contact is not an ArrayList.
     */
    private var contact: ArrayList<Contact>? = null  //紧急联系人
    private val clockInViewModel:ClockInViewModel by activityViewModels()
    override fun initImmersionBar() =Unit

    override fun initViews() {
        super.initViews()
        setOnClickListener(binding.txtPhoneRescue, binding.txtLocationRescue)

        // Three columns; the item animator is removed so notifyItemChanged redraws a toggled cell
        // without the default change animation.
        binding.recyclerView.layoutManager = GridLayoutManager(activity, 3)
        binding.recyclerView.itemAnimator = null
        rescueReasonAdapter = RescueReasonAdapter(requireActivity())
        binding.recyclerView.adapter = rescueReasonAdapter
    }

    override fun initData() {
        super.initData()
        // The guard avoids a second register call, which EventBus rejects with an exception, if
        // initData runs again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        signUpId = MMKV.defaultMMKV().getInt("signupId", 0)
        clockInViewModel.offlineEntityLiveData.observe(this) {
            contact=it.contact as? ArrayList<Contact>
        }

        getRescueReason()

        // Selecting adds the name and tapping again removes it, so selectIds holds no duplicates
        // while it matches the flags. With reasons A, B and C, tapping B twice leaves B unselected
        // and selectIds empty.
        rescueReasonAdapter.setOnItemClickListener { adapter, _, position ->
            if (call_help?.status == -1 || call_help?.status == 300) {//允许点击
                if (position < 0 || position >= adapter.itemCount) return@setOnItemClickListener
                val mAdapterMax = rescueReasonAdapter.itemCount
                for (i in 0 until mAdapterMax) {
                    val item = rescueReasonAdapter.getItem(i)
                    if (i == position) {
                        if (item.isSelected == true) {
                            // name!! throws if a reason has no name; names come from server
                            // strings in getRescueReason.
                            selectIds.remove(item.name!!)
                            item.isSelected = false
                        } else {
                            selectIds.add(item.name!!)
                            item.isSelected = true
                        }
                        adapter.notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * Refreshes status each time the fragment resumes, so the button and grid follow the server
     * state after returning from other screens.
     */
    override fun onResume() {
        super.onResume()
        //状态回调
        sosStatus(requireActivity(), signUpId)
    }

    override fun initBinding(layoutInflater: LayoutInflater): FragmentToolRescueBinding {
        return FragmentToolRescueBinding.inflate(layoutInflater)
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when(v.id){
            R.id.txtPhoneRescue -> {
                clockInViewModel.showPhoneDialog(requireContext())
            }
            R.id.txtLocationRescue ->{
                // status starts at -1, so a tap before the first sosStatus reply submits; a null
                // status (reply without call_help) or any unlisted value does nothing.
                when(status){
                    -1,300->{//初始状态，提交求救
                        getSubmit()
                    }
                    // These statuses, which sosStatus shows as in progress, open the map with the
                    // existing help_id instead of submitting again.
                    0,50,100,200->{
                        SosMapActivity.forward(
                            activity,
                            signUpId,
                            contact,
                            call_help?.help_id,
                        )
                    }
                }
            }
        }
    }
    /**
     * 取消救援的eventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: CancelRescueResult) {
        // Dropping the names before refreshing keeps selectIds empty even if the refresh fails;
        // sosStatus clears the flags when it gets -1 or 300.
        selectIds.clear()
        sosStatus(requireActivity(), signUpId)
    }
    /**
     * 获取问题选项
     */

    private fun getRescueReason() {
        EasyHttp.get(activity as LifecycleOwner?)
            .api(SosApi.getRescueReasonApi())
            .request(object : HttpCallbackProxy<AppResponse<ArrayList<String>>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<ArrayList<String>>?) {
                    super.onHttpSuccess(result)
                    // Each returned string becomes an unselected entity appended to dataList; a
                    // null body leaves the grid empty.
                    val list = result?.data
                    list?.let {
                        for (i in 0 until list.size) {
                            val rescueReasonEntity = RescueReasonEntity()
                            rescueReasonEntity.name = list[i]
                            rescueReasonEntity.isSelected = false
                            dataList.add(rescueReasonEntity)
                        }
                        rescueReasonAdapter.setList(dataList)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * 数据提交
     */
    private fun getSubmit() {
        // joinToString() uses the default ", " separator, so A and B are sent as "A, B"; sosStatus
        // later splits on "," and matches by containment, so the leading space does not block a
        // match.
        EasyHttp.post(activity as LifecycleOwner?)
            .api(SosApi.getSubmitApi(signUpId, selectIds.joinToString(), remark))
            .request(object : HttpCallbackProxy<AppResponse<SosApplyEntity>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<SosApplyEntity>?) {
                    super.onHttpSuccess(result)
                    val data = result?.data
                    // Refreshes status so the grid locks and the button shows the in-progress
                    // look, then opens the map with the new request id.
                    sosStatus(requireActivity(), signUpId)
                    SosMapActivity.forward(
                        activity,
                        signUpId,
                        contact,
                        data?.id,
                    )
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Mirrors call_help?.status for the button handler; becomes null if a reply has no call_help.
     */
    private var status: Int? = -1

    /**
     * 获取求救信息
     */
    fun sosStatus(activity: FragmentActivity, signupId: Int) {
        // Uses OnHttpListener directly rather than the proxy, so only the handlers below run; a
        // failure leaves status and call_help unchanged and shows the message in a toast.
        EasyHttp.get(activity as LifecycleOwner?).api(SosApi.getHelpPhoneApi(signupId))
            .request(object : OnHttpListener<AppResponse<HelpPhoneEntity>> {
                @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
                override fun onHttpSuccess(result: AppResponse<HelpPhoneEntity>?) {
                    result?.data?.let {
                        status = it.call_help?.status
                        call_help = it.call_help
                        if (call_help?.status == -1 || call_help?.status == 300) {//初始状态
                            binding.tvDecrib.text = "请选择您遇到的问题"
                            binding.txtLocationRescue.text = "定位救援"
                            selectIds.clear()
                            reSetAdapter()//重置adapter
                        } else {
                            // Reasons are marked only once dataList has loaded; if this reply
                            // arrives first, the grid shows no marks until the next refresh.
                            if (dataList.isNotEmpty()) {
                                // Each comma piece of cause marks the first entry whose name
                                // occurs within it, or whose name is null, then stops. For
                                // example, cause "A, B" gives pieces "A" and " B", marking A and
                                // B. Flags are only set here, never cleared.
                                val selectedRescueList =
                                    it.call_help?.cause?.split(",").orEmpty()
                                for (i in selectedRescueList.indices) {
                                    for (index in 0 until dataList.size) {
                                        val rescueName = dataList[index].name
                                        if (rescueName==null || selectedRescueList[i].indexOf(rescueName) != -1) {
                                            //赋值
                                            dataList[index].isSelected = true
                                            break
                                        }
                                    }
                                }
                                rescueReasonAdapter.notifyDataSetChanged()
                            }
                            binding.tvDecrib.text = "您已发起求救，正在等待救援中...."
                            binding.txtLocationRescue.text = "正在救援"
                            binding.txtLocationRescue.background =
                                resources.getDrawable(R.drawable.bt_sos_reason_enable, null)
                            binding.txtLocationRescue.setTextColor(
                                resources.getColor(
                                    R.color.white,
                                    null,
                                )
                            )
                        }
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showShort(e?.message)
                }

            })
    }

    /**
     * 重置Adapter中的值
     */
     fun reSetAdapter() {
        // Clears every item's flag through the adapter and redraws the whole grid; selectIds is
        // cleared separately by the caller.
        val mAdapterMax = rescueReasonAdapter.itemCount
        for (i in 0 until mAdapterMax) {
            val item = rescueReasonAdapter.getItem(i)
            item.isSelected = false
        }
        rescueReasonAdapter.notifyDataSetChanged()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in initData so events stop reaching a destroyed
        // fragment.
        EventBus.getDefault().unregister(this)
    }

}
