/*
 * Shows a paged list of wallet turnover records grouped under month headers, with a type filter
 * picked from a popup and a month filter picked from a dialog. The type, month and page fields
 * feed every getList request, and getList appends rows from the response into dataList. initData
 * loads the first page and the two filter option lists in parallel. Every filter change or
 * pull-to-refresh resets page to 1 and empties dataList before the new rows arrive.
 * finishListUpdate then runs at the end of every getList request.
 */
package cn.ixvoro.ixvaren.ui.profile.qianbao

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityPaiBiMingXiBinding
import cn.ixvoro.ixvaren.dialog.match.LiuShuiPickerDialog
import cn.ixvoro.ixvaren.rpc.dto.IdAndNameEntity
import cn.ixvoro.ixvaren.rpc.dto.TurnoverDataListItem
import cn.ixvoro.ixvaren.rpc.dto.TurnoverItemEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.profile.adapter.PaiBiMxListAdapter
import cn.ixvoro.ixvaren.ui.profile.adapter.PaiBiMxMenuAdapter
import com.blankj.utilcode.util.SizeUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

class PaiBiMingXiActivity : MyActivity<ActivityPaiBiMingXiBinding>() {
    /**
     * Read from the launch intent in initView, then overwritten by the id of the popup entry
     * picked by the user.
     */
    private var type: Int? = null
    /**
     * Stays null until a month is submitted from the dialog, and is passed to getBalanceList
     * unchanged.
     */
    private var month: Int? = null
    /**
     * Assigned only when the type popup opens, with a fresh adapter each time.
     */
    private lateinit var pAdpter: PaiBiMxMenuAdapter
    /**
     * Appended to by getTypeList and by getMonthList on success without clearing, so each list is
     * only correct because it is loaded once in initData.
     */
    private val popTypeList: MutableList<IdAndNameEntity> = ArrayList()
    private val popDataList: MutableList<IdAndNameEntity> = ArrayList()
    /**
     * Holds both month header rows and record rows, mutated in place; every change is followed by
     * notifyDataSetChanged on adapter.
     */
    private val dataList: MutableList<TurnoverDataListItem> = ArrayList()
    private lateinit var adapter: PaiBiMxListAdapter
    /**
     * 1-based page of the next or current request; onHttpFail steps it back after a failed
     * load-more.
     */
    private var page = 1
    private var dialog: LiuShuiPickerDialog? = null


    override fun initBind() {
        binding = ActivityPaiBiMingXiBinding.inflate(inflater)
    }

    override fun initView() {
        // A missing extra gives 1; only type 5 selects the first heading text, anything else the
        // second.
        type = intent.getIntExtra("type", 1)
        binding.typeText.text = if (type != null && type == 5) "红包明细" else "全部明细"
        binding.recyclerView.layoutManager = LinearLayoutManager(myContext)
        adapter = PaiBiMxListAdapter(activity, dataList)
        binding.recyclerView.adapter = adapter

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener {
            dataList.clear()
            page = 1
            getList()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // An empty list means page 1 produced nothing, so instead of requesting page 2 the
            // load-more spinner is just closed.
            if (dataList.isNotEmpty()) {
                page++
                getList()
            } else if (binding.refreshLayout.isLoading) {
                binding.refreshLayout.finishLoadMore()
            }

        }
        setOnClickListener(binding.timeSelect, binding.typeSelect)

    }

    override fun initData() {
        super.initData()
        getList()
        getMonthList()
        getTypeList()
    }

