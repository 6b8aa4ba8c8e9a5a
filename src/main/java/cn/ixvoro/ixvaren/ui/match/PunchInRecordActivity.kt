/*
 * Shows a calendar of a match's punch-in records and lists the records of whichever day the user
 * selects. open launches the screen for a result with the match in the intent. initData reads the
 * match back, labels and enables the start button from the match state, then posts a request for
 * the records. The response fills oneDayPunchInRecords, the used and remaining counts and the
 * calendar marks, then scrolls to the last record's date. Selecting a day filters the stored
 * records by their created_at prefix, and pressing the start button returns RESULT_OK to the
 * caller.
 */
package cn.ixvoro.ixvaren.ui.match

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.PunchInRecordAdapter
import cn.ixvoro.ixvaren.constant.RequestCode
import cn.ixvoro.ixvaren.databinding.ActivityPunchOutRecordBinding
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.rpc.dto.OneDayPunchInRecordBean
import cn.ixvoro.ixvaren.rpc.dto.PunchInRecordBean
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.net.AppResponse
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import androidx.fragment.app.Fragment

class PunchInRecordActivity : MyActivity<ActivityPunchOutRecordBinding>() {
    private lateinit var matchBean: MatchBean
    private lateinit var adapter: PunchInRecordAdapter
    /**
     * Stays null until the request succeeds, so a day selected before then passes null to the
     * adapter.
     */
    private var oneDayPunchInRecords: List<OneDayPunchInRecordBean>? = null

    companion object {
        /**
         * MatchBean travels as a Serializable extra under "matchBean", which initData casts back,
         * and the fragment receives the result under RequestCode.OpenPunchInRecord.
         */
        fun open(fragment: Fragment, matchBean: MatchBean) {
            val intent = Intent(fragment.context, PunchInRecordActivity::class.java)
            intent.putExtra("matchBean", matchBean)
            ActivityUtils.startActivityForResult(fragment, intent, RequestCode.OpenPunchInRecord)
        }
    }

    override fun initBind() {
        setBinding(ActivityPunchOutRecordBinding.inflate(inflater))
    }

    override fun initView() {
        binding.calendarView.setOnCalendarSelectListener(object : CalendarView.OnCalendarSelectListener {
            override fun onCalendarOutOfRange(calendar: Calendar?) {

            }

            override fun onCalendarSelect(calendar: Calendar?, isClick: Boolean) {
                // The month label is refreshed before the null check, so it updates even when the
                // event carries no day.
                showSelectMonth()
                if (calendar == null) {
                    return
                }
                // Builds a year-month-day prefix with month and day zero-padded to two digits, so
                // month 3 and day 7 give a prefix ending in "-03-07", and keeps only the records
                // whose created_at starts with it; records whose created_at uses another layout
                // never match.
                showOnDayData(oneDayPunchInRecords?.filter {
                    it.created_at.startsWith(
                        java.lang.String.format(
                            "%d-%02d-%s",
                            calendar.year,
                            calendar.month,
                            if (calendar.day < 10) "0${calendar.day}" else calendar.day.toString()
                        )
                    )
                })

            }
        })
        // Swiping to another month relabels the header with that month rather than with the
        // selected day.
        binding.calendarView.setOnMonthChangeListener { year, month ->
            showSelectMonth(year, month)
        }
        binding.recyclerPunchInRecord.layoutManager = LinearLayoutManager(myContext)
        adapter = PunchInRecordAdapter()
        binding.recyclerPunchInRecord.adapter = adapter

        showSelectMonth()
        setOnClickListener(binding.btnPreMonth, binding.btnNextMonth, binding.btnStartRun)
    }

    /**
     * The defaults read the selected day, so a bare call shows its month. The year is prefixed
     * only when it differs from the current year: month 5 shows as "5月" in the current year and as
     * the year followed by "年5月" in any other year.
     */
    private fun showSelectMonth(
        year: Int = binding.calendarView.selectedCalendar.year,
        month: Int = binding.calendarView.selectedCalendar.month
    ) {
        var appendYear = ""
        if (year != binding.calendarView.curYear) {
            appendYear = String.format("%d年", year)
        }
        binding.txtSelectedMonth.text = String.format("%s%d月", appendYear, month)
    }

