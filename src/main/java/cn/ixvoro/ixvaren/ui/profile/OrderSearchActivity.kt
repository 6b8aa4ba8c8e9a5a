/*
 * Runs an order search screen with a saved history of search terms. The terms are kept in
 * EasyStorer under "keyList", oldest first, and the newest five are shown as tappable chips in a
 * FlowLayout. Searching from the keyboard or the search button appends the term, hides the chips
 * and calls OrderViewModel.getPlayerOrder. Results come back through playerOrderBeanLiveData and
 * are wrapped into orderPaidMultiItemEntity, which backs OrderAdapter, so adapter positions index
 * straight into that list. A PaymentEvent with isPayed set opens PaidSuccessActivity.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityOrderSearchBinding
import cn.ixvoro.ixvaren.dialog.OrderSearchDialog
import cn.ixvoro.ixvaren.model.match.OrderPaidMultiItemEntity
import cn.ixvoro.ixvaren.ui.profile.adapter.OrderAdapter
import cn.ixvoro.ixvaren.ui.profile.viewmodel.OrderViewModel
import cn.ixvoro.ixvaren.utils.viewmodel.PaymentAbilityVM
import cn.ixvoro.ixvaren.widget.FlowLayout
import com.dortaza.androidbasic.base.MyActivity
import com.example.playlive.event.PaymentEvent
import com.lormetix.lutils.res.getResource
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import priv.songxusheng.easystorer.EasyStorer

class OrderSearchActivity : MyActivity<ActivityOrderSearchBinding>() {
    /**
     * Index of the first history entry to show as a chip; it is recomputed before each rebuild so
     * that at most five chips appear.
     */
    private var num: Int = 0
    var flowLayout : FlowLayout? = null
    private lateinit var adapter: OrderAdapter
    private val orderViewModel: OrderViewModel by viewModels()
    private val paymentAbilityVM by viewModels<PaymentAbilityVM>()
    private var orderSearchDialog : OrderSearchDialog? =null
    /**
     * Backing list for the adapter, cleared and refilled on every result; item clicks read from it
     * by adapter position.
     */
    private var orderPaidMultiItemEntity: MutableList<OrderPaidMultiItemEntity>? = ArrayList()
    /**
     * In-memory search history in insertion order, reloaded from EasyStorer on start and when the
     * search field is clicked.
     */
    private var list : MutableList<String> = mutableListOf()
    var emptyList : MutableList<String> = mutableListOf()

    override fun initBind() {
        binding = ActivityOrderSearchBinding.inflate(layoutInflater)
    }

    /**
     * Runs on the main thread for each PaymentEvent delivered to this activity; events that are
     * not paid are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPaymentEvent(event: PaymentEvent) {
        if (event.isPayed) {
            PaidSuccessActivity.forward(this@OrderSearchActivity)
        }
    }

    /**
     * Uses the search field's window token whatever context is passed, so the keyboard tied to
     * that field is the one hidden.
     */
    private fun hideSoftInput(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun showInputMethod(activity: Activity, editText: EditText) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }

    override fun initView() {
        // Falls back to an empty ArrayList when no history has been stored yet.
        list  = EasyStorer.get("keyList", ArrayList())

        orderSearchDialog =  OrderSearchDialog(this@OrderSearchActivity)

        binding.ivBack.setOnClickListener {
            this@OrderSearchActivity.finish()
        }

        binding.etSearch.requestFocus()

        // Handles the keyboard's search action and hardware Search or Enter keys the same way as
        // the search button.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                || event != null && event.keyCode == KeyEvent.KEYCODE_SEARCH
                || event != null && event.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                // A hardware key sends both a down and an up event; the up event is consumed here
                // so that one key press runs one search.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                // Runs the click listener below, which reloads history and shows the chips; lines
                // further down then hide them again.
                binding.etSearch.performClick()
                hideSoftInput(myContext)
                // An empty query shows the empty-result view and does not add a history entry or
                // send a request.
                if (binding.etSearch.text.isNullOrEmpty()){
                    binding.llSearchEmpty.visibility = View.VISIBLE
                    return@setOnEditorActionListener true
                }
                // Terms are appended even if already present, so the same term can show up more
                // than once among the chips.
                list.add(binding.etSearch.text.toString())
                EasyStorer.put("keyList",list)
                binding.tvSearch.requestFocus()
                binding.flow.visibility = View.GONE
                binding.llFlow.visibility = View.GONE
                orderViewModel.getPlayerOrder(binding.etSearch.text.toString())

                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        // Shows the history panel and rebuilds its chips from the stored list, hiding any
        // empty-result view.
        binding.etSearch.setOnClickListener {
            binding.etSearch.requestFocus()
            list  = EasyStorer.get("keyList", ArrayList())
            binding.flow.visibility = View.VISIBLE
            binding.llFlow.visibility = View.VISIBLE
            binding.llSearchEmpty.visibility = View.GONE
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(10, 5, 10, 5)
            if (flowLayout != null) {
                flowLayout?.removeAllViews()
            }
            // Only the five most recent search keys are shown
            if (list.size > 5){
                // Example: with 8 stored terms num is 3, so entries 3 to 7 become chips.
                num = list.size - 5

            } else {
                num = 0
            }
            for (i in num until list.size) {
                val view = TextView(this)
                view.setPadding(28, 10, 28, 10)
                view.setText(list[i])
                view.maxEms = 10
                view.setSingleLine()
                view.setBackgroundColor(getResource(this).getColor(R.color.F7F7F7,null))
                view.layoutParams = params
                // Tapping a chip only fills the search field; the user still has to start the
                // search.
                view.setOnClickListener {
                    binding.etSearch.setText(view.text)
                }
                flowLayout?.addView(view, params)
            }
        }

        binding.ivDelete.setOnClickListener {
            // History is cleared only when the dialog reports onMessage; the dialog cannot be
            // dismissed by back or outside touch.
            orderSearchDialog?.setGravity(Gravity.CENTER)?.setListener(object  : OrderSearchDialog.OnMessageListener {
                override fun onMessage(dialog: OrderSearchDialog) {
                    // Replaces the stored history with an empty list and empties the in-memory
                    // list as well.
                    EasyStorer.put("keyList", emptyList)
                    list.clear()
                    if (flowLayout != null) flowLayout?.removeAllViews()
                    dialog.dismiss()

                }
            })?.setCancelable(false)?.show()
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // INVISIBLE rather than GONE keeps the clear button's space in the layout as text
                // comes and goes.
                binding.tvClearSearch.visibility = if (p0.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })

        // Same steps as the keyboard search path, without the key-event filtering.
        binding.tvSearch.setOnClickListener {
            hideSoftInput(myContext)
            if (binding.etSearch.text.isNullOrEmpty()){
                binding.llSearchEmpty.visibility = View.VISIBLE
                return@setOnClickListener
            }

            list.add(binding.etSearch.text.toString())
            EasyStorer.put("keyList",list)
            binding.tvSearch.requestFocus()
            binding.flow.visibility = View.GONE
            binding.llFlow.visibility = View.GONE
            orderViewModel.getPlayerOrder(binding.etSearch.text.toString())
        }
        // Rebuilds the chips from the in-memory list without reloading storage, then empties the
        // field and reopens the keyboard.
        binding.tvClearSearch.setOnClickListener {
            binding.llSearchEmpty.visibility = View.GONE
            binding.flow.visibility = View.VISIBLE
            binding.llFlow.visibility = View.VISIBLE

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.setMargins(10, 5, 10, 5)
            if (flowLayout != null) flowLayout?.removeAllViews()
            if (list.size > 5){
                num = list.size - 5

            } else {
                num = 0
            }
            for (i in num until list.size) {
                val view = TextView(this)
                view.setPadding(28, 10, 28, 10)
                view.setText(list[i])
                view.maxEms = 10
                view.setSingleLine()
                view.setBackgroundColor(getResource(this).getColor(R.color.F7F7F7,null))
                view.layoutParams = params
                view.setOnClickListener {
                    binding.etSearch.setText(view.text)
                }
                flowLayout?.addView(view, params)
            }
            // Emptying the field also hides the clear button through the text watcher above.
            binding.etSearch.setText("")
            binding.etSearch.requestFocus()
            showInputMethod(this@OrderSearchActivity,binding.etSearch)
        }
        // A null response or null data leaves the list empty, which shows the empty-result view
        // and clears the adapter.
        orderViewModel.playerOrderBeanLiveData.observe(this) {
            orderPaidMultiItemEntity?.clear()
            it?.data?.forEach { bean ->
                orderPaidMultiItemEntity?.add(OrderPaidMultiItemEntity(bean))
            }
            if (orderPaidMultiItemEntity.isNullOrEmpty()) {
                binding.llSearchEmpty.visibility = View.VISIBLE
            } else {
                binding.llSearchEmpty.visibility = View.GONE
            }
            // The same list instance is handed to the adapter, which keeps item positions in line
            // with orderPaidMultiItemEntity.
            adapter.setList(orderPaidMultiItemEntity)
        }
        binding.rvPaid.layoutManager = LinearLayoutManager(this)
        // Turns off item animations, so each new result set is shown without change animations.
        binding.rvPaid.itemAnimator = null
        adapter = OrderAdapter()
        binding.rvPaid.adapter = adapter
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                // Clicking the whole order row and clicking the detail button both open
                // PaidDetailActivity with that order's data.
                R.id.llAllOrder -> {
                    orderPaidMultiItemEntity?.get(position)?.data?.let {
                        PaidDetailActivity.forward(this@OrderSearchActivity, it)
                    }
                }

                R.id.paidCome -> {
                    orderPaidMultiItemEntity?.get(position)?.data?.let {
                        // Asks for payment info using the order's game_id and sign_id.
                        paymentAbilityVM.getPayInfo(this@OrderSearchActivity, it.game_id, it.sign_id)
                    }
                }

                R.id.paidDetail -> {
                    orderPaidMultiItemEntity?.get(position)?.data?.let {
                        PaidDetailActivity.forward(this@OrderSearchActivity, it)
                    }
                }

            }
        }

        // The listeners above read flowLayout only when they fire, which is after this assignment.
        flowLayout = binding.flow
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(10, 5, 10, 5)

        if (flowLayout != null) flowLayout?.removeAllViews()
        // There is no else branch, so num keeps its starting value of 0 when five or fewer terms
        // are stored.
        if (list.size > 5){
            num = list.size - 5
        }
        for (i in num until list.size) {
            val view = TextView(this)
            view.setPadding(28, 10, 28, 10)
            view.setBackgroundColor(getResource(this).getColor(R.color.F7F7F7,null))
            view.setText(list[i])
            view.maxEms = 10
            view.setSingleLine()
            view.layoutParams = params
            view.setOnClickListener {
                binding.etSearch.setText(view.text)
            }
            flowLayout?.addView(view, params)
        }
    }

    /**
     * Title bar background color reported to the MyActivity base class.
     */
    override fun getColorTitleBarBg(): Int = R.color.F7F7F7

    override fun isStatusBarEnabled(): Boolean {
        return false
    }


    companion object {

        /**
         * Opens the search screen from any activity without extras; the history is read from
         * storage, not passed in.
         */
        fun forward(activity: Activity) {
            val intent = Intent(activity, OrderSearchActivity::class.java)
            activity.startActivity(intent)
        }
    }

}
