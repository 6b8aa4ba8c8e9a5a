/*
 * Builds a bottom-anchored dialog where the user picks a date and a time of day on five wheels,
 * then reports the chosen values to a listener when the confirm button is pressed. The init block
 * sets the layout, animation and click targets. setData must be called next: it binds the views,
 * fills each wheel from the current calendar time and attaches change listeners, and onClick reads
 * the lateinit view fields it assigns. Each wheel's listener copies the selected entry into a
 * matching field, and the year and month listeners rebuild the day wheel so its length fits the
 * month. onClick either switches between the date and time panels or dismisses and hands the five
 * stored values to the OnSelectListener.
 */
package cn.ixvoro.ixvaren.ui.main.photoV2.dialog

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.utils.LogUtils
import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView
import java.util.Calendar

class AlbumShootTimePickerDialog(context: Context) :
    BaseDialog.Builder<AlbumShootTimePickerDialog>(context) {
    /**
     * Despite the names, these three hold the selected values rather than wheel indexes: a year, a
     * month from 1 to 12 and a day from 1 to 31. They stay 0 until setData fills them.
     */
    private var yearSelectedPosition = 0
    private var monthSelectedPosition = 0
    private var daySelectedPosition = 0
    /**
     * Hour and minute are kept as two-digit strings taken straight from hoursString and
     * minutesString, so they reach the listener already zero-padded.
     */
    private var hourSelectedPosition = "00"
    private var minuteSelectedPosition = "00"

    /**
     * These are assigned only in setData, so touching any of them earlier, including through
     * onClick, throws UninitializedPropertyAccessException.
     */
    private lateinit var wheelViewYear: WheelView
    private lateinit var wheelViewMonth: WheelView
    private lateinit var wheelViewDay: WheelView
    private lateinit var wheelViewHour: WheelView
    private lateinit var wheelViewMinute: WheelView
    private lateinit var linDateSel:LinearLayout
    private lateinit var linTimeSel:LinearLayout
    private lateinit var tvDateSel:TextView
    private lateinit var tvTimeSel:TextView
    private lateinit var viewRed1:View
    private lateinit var viewRed2:View

    /**
     * The init block registers jinRuBt and both tab labels so their clicks reach onClick below.
     */
    init {
        setContentView(R.layout.dialog_album_picker_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        // 设置点击事件监听器
        setOnClickListener(
            R.id.jinRuBt, R.id.tvDateSel, R.id.tvTimeSel
        )
    }


    /**
     * These are the backing lists for the wheels. The listeners index into them with the wheel
     * position, so each list must match the data last assigned to its wheel.
     */
    private var yearsString : List<Int> = emptyList()
    private var monthsString : List<Int> = emptyList()
    private var daysString : List<Int> = emptyList()
    private var hoursString : List<String> = emptyList()
    private var minutesString : List<String> = emptyList()

    fun setData(): AlbumShootTimePickerDialog {
        wheelViewYear = findViewById(R.id.wheelViewYear)
        wheelViewMonth = findViewById(R.id.wheelViewMonth)
        wheelViewDay = findViewById(R.id.wheelViewDay)
        wheelViewHour = findViewById(R.id.wheelViewHour)
        wheelViewMinute = findViewById(R.id.wheelViewMinute)
        linDateSel = findViewById(R.id.linDateSel)
        linTimeSel = findViewById(R.id.linTimeSel)
        tvDateSel = findViewById(R.id.tvDateSel)
        tvTimeSel = findViewById(R.id.tvTimeSel)
        viewRed1 = findViewById(R.id.viewRed1)
        viewRed2 = findViewById(R.id.viewRed2)



        // All five wheels start at the moment setData runs, read once from a single Calendar so
        // the five values agree with each other.
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        val currentMonth = calendar.get(Calendar.MONTH) + 1 // Calendar.MONTH is 0-based
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
        val currentMinute = calendar.get(Calendar.MINUTE)

        // Set years
        yearsString = (currentYear - 10..currentYear).toList()
        // For current year Y the list holds 11 entries, Y-10 through Y, so the default index found
        // here is 10 and no year after Y can be picked.
        wheelViewYear.data = yearsString
        val currentYearIndex = yearsString.indexOf(currentYear)
        wheelViewYear.setDefaultPosition(currentYearIndex)
        yearSelectedPosition = currentYear

        // Set months
        monthsString = (1..12).toList()
        wheelViewMonth.data = monthsString
        // currentMonth is already 1-based after the +1 above, so month value 3 sits at index 2.
        val currentMonthIndex = monthsString.indexOf(currentMonth)
        wheelViewMonth.setDefaultPosition(currentMonthIndex)
        monthSelectedPosition = currentMonth

        // Set days
        val initialYear = yearsString[wheelViewYear.currentPosition]
        val initialMonth = monthsString[wheelViewMonth.currentPosition]
        daysString = getDaysInMonth(initialYear, initialMonth)
        wheelViewDay.data = daysString
        val currentDayIndex = daysString.indexOf(currentDay)
        wheelViewDay.setDefaultPosition(currentDayIndex)
        daySelectedPosition = currentDay



        // Set hours and minutes
        hoursString = (0..23).map { it.formatTwoDigits() }
        wheelViewHour.data = hoursString
        // The index lookup goes through the same padding, so hour 7 is found as "07" at index 7.
        val currentHourIndex = hoursString.indexOf(currentHour.formatTwoDigits())
        wheelViewHour.setDefaultPosition(currentHourIndex)
        hourSelectedPosition = currentHour.formatTwoDigits()

        minutesString = (0..59).map { it.formatTwoDigits() }
        wheelViewMinute.data = minutesString
        val currentMinuteIndex = minutesString.indexOf(currentMinute.formatTwoDigits())
        wheelViewMinute.setDefaultPosition(currentMinuteIndex)
        minuteSelectedPosition = currentMinute.formatTwoDigits()

        // On a year change the month is reread from its wheel, the day list is rebuilt for the new
        // pair, and the day wheel returns to its first entry. The stored day therefore resets to 1
        // rather than keeping a value that may not exist, such as 29 when February moves to a
        // non-leap year.
        wheelViewYear.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(wheelView: WheelView, offset: Int) {}
            override fun onWheelScrollStateChanged(wheelView: WheelView, state: Int) {}
            override fun onWheelLoopFinished(wheelView: WheelView) {}

            override fun onWheelSelected(view: WheelView, position: Int) {
                yearSelectedPosition = yearsString[position]

                monthSelectedPosition = monthsString[wheelViewMonth.currentPosition]

                LogUtils.i("$yearSelectedPosition-------------++$position")

                daysString = getDaysInMonth(yearSelectedPosition,monthSelectedPosition)


                wheelViewDay.data = daysString
                wheelViewDay.setDefaultPosition(0)
                daySelectedPosition = daysString[0]
            }
        })

        // A month change mirrors the year case but rereads the year from its wheel. Going from
        // month 1 to month 2 shrinks the day list from 31 to 28 or 29 entries and resets the day
        // to 1.
        wheelViewMonth.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(wheelView: WheelView, offset: Int) {}
            override fun onWheelScrollStateChanged(wheelView: WheelView, state: Int) {}
            override fun onWheelLoopFinished(wheelView: WheelView) {}

            override fun onWheelSelected(view: WheelView, position: Int) {
                monthSelectedPosition = monthsString[position]

                LogUtils.i("$monthSelectedPosition-------------++$position")
                yearSelectedPosition = yearsString[wheelViewYear.currentPosition]

                daysString = getDaysInMonth(yearSelectedPosition,monthSelectedPosition)


                wheelViewDay.data = daysString
                wheelViewDay.setDefaultPosition(0)
                daySelectedPosition = daysString[0]
            }
        })

        // Only the day value is stored here. Indexing daysString matches the wheel because the
        // list is always replaced together with the wheel's data.
        wheelViewDay.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(wheelView: WheelView, offset: Int) {}
            override fun onWheelScrollStateChanged(wheelView: WheelView, state: Int) {}
            override fun onWheelLoopFinished(wheelView: WheelView) {}

            override fun onWheelSelected(view: WheelView, position: Int) {
                daySelectedPosition = daysString[position]

                LogUtils.i("$daySelectedPosition-------------++$position")
            }
        })

        // The hour and minute wheels have fixed lists and nothing depends on them, so they just
        // copy the picked string.
        wheelViewHour.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(wheelView: WheelView, offset: Int) {}
            override fun onWheelScrollStateChanged(wheelView: WheelView, state: Int) {}
            override fun onWheelLoopFinished(wheelView: WheelView) {}

            override fun onWheelSelected(view: WheelView, position: Int) {
                hourSelectedPosition = hoursString[position]
            }
        })

        wheelViewMinute.setOnWheelChangedListener(object : OnWheelChangedListener {
            override fun onWheelScrolled(wheelView: WheelView, offset: Int) {}
            override fun onWheelScrollStateChanged(wheelView: WheelView, state: Int) {}
            override fun onWheelLoopFinished(wheelView: WheelView) {}

            override fun onWheelSelected(view: WheelView, position: Int) {
                minuteSelectedPosition = minutesString[position]
            }
        })

        return this
    }

    /**
     * Sets the calendar to day 1 of the given month, converting the 1-based month to Calendar's
     * 0-based form, and asks for the largest valid day. Month 2 yields 28 or 29 depending on the
     * year, and month 11 yields 30.
     */
    private fun getDaysInMonth(year: Int, month: Int): List<Int> {
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, 1) // Month is 0-based in Calendar
        val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return (1..daysInMonth).toList()
    }

    /**
     * Pads single digits with a leading zero, so 5 becomes "05" and 12 stays "12".
     */
    private fun Int.formatTwoDigits(): String {
        return if (this < 10) "0$this" else this.toString()
    }
    private var selectListener: OnSelectListener? = null

    /**
     * Returns the builder for chaining. Without a listener, confirming only dismisses the dialog.
     */
    fun setListener(selectListener: OnSelectListener): AlbumShootTimePickerDialog {
        this.selectListener = selectListener
        return this
    }

    interface OnDismissListener {
        fun onDismiss(dialog: AlbumShootTimePickerDialog)
    }


    /**
     * jinRuBt confirms the selection, while the two labels switch tabs. The chosen tab gets a bold
     * label and a visible red marker.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.jinRuBt -> {
                // The dialog is dismissed before the listener runs, and this builder is passed as
                // the dialog argument.
                dismiss()
                selectListener?.onSubmitClicked(this,yearSelectedPosition,monthSelectedPosition,daySelectedPosition,hourSelectedPosition,minuteSelectedPosition)
            }

            R.id.tvDateSel -> {

                // Only one panel is shown at a time, and GONE removes the other panel from the
                // layout.
                linDateSel.visibility = View.VISIBLE
                linTimeSel.visibility = View.GONE

                tvDateSel.typeface = Typeface.create("serif", Typeface.BOLD)
                tvTimeSel.typeface = Typeface.create("serif", Typeface.NORMAL)
                // The inactive marker is INVISIBLE rather than GONE, so it keeps its space and the
                // labels do not shift.
                viewRed1.visibility = View.VISIBLE
                viewRed2.visibility = View.INVISIBLE

            }

            R.id.tvTimeSel -> {
                linDateSel.visibility = View.GONE
                linTimeSel.visibility = View.VISIBLE
                tvTimeSel.typeface = Typeface.create("serif", Typeface.BOLD)
                tvDateSel.typeface = Typeface.create("serif", Typeface.NORMAL)
                viewRed1.visibility = View.INVISIBLE
                viewRed2.visibility = View.VISIBLE

            }

        }
    }

    /**
     * 选择结果监听器
     */
    interface OnSelectListener {

        /**
         * Receives year, month (1 to 12) and day as numbers, and hour and minute as two-digit
         * strings, in the order the fields store them.
         */
        fun onSubmitClicked(dialog: AlbumShootTimePickerDialog?,yearSelectedPosition:Int,monthSelectedPosition:Int,daySelectedPosition:Int,hourSelectedPosition:String,minuteSelectedPosition:String)
    }
}