    override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        when (v.id) {
            R.id.timeSelect -> {
                //选择时间
                diaLog()
            }


            R.id.typeSelect -> {
                val inflater = LayoutInflater.from(this)
                val popupView: View = inflater.inflate(R.layout.popup_pai_bi_mx_menu, null)
                val recyclerView: RecyclerView = popupView.findViewById(R.id.popup_recycler_view)
                recyclerView.layoutManager = LinearLayoutManager(myContext)
                // A new popup and adapter are built on every click, showing whatever popTypeList
                // holds at that moment.
                pAdpter = PaiBiMxMenuAdapter()
                recyclerView.adapter = pAdpter
                pAdpter.setList(popTypeList)
                val popupWindow = PopupWindow(
                    popupView,
                    /* width = */ LinearLayout.LayoutParams.WRAP_CONTENT,
                    /* height = */ LinearLayout.LayoutParams.WRAP_CONTENT
                )
                pAdpter.setOnItemClickListener { _, _, position ->
                    binding.typeText.text = popTypeList[position].name
                    type = popTypeList[position].id
                    page = 1
                    getList()
                    popupWindow.dismiss()
                    // Clearing after getList is issued still runs before its success callback
                    // appends the new rows, since that callback arrives later on the main thread.
                    this.dataList.clear()
                    adapter.notifyDataSetChanged()
                }
                popupWindow.isOutsideTouchable = true
                popupWindow.showAsDropDown(
                    binding.typeSelect,
                    SizeUtils.dp2px(-3f),
                    0
                )
            }


            else -> {}
        }
    }

    /**
     * Called from onHttpEnd for every getList outcome, so the adapter refresh and closing the
     * active spinner also happen after an empty page or a failure.
     */
    fun finishListUpdate() {
        adapter.notifyDataSetChanged()
        if (binding.refreshLayout.isLoading) {
            binding.refreshLayout.finishLoadMore()
        }
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.finishRefresh()
        }
    }

    //获取明细列表
    private fun getList() {
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.getBalanceList(page, type, month))
            .request(object :
                HttpCallbackProxy<AppResponse<TurnoverItemEntity>>(getOnHttpListener()) {

                override fun onHttpSuccess(result: AppResponse<TurnoverItemEntity>?) {
                    super.onHttpSuccess(result)
                    // Only an empty first page shows the empty state; a null data list skips this
                    // branch, hides the empty view and adds no rows.
                    if (result?.data?.data?.size == 0 && page == 1) {//为0说明没数据
                        binding.noDataLayout.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE
                        return
                    }
                    binding.noDataLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE

                    val originalList = result?.data?.data
                    // 将列表按照month字段进行分组
                    val groupedArray = originalList?.groupBy { it.month }
                    // Each key is split on "-": the first part plus "年" becomes the header year,
                    // the second part becomes the header month.
                    groupedArray.let { addNewData ->
                        addNewData?.forEach {
                            // Checks against the month of rows already in the list, so a month
                            // continuing from the previous page gets no second header.
                            val isExists = dataList.any { it1 ->   it1.month == it.key }
                            if (!isExists) {
                                //添加月份
                                val header = TurnoverDataListItem(true)
                                header.year = it.key?.split("-")?.get(0) + "年"
                                header.month = it.key?.split("-")?.get(1)
                                // Only the very first header in the list is flagged this way.
                                header.is_last_one = dataList.size == 0
                                dataList.add(header)
                            }
                            //添加具体的数据

                            it.value.forEachIndexed { index, item ->
                                val test = TurnoverDataListItem(false)
                                test.type = item.type
                                test.amount_v2 = item.amount_v2
                                test.remark = item.remark
                                test.created_at = item.created_at
                                test.month = item.month
                                test.type_name = item.type_name
                                test.icon = item.icon
                                // Flags the last record of each month group within this response;
                                // a group of 3 items gets the flag at index 2.
                                test.is_last_one = index == it.value.size -1
                                dataList.add(test)
                            }
                        }

                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    // Undoes the increment from load-more so the next attempt asks for the same
                    // page; page never drops below 1 here.
                    if (page > 1) page--
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    finishListUpdate()
                }

            })
    }

    //获取月份列表
    private fun getMonthList() {
        // Runs once from initData; the dialog reads whatever popDataList holds when it opens.
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.getBalanceMonthList())
            .request(object :
                HttpCallbackProxy<AppResponse<List<IdAndNameEntity>>>(getOnHttpListener()) {

                override fun onHttpSuccess(result: AppResponse<List<IdAndNameEntity>>?) {
                    super.onHttpSuccess(result)
                    result?.data?.forEach {
                        popDataList.add(it)
                    }

                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    hideDialog()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)

                }

            })
    }

    //获取类型列表
    private fun getTypeList() {
        EasyHttp.get(activity as LifecycleOwner)
            .api(MatchApi.getBalanceTypeList())
            .request(object :
                HttpCallbackProxy<AppResponse<List<IdAndNameEntity>>>(getOnHttpListener()) {

                override fun onHttpSuccess(result: AppResponse<List<IdAndNameEntity>>?) {
                    super.onHttpSuccess(result)
                    result?.data?.forEach {
                        popTypeList.add(it)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                    hideDialog()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)

                }

            })
    }


    private fun diaLog() {
        // The dialog is created once and reused, but its data and listeners are set again on every
        // open.
        if (dialog == null) {
            dialog = LiuShuiPickerDialog(this)
        }
        dialog?.setData(popDataList)
            ?.setGravity(Gravity.CENTER)
            ?.setListener(object : LiuShuiPickerDialog.OnSelectListener {
                override fun onSubmitClicked(dialog1: LiuShuiPickerDialog?, selectedPosition: Int) {
                    // selectedPosition indexes popDataList, so the dialog's rows must match this
                    // list's order.
                    month = popDataList[selectedPosition].id
                    binding.timeText.text = popDataList[selectedPosition].name
                    // 在这里处理 Submit 按钮点击事件
                    page = 1
                    dataList.clear()
                    getList() // 重新获取列表数据
                    dialog1?.dismiss()
                }

            }, object : LiuShuiPickerDialog.OnDismissListener {
                override fun onDismiss(dialog2: LiuShuiPickerDialog?) {
                    dialog2?.dismiss()
                }
            })?.setCancelable(false)?.show()

    }

    companion object {
        /**
         * Does nothing when activity is null; the type is read back in initView.
         */
        fun forward(activity: Activity?, type: Int?) {
            val intent = Intent(activity, PaiBiMingXiActivity::class.java)
            intent.putExtra("type", type)
            activity?.startActivity(intent)
        }
    }

}
