/*
 * Shows a bottom sheet where the user picks one game from a list and then one package of that
 * game, with the chosen game's start time and status shown. setData must run before the dialog is
 * used: it looks up the views, fills the first spinner with game names and the second with the
 * first game's package names, and wires both selection listeners. Choosing a game refills the
 * second spinner, updates the time and status badge, and stores the game's index in firstPosition;
 * choosing a package stores secondPosition. onClick passes both indices to the select listener or
 * tells the dismiss listener about a close, so closing the dialog is left to the callers.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.db.bean.CurrentGameEntity
import cn.ixvoro.ixvaren.utils.UIHelper

import com.dortaza.androidbasic.action.AnimAction
import com.dortaza.androidbasic.dialog.BaseDialog

/**
 * 功能描述：当前比赛dialog
 * @timeTextView 开始时间
 * @spinnerOneImage 是否可以选择
 */

class CurrentGameDialog(context: Context) :
    BaseDialog.Builder<CurrentGameDialog>(context) {

    private var dismissListener: CurrentGameDialog.OnDismissListener? = null
    private var selectListener: CurrentGameDialog.OnSelectListener? = null
    /**
     * Assigned in setData and read by status(), so status() must not run before setData.
     */
    private lateinit var gameStatus: TextView
    private var adapterForSpinner2: ArrayAdapter<String>? = null

    /**
     * Index of the chosen game in the list given to setData, sent to OnSelectListener on submit;
     * it starts at 0 to match the initial selection.
     */
    private var firstPosition = 0
    /**
     * Index within the chosen game's pack list; only the second spinner's listener writes it.
     */
    private var secondPosition = 0

    fun interface OnSelectListener {
        fun onSubmitClicked(dialog: CurrentGameDialog, firstPosition: Int, secondPosition: Int)
    }

    fun interface OnDismissListener {
        fun onDismiss(dialog: CurrentGameDialog)
    }

    init {
        setContentView(R.layout.dialog_current_game_layout)
        setAnimStyle(AnimAction.ANIM_BOTTOM)
        setGravity(Gravity.BOTTOM)
        // Clicks on these three ids are routed to onClick below.
        setOnClickListener(R.id.jinRuBt, R.id.quXiaoBt, R.id.closeImage)
    }

    /**
     * Expects a non-empty list, because data[0] is read for the initial time, status and packages,
     * and an empty list throws; returns this for chaining.
     */
    fun setData(data: List<CurrentGameEntity>): CurrentGameDialog {
        gameStatus = findViewById(R.id.gameStatus)
        val timeTextView = findViewById(R.id.timeTextView) as TextView
        val spinnerOne = findViewById(R.id.spinnerOne) as Spinner
        val spinnerTwo = findViewById(R.id.spinnerTwo) as Spinner
        val spinnerOneImage = findViewById(R.id.spinnerOneImage) as ImageView
        val spinnerTwoImage = findViewById(R.id.spinnerTwoImage) as ImageView
        timeTextView.text = data[0].game_start
        // With a single game the first spinner is locked and its arrow hidden, and the second
        // arrow is also hidden when that game has no packages; for example, one game with 3
        // packages keeps the second arrow shown.
        if (data.size <= 1) {
            spinnerOneImage.visibility = View.GONE
            spinnerOne.isEnabled = false
            if ((data[0].pack?.size ?: 0) <= 0) {
                spinnerTwoImage.visibility = View.GONE
            }
        } else {
            spinnerOne.isEnabled = true
        }

        status(data[0].status)

        val adapterForSpinner1 = ArrayAdapter(
            getMyContext(),
            R.layout.item_for_custom_spinner,
            R.id.text,
            data.map { it.name })

        spinnerOne?.adapter = adapterForSpinner1
        spinnerOne?.setSelection(0)
        spinnerOne.dropDownVerticalOffset = 152
        spinnerOne.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Example: picking index 2 shows data[2].game_start and data[2].status and
                    // loads data[2]'s package names, while a null pack yields an empty list.
                    firstPosition = position
                    timeTextView.text = data[position].game_start
                    // Skipped while adapterForSpinner2 is still null; it is assigned further down
                    // in setData.
                    adapterForSpinner2?.apply {
                        clear()
                        addAll(data[position].pack?.map { it.package_name } ?: emptyList())
                        // Fewer than two packages leaves nothing to choose, so the second spinner
                        // is disabled and its arrow hidden.
                        if ((data[position].pack?.size ?: 0) <= 1) {
                            spinnerTwoImage.visibility = View.GONE
                            spinnerTwo.isEnabled = false
                        } else {
                            spinnerTwoImage.visibility = View.VISIBLE
                            spinnerTwo.isEnabled = true
                        }
                        notifyDataSetChanged()
                    }
                    status(data[position].status)

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }

        adapterForSpinner2 = ArrayAdapter(
            getMyContext(),
            R.layout.item_for_custom_spinner,
            R.id.text,
            data[0].pack?.map { it.package_name } ?: emptyList())
        spinnerTwo?.adapter = adapterForSpinner2
        spinnerTwo.dropDownVerticalOffset = 152
        spinnerTwo.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    secondPosition = position


                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }


            }
        return this

    }


    /**
     * Any status text other than the exact fixed string gets the second style, and the text is
     * shown unchanged in both branches.
     */
    private fun status(status: String) {
        if (status == "比赛进行中") {
            gameStatus.background =
                UIHelper.getDrawable(R.drawable.game_status_fff7f8_bg)
            gameStatus.setTextColor(Color.parseColor("#F72143"))
            gameStatus.text = status

        } else {
            gameStatus.background =
                UIHelper.getDrawable(R.drawable.game_status_f4fffd_bg)
            gameStatus.setTextColor(Color.parseColor("#00B197"))
            gameStatus.text = status
        }

    }

    /**
     * Both listeners are required; returns this for chaining.
     */
    fun setListener(
        selectListener: OnSelectListener,
        dismissListener: OnDismissListener
    ): CurrentGameDialog {
        this.selectListener = selectListener
        this.dismissListener = dismissListener
        return this
    }

    override fun onClick(v: View) {
        when (v.id) {

            // The close icon and the cancel button both only notify the dismiss listener, and
            // nothing here closes the dialog itself.
            R.id.closeImage -> {
                if (dismissListener != null) {
                    dismissListener!!.onDismiss(this)
                }
            }

            R.id.jinRuBt -> {
                if (selectListener != null) {
                    // Passes the last stored indices, which stay 0 and 0 if the user never changes
                    // a selection.
                    selectListener!!.onSubmitClicked(this, firstPosition, secondPosition)
                }
            }

            R.id.quXiaoBt -> {
                if (dismissListener != null) {
                    dismissListener!!.onDismiss(this)
                }
            }

        }
    }


}
