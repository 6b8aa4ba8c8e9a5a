/*
 * Shows a user's running statistics: account-wide totals in a header, then a list of months that
 * can each be expanded to show that month's individual runs. initView sets a custom font on the
 * header, calls theTotal for the totals and getGroup for the month list. getGroup fills gData, the
 * list shared with MonthAdapter. Tapping a month header calls getItem, which fetches its runs into
 * a nested LotteryListAdapter. One shared listener opens a run's detail screen, or deletes the run
 * through deleRecord after a confirmation dialog and then reloads the totals.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityRunRecord2Binding
import cn.ixvoro.ixvaren.imageloader.CoilEngine
import cn.ixvoro.ixvaren.rpc.dto.MonthData
import cn.ixvoro.ixvaren.rpc.dto.RunData
import cn.ixvoro.ixvaren.rpc.dto.RunMonthData
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.match.MatchRecordActivity
import cn.ixvoro.ixvaren.ui.profile.adapter.LotteryListAdapter
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.StringUtil

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.lormetix.lutils.res.getResource

import java.math.BigDecimal
import java.math.RoundingMode

import okhttp3.Call

import priv.songxusheng.easystorer.EasyStorer

/**
 * Screen hosting the totals header and the month list; the binding comes from
 * ActivityRunRecord2Binding.
 */
class RunRecordActivity : MyActivity<ActivityRunRecord2Binding>() {

    private var monthAdapter: MonthAdapter? = null
   /**
    * The non-null assertion throws at construction if create returns null; the engine is used only
    * by DayAdapter to load route images.
    */
   private  var coilEngine = CoilEngine.create()!!
    /**
     * Loaded once from the asset fonts/runData.ttf when the activity is constructed, and shared by
     * the header views and every adapter row.
     */
    private var runDataTypeface: Typeface = Typeface.createFromAsset(getResource().assets, "fonts/runData.ttf")


    /**
     * Inflates the layout binding through which every view in this screen is reached.
     */
    override fun initBind() {
        binding = ActivityRunRecord2Binding.inflate(inflater)

    }

    /**
     * Title bar background uses the picture_color_transparent color resource.
     */
    override fun getColorTitleBarBg(): Int =R.color.picture_color_transparent
    override
    fun initView() {
        binding.tvRun.typeface = runDataTypeface
        binding.tvSpeed.typeface = runDataTypeface
        binding.tvTime.typeface = runDataTypeface
        binding.tvConsumption.typeface = runDataTypeface
        binding.tvAverageNumber.typeface = runDataTypeface
        binding.tvPace.typeface = runDataTypeface
        binding.tvContinuous.typeface = runDataTypeface

        // Totals and month list are requested independently, so either may arrive first.
        theTotal()

        binding.recordRv.layoutManager = LinearLayoutManager(this)
        monthAdapter = MonthAdapter(myContext)
        binding.recordRv.adapter = monthAdapter
        getGroup()
    }

    /**
     * Backing list for MonthAdapter: the adapter gets the initial empty list at construction, and
     * its getItemCount reads this property directly. Reassigning it therefore changes the reported
     * count even before setList runs.
     */
    private var gData: MutableList<MonthData> = ArrayList()