    override fun initData() {
        super.initData()
        val id = intent?.let {
            matchBean = it.getSerializableExtra("matchBean") as MatchBean
            matchBean.id
        } ?: 0
        // Statuses 0 and 200 both read "start match" and 100 reads "continue match"; 300 reads
        // "finished" and disables the button; any other value leaves the layout's text.
        when (matchBean.game_status) {
            0 -> {
                binding.btnStartRun.text = "开始比赛";
            }
            100 -> {
                binding.btnStartRun.text = "继续比赛";
            }
            200 -> {
                binding.btnStartRun.text = "开始比赛";
            }
            300 -> {
                binding.btnStartRun.text = "已完赛";

                binding.btnStartRun.isEnabled = false;
            }
        }
        // Checked after the status switch, so a zero difference_end overrides any status label
        // with "match ended" and disables the button.
        if (matchBean.difference_end == 0L){
            binding.btnStartRun.text = "比赛结束";
            binding.btnStartRun.isEnabled = false;
        }

        EasyHttp.post(activity as LifecycleOwner)
            .api(MatchApi.getPunchInRecord(id))
            .request(object : HttpCallbackProxy<AppResponse<PunchInRecordBean>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<PunchInRecordBean>?) {
                    if (result != null) {
                        // handled takes the value of the try block's last expression, which is
                        // null when data is null or when its record list is null or empty. In
                        // those cases execution falls through to the "no records" toast below,
                        // even after the counts were filled in.
                        val handled = result.data?.let {
                            try {
                                oneDayPunchInRecords = it.data
                                binding.txtPunchedInCount.text = it.used.toString()
                                binding.txtRemainedPunchInCount.text = it.surplus.toString()
                                val map = HashMap<String, Calendar>()
                                val scheme = HashMap<String, Calendar>()
                                it.data?.forEach { run ->
                                    val calendar = java.util.Calendar.getInstance()
                                    calendar.timeInMillis = TimeUtils.string2Millis(run.created_at)
                                    var key = run.created_at
                                    val calendarx: Calendar =
                                        Calendar()
                                    calendarx.year = calendar[java.util.Calendar.YEAR]
                                    calendarx.month = calendar[java.util.Calendar.MONTH] + 1
                                    calendarx.day = calendar[java.util.Calendar.DAY_OF_MONTH]
                                    Log.e("sss",calendarx.year.toString()+"+"+
                                     calendarx.month+ "+"+
                                            calendarx.day.toString())
                                    // Keyed by the raw created_at text, so every record gets its
                                    // own entry even when several share a day.
                                    map[key] = calendarx
                                    var schemeValue = getSchemeCalendar(
                                        calendar[java.util.Calendar.YEAR],
                                        calendar[java.util.Calendar.MONTH] + 1,
                                        calendar[java.util.Calendar.DAY_OF_MONTH],
                                        Color.parseColor("#FB3958"),
                                        " "
                                    )
                                    var data = schemeValue.toString()//注意：这里取的是与getSchemeCalendar函数中传值相同的格式，否则无法转换成Calendar格式
                                    // Keyed by the marked calendar's string form, so an equal key
                                    // replaces the earlier entry and leaves one red mark per key.
                                    scheme[data] = schemeValue
                                }

                                // The marked days are set first and the date-only entries from map
                                // are added after them.
                                binding.calendarView.setSchemeDate(scheme)


                                binding.calendarView.addSchemeDate(map)
                                // Jumps the view to the date of the last record in list order, so
                                // the month holding it is shown.
                                it.data?.lastOrNull()?.let {
                                    val calendar = java.util.Calendar.getInstance()
                                    calendar.timeInMillis = TimeUtils.string2Millis(it.created_at)
                                    binding.calendarView.scrollToCalendar(
                                        calendar[java.util.Calendar.YEAR],
                                        calendar[java.util.Calendar.MONTH] + 1,
                                        calendar[java.util.Calendar.DAY_OF_MONTH]
                                    )

                                }
                            } catch (e: Exception) {
                                // Any exception while filling the views or marks is reported with
                                // a failure toast instead of propagating.
                                e.printStackTrace()
                                toast("获取打卡记录失败")
                            }
                        }
                        if (handled != null) {
                            return
                        }
                    }
                    toast("未获取到打卡记录")

                }
            })
    }

    /**
     * Builds a day that carries a mark color and mark text; the only caller passes a single space
     * as the text.
     */
    private fun getSchemeCalendar(
        year: Int, month: Int, day: Int, color: Int,
        text: String
    ): Calendar {
        val calendar =
            Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor =color //如果单独标记颜色、则会使用这个颜色
        calendar.scheme = text
        return calendar
    }

    /**
     * Passes the filtered list, possibly null or empty, straight to the adapter, replacing what it
     * showed.
     */
    private fun showOnDayData(filter: List<OneDayPunchInRecordBean>?) {
        adapter.setList(filter)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // The true argument asks the calendar view to animate the month change.
            R.id.btnPreMonth -> {
                binding.calendarView.scrollToPre(true)
            }
            R.id.btnNextMonth -> {
                binding.calendarView.scrollToNext(true)
            }
            R.id.btnStartRun -> {
                // Returns RESULT_OK with no data, so the caller learns only that the button was
                // pressed.
                setResult(RESULT_OK)
                finish()
            }
        }
    }
}