    /**
     * Replaces gData and the adapter contents only when both the response and its data are
     * non-null; otherwise the current list stays as it is.
     */
    private fun getGroup() {

        EasyHttp.post(activity as LifecycleOwner?).api(MatchApi.getMonthList())
            .request(object : HttpCallbackProxy<AppResponse<MutableList<MonthData>>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<MutableList<MonthData>>?) {
                    super.onHttpSuccess(result)

                    if (result != null) {
                        result.data?.let { data ->
                            this@RunRecordActivity.gData = data
                            monthAdapter?.setList(gData)
                        }
                    }
                }
            })
    }

    /**
     * Inner class, so it can read gData, runDataTypeface and the activity for dialogs, requests
     * and navigation.
     */
    inner class MonthAdapter(private val mContext: Context) :
        BaseQuickAdapter<MonthData, MonthAdapter.MonthHolder>(R.layout.item_month_group, gData) {

        override fun convert(holder: MonthHolder, item: MonthData) {
            // A holder marked not recyclable is not handed to another month, so a row's nested
            // list and toggle state are not reused for a different month.
            holder.setIsRecyclable(false)

            holder.km.typeface = runDataTypeface
            holder.numberHour.typeface = runDataTypeface
            holder.groupName.typeface = runDataTypeface
            holder.yearName.typeface = runDataTypeface
            holder.gongLiText.typeface = runDataTypeface


            holder.groupName.text = item.date_m_txt
            holder.yearName.text = item.date_y_txt
            holder.km.text = StringUtil.formatKM(item.distance)
            // Joins the run count and time_used with a comma, e.g. count 5 gives "5," followed by
            // the time_used value.
            holder.numberHour.text = String.format(
                "%s", item.count.toString() + "," + item.time_used
            )
            // The layout manager is created once per holder; later binds keep the existing one.
            if (holder.detailRv.layoutManager == null)
                holder.detailRv.layoutManager = LinearLayoutManager(mContext)

            // click == true means collapsed: the detail list is hidden and the placeholder view is
            // shown. false means expanded and shows the runs cached in item.runMonthData without a
            // new request.
            if (item.click) {
                holder.ivJill.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.jiluxia,
                        null

                    )
                )
                holder.detailRv.visibility = View.GONE
                holder.view.visibility = View.VISIBLE

            } else {
                holder.ivJill.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.jilushang,
                        null

                    )
                )
                holder.detailRv.visibility = View.VISIBLE
                // Reuses the nested adapter when one exists; the cast assumes that any adapter
                // already on detailRv is a LotteryListAdapter.
                if (holder.detailRv.adapter != null) {
                    (holder.detailRv.adapter as LotteryListAdapter).setList(item.runMonthData)
                } else {
                    holder.detailRv.adapter =
                        LotteryListAdapter(item.runMonthData, mIDeleteBtnClickListener)
                }


                holder.view.visibility = View.GONE
            }


            // Each tap flips item.click, so a later rebind shows the same state. Expanding always
            // refetches the month's runs through getItem; collapsing only hides the list.
            holder.itemLy.setOnClickListener { view ->
                if (item.click) {

                    holder.ivJill.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.jilushang,
                            null
                        )
                    )
                    getItem(item, holder.detailRv)

                    holder.detailRv.visibility = View.VISIBLE
                    holder.view.visibility = View.GONE
                    item.click = false
                } else {
                    holder.ivJill.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.jiluxia,
                            null

                        )
                    )
                    holder.detailRv.visibility = View.GONE
                    holder.view.visibility = View.VISIBLE
                    item.click = true
                }
            }

        }
        /**
         * Count comes from gData rather than the adapter's own list; it stays consistent because
         * getGroup passes gData itself to setList.
         */
        override fun getItemCount(): Int {
            return gData.size
        }


        /**
         * Skips months with no month value. On success the runs are stored on the MonthData, so
         * rebinding an expanded row shows them without another request. A null data field leaves
         * the nested list unchanged.
         */
        fun getItem(monthData: MonthData, rv: RecyclerView) {
            if (monthData.month == null) {
                return
            }
            EasyHttp.post(activity as LifecycleOwner?)
                .api(
                    MatchApi.getRunMonth(monthData.month!!)
                )
                .request(object :
                    HttpCallbackProxy<AppResponse<MutableList<RunMonthData>?>>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<MutableList<RunMonthData>?>) {
                        super.onHttpSuccess(result)

                        result.data?.let { data ->
                            monthData.runMonthData = data
                            if (rv.adapter is LotteryListAdapter) {
                                (rv.adapter as LotteryListAdapter).setList(result.data)
                            } else rv.adapter = LotteryListAdapter(data, mIDeleteBtnClickListener)
                        }

                    }
                })

        }

        /**
         * A null id is sent as 0. The callback runs only on success; on failure the exception
         * message is shown as a short toast.
         */
        fun deleRecord(id: Long?, callback: () -> Unit) {

            EasyHttp.post(this@RunRecordActivity as LifecycleOwner)
                .api(MatchApi.delRunMonth(id ?: 0))
                .request(object : HttpCallbackProxy<AppResponse<String?>?>(onHttpListener) {
                    override fun onHttpSuccess(result: AppResponse<String?>?, cache: Boolean) {
                        super.onHttpSuccess(result, cache)
                        callback.invoke()
                    }

                    override fun onHttpFail(e: Exception?) {
                        super.onHttpFail(e)
                        ToastUtils.showShort(e?.message)
                    }
                })
        }

        /**
         * One listener instance is given to every nested LotteryListAdapter, whether it was
         * created in convert or in getItem.
         */
        private val mIDeleteBtnClickListener: LotteryListAdapter.IonSlidingViewClickListener =
            object : LotteryListAdapter.IonSlidingViewClickListener {
                // Opens MatchRecordActivity with the run's batch_id as a string, plus its source
                // type, simulator type and source logo.
                override fun onItemClick(item: RunMonthData) {
                    val mBatchId = item.batch_id.toString()
                    val intent: Intent =
                        Intent(this@RunRecordActivity, MatchRecordActivity::class.java)
                    intent.putExtra("mBatchId", mBatchId)
                    intent.putExtra("souce_type", item.souce_type)
                    intent.putExtra("simulatorType", item.type)
                    val source_logo: String? = item.source_type_logo
                    intent.putExtra("source_logo", source_logo)
                    activity.startActivity(intent)
                }

                // Asks for confirmation in a dialog that cannot be dismissed by touching outside
                // it.
                override fun onDeleteBtnClick(
                    adapter: LotteryListAdapter,
                    position: Int,
                    item: RunMonthData
                ) {
                    MessageDialog.Builder(activity)

                        .setMessage("跑步记录删除后不可恢复\n是否继续删除?")
                        .setCancelVisible(true)
                        .setCanceledOnTouchOutside(false)
                        .setListener(object : MessageDialog.OnListener {
                            override fun onConfirm(dialog: BaseDialog) {

                                // The row at position is removed only after the server reports
                                // success.
                                deleRecord(item.id) {
                                    adapter.removeAt(position)
                                }
                                // Totals are requested right after the delete request is sent, not
                                // from its callback, so the two requests run independently.
                                theTotal()
                            }
                        }).show()
                }
            }

        /**
         * Plain RecyclerView adapter for individual runs, inflating item_exlist_item; a null list
         * gives zero items.
         */
        inner class DayAdapter(private var dData: ArrayList<RunMonthData>?, private val mContext: Context) :
            RecyclerView.Adapter<DayHolder>() {

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_exlist_item, parent, false)
                return DayHolder(view)
            }

            override fun onBindViewHolder(holder: DayHolder, position: Int) {
                val data = dData?.get(position)

                // Picks the first non-empty image URL in the order road_url, road_img_url,
                // share_road_url, url, falling back to "". For example, an empty road_url and a
                // road_img_url of "x" give "x".
                val url = if (data?.road_url.isNullOrEmpty()) {
                    if (data?.road_img_url.isNullOrEmpty()) {
                        if (data?.share_road_url.isNullOrEmpty()) {
                            data?.url ?: ""
                        } else {
                            data?.share_road_url ?: ""
                        }
                    } else {
                        data?.road_img_url ?: ""
                    }
                } else {
                    data?.road_url ?: ""
                }

                coilEngine.loadGridImage(this@RunRecordActivity, url ?: "" , holder.imgIcon)

                holder.tvKm.typeface = runDataTypeface
                // FIT_XY stretches the route image to fill the view regardless of its aspect
                // ratio.
                holder.imgIcon.scaleType = ImageView.ScaleType.FIT_XY
                holder.tvKm.text = data?.distance.toString()
                holder.tvTime.text = data?.time_used
                // Pace is converted to Double and formatted by DateUtils.getPace; a null pace sets
                // the text to null.
                holder.tvSpeed.text = data?.pace?.let { DateUtils.getPace(it.toDouble()) }
                // Appends the unit 大卡 (kilocalories) to calories, e.g. 120 gives "120大卡".
                holder.tvCalories.text = String.format("%s", data?.calories.toString() + "大卡")
                holder.tvTimeDate.text = data?.date.toString()


                // A non-empty cheat value is shown as the exception text; otherwise the view's
                // compound drawables are removed.
                if (!data?.cheat.isNullOrEmpty()) {
                    holder.tvException.text = data?.cheat.toString()
                } else {
                    holder.tvException.setCompoundDrawables(null, null, null, null)
                }

                // The click handler reads dData at the position captured during this bind.
                holder.itemIy.setOnClickListener { view ->
                    val mBatchId = dData!![position].batch_id.toString()
                    val intent = Intent(this@RunRecordActivity, MatchRecordActivity::class.java)
                    intent.putExtra("mBatchId", mBatchId)
                    activity.startActivity(intent)
                }

            }

            override fun getItemCount(): Int {
                return dData?.size ?: 0
            }
        }

        /**
         * Looks up each row view once, when the holder is created.
         */
        inner class DayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var imgIcon: ImageView = itemView.findViewById(R.id.img_icon)
            var tvKm: TextView = itemView.findViewById(R.id.tv_km)
            var tvTime: TextView = itemView.findViewById(R.id.tv_time)
            var tvSpeed: TextView = itemView.findViewById(R.id.tv_speed)
            var tvCalories: TextView = itemView.findViewById(R.id.tv_calories)
            var tvTimeDate: TextView = itemView.findViewById(R.id.tv_time_date)
            var tvException: TextView = itemView.findViewById(R.id.tv_exception)
            var itemIy: LinearLayout = itemView.findViewById(R.id.item_iy)
        }






        /**
         * Views of one item_month_group row; view is the element shown only while the month is
         * collapsed.
         */
        inner class MonthHolder(itemView: View) :
            BaseViewHolder(itemView){
            val itemLy: LinearLayout = itemView.findViewById(R.id.item_ly)
            val groupName: TextView = itemView.findViewById(R.id.tv_group_name)
            val km: TextView = itemView.findViewById(R.id.tv_km)
            val numberHour: TextView = itemView.findViewById(R.id.tv_number_hour)
            val detailRv: RecyclerView = itemView.findViewById(R.id.detail_rv)
            val ivJill: ImageView = itemView.findViewById(R.id.iv_jilu)
            val view: View = itemView.findViewById(R.id.view)
            val yearName: TextView = itemView.findViewById(R.id.tv_year_name)
            val gongLiText: TextView = itemView.findViewById(R.id.gongLiText)




        }
    }

    /**
     * Reads userId from EasyStorer, defaulting to 0 when none is stored, and fills the header from
     * the returned RunData.
     */
    fun theTotal(){
        val id = EasyStorer.get("userId", 0L)

        EasyHttp.post(activity as LifecycleOwner?).api(MatchApi.getRunTotal(id.toString()))
            .request(object : HttpCallbackProxy<AppResponse<RunData?>?>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<RunData?>?) {
                    super.onHttpSuccess(result)
                    val  data = result?.data
                    binding.tvConsumption.text=data?.calories
                    binding.tvTime.text=data?.time.toString()
                    binding.tvRun.text=data?.distance.toString()
                    // tvSpeed shows the run count rather than a speed.
                    binding.tvSpeed.text = data?.count.toString()
                    // Average distance per run = distance / count, truncated to two decimals with
                    // RoundingMode.DOWN. For example, 10.0 / 3 = 3.333… gives "3.33". Null data, a
                    // null or NaN distance, a NaN or zero count, or a zero distance shows "0.0"
                    // instead.
                    if (data != null && data.distance != null && data.distance!!.isNaN() != true && data.count!!.toDouble().isNaN() != true && data.count!!.toInt()!=0 && data.distance!!.toDouble()!=0.0) {
                        // Passing the Double through toString before building the BigDecimal keeps
                        // its short decimal form rather than its exact binary value.
                        binding.tvAverageNumber.text = String.format("%s", BigDecimal((data.distance!! / data.count!!).toString()).setScale(2, RoundingMode.DOWN).toString())
                    }else{
                        binding.tvAverageNumber.text ="0.0"
                    }
                    binding.tvPace.text=  data?.pace?.let { DateUtils.getPace(it.toDouble()) }
                    binding.tvContinuous.text = data?.continuity.toString()
                }

                // Both overrides only delegate to the base proxy and add no handling of their own.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }
}
