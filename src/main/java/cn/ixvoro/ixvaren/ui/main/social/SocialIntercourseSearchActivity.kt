/*
 * A search screen: the user types a keyword and submits it with the keyboard's search or enter key
 * or with the search button, and the view model loads the matching entries into a recycler view.
 * Each submitted keyword goes to the front of a history list that is stored under "social_key" and
 * shown as up to five tappable chips. The view model's LiveData drive the list: a full result
 * replaces the adapter data, a further page is appended, an error ends both refresh and load-more,
 * and a single refreshed entry is patched in place. Tapping the field switches back from results
 * to history. An event bus subscription registered at the end of initView and released in
 * onDestroy re-runs the query when an event asks for it.
 */
package cn.ixvoro.ixvaren.ui.main.social

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.social.SocialMainTabAdapter
import cn.ixvoro.ixvaren.databinding.ActivitySaiShiSearchBinding
import cn.ixvoro.ixvaren.dialog.OrderSearchDialog
import cn.ixvoro.ixvaren.event.SocialMainTabEvent
import cn.ixvoro.ixvaren.rpc.dto.SocialIndexEntity
import cn.ixvoro.ixvaren.ui.main.viewModel.SocialIntercourseVM
import cn.ixvoro.ixvaren.widget.FlowLayout

import com.blankj.utilcode.util.KeyboardUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView
import com.lormetix.lutils.res.resource
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import priv.songxusheng.easystorer.EasyStorer

class SocialIntercourseSearchActivity: MyActivity<ActivitySaiShiSearchBinding>(){

    private lateinit var mainAdapter: SocialMainTabAdapter
    private var orderSearchDialog: OrderSearchDialog? = null

    var flowLayout: FlowLayout? = null
    /**
     * Kept newest first. It is reloaded from storage in several places and replaced by a
     * de-duplicated copy each time initFlowData runs.
     */
    var list: MutableList<String> = mutableListOf()//搜索历史记录
    private lateinit var socialIntercourseVM: SocialIntercourseVM

    override fun initBind() {
        binding = ActivitySaiShiSearchBinding.inflate(inflater)
    }
    override fun getColorTitleBarBg(): Int =R.color.F7F7F7
    override fun isStatusBarEnabled(): Boolean = false

    override fun initView() {
        val activity = this
        socialIntercourseVM = SocialIntercourseVM(activity)

        // Both callbacks read the field's current text, so a pull or a page load uses whatever is
        // typed now, even if it was never submitted.
        binding.refreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                socialIntercourseVM.getIndexList(binding.etSearch.text.toString())
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                socialIntercourseVM.loadMore(binding.etSearch.text.toString())
            }
        })

        // Loaded here so that initFlowData near the end of initView can render the stored history.
        list = EasyStorer.get("social_key", mutableListOf())
        orderSearchDialog = OrderSearchDialog(this)
        binding.ivBack.setOnClickListener { finish() }

        binding.etSearch.requestFocus()//一进来就获取焦点
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                (event != null && (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER))) {
                // A hardware key sends both a down and an up event. Only the down event goes on,
                // so one press searches once, and the up event is still consumed.
                if (event != null && event.action != KeyEvent.ACTION_DOWN) return@setOnEditorActionListener true
                // This runs the field's click listener below, which reloads the history and shows
                // the chips. For a non-empty query, requestData hides the chips again; for an
                // empty one, the empty hint is shown after that listener has hidden it.
                binding.etSearch.performClick()
                if (binding.etSearch.text.isNullOrEmpty()) {
                    binding.llSearchEmpty.visibility = View.VISIBLE
                } else {
                    requestData()//获取数据
                }
                return@setOnEditorActionListener true
            }
            false
        }

        // Returns to history mode. The results are hidden until the next LiveData result shows
        // them again.
        binding.etSearch.setOnClickListener {
            binding.etSearch.requestFocus()
            list = EasyStorer.get("social_key", mutableListOf())
            binding.recyclerViewSocial.visibility = View.GONE
            resetFlowUI()
        }

        binding.ivDelete.setOnClickListener {
            // On confirm, the history is cleared both in memory and in storage and the chips are
            // removed. Because the dialog is not cancelable, back presses and outside taps do not
            // dismiss it.
            orderSearchDialog?.setGravity(Gravity.CENTER)?.setListener(object :
                OrderSearchDialog.OnMessageListener {
                override fun onMessage(dialog: OrderSearchDialog) {
                    //执行点击确认后的逻辑
                    list.clear()
                    EasyStorer.put("social_key", list)
                    if (flowLayout != null) {
                        flowLayout?.removeAllViews()
                    }
                    dialog.dismiss()
                }
            })?.setCancelable(false)?.show()
        }


        binding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()){
                    // INVISIBLE rather than GONE keeps the button's space, so the layout does not
                    // shift while typing.
                    binding.tvClearSearch.visibility = View.INVISIBLE
                }else{
                    binding.tvClearSearch.visibility = View.VISIBLE
                }
            }

        })

        binding.tvSearch.setOnClickListener {
            if (binding.etSearch.text.isNullOrEmpty()){
                binding.llSearchEmpty.visibility = View.VISIBLE
            }else{
                requestData()//获取数据
            }
        }



        binding.tvClearSearch.setOnClickListener {
            // Shows the history, empties the field and reopens the keyboard so a new keyword can
            // be typed at once.
            resetFlowUI()
            binding.etSearch.setText("")
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput(binding.etSearch)
        }


        // Both callbacks assume that every adapter item is a SocialIndexEntity; the cast fails for
        // any other type.
        mainAdapter = SocialMainTabAdapter(object : SocialMainTabAdapter.IonSlidingViewClickListener {
            override fun onItemClick(view: View, position: Int) {
                //ItemOnClick
                socialIntercourseVM.setRead(mainAdapter.data[position] as SocialIndexEntity)
            }

            override fun onActionBtnClick(view: View, position: Int) {
                //actionBtnClickToTop
                socialIntercourseVM.setTopOrNot(mainAdapter.data[position] as SocialIndexEntity)
            }
        })

        mainAdapter.setEmptyView(EmptyTextView(this@SocialIntercourseSearchActivity.activity))
        binding.recyclerViewSocial.layoutManager = LinearLayoutManager(this@SocialIntercourseSearchActivity.activity)
        binding.recyclerViewSocial.adapter = mainAdapter

        socialIntercourseVM.indexEntityList.observe(activity) {
            // The list may have been hidden when the field was tapped, so it is made visible again
            // whenever a full result arrives.
            binding.recyclerViewSocial.visibility = View.VISIBLE
            mainAdapter.setList(it)
            binding.refreshLayout.finishRefresh()
        }

        socialIntercourseVM.indexEntityMoreList.observe(activity) {
            mainAdapter.addData(it)
            binding.refreshLayout.finishLoadMore()
        }


        activity.socialIntercourseVM.getListError.observe(activity){
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        activity.socialIntercourseVM.refreshedIndexEntity.observe(activity){

            // 局部更新更新RecycleView Item Data
            val index = mainAdapter.data.indexOfFirst { indexEntity ->
                (indexEntity as SocialIndexEntity).source_type_str == it.source_type_str && indexEntity.source_id == it.source_id
            }

            if (index >= 0) {
                mainAdapter.setData(index, it)
            }
        }


        flowLayout = binding.flow
        initFlowData()

        // Registering the same subscriber twice would throw, so registration only happens when it
        // has not already been done.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }
    }

    private fun requestData() {//这里可以掉接口获取后台搜索的数据

        KeyboardUtils.hideSoftInput(activity)
        //重新设置到头部
        list.add(0,binding.etSearch.text.toString())
        EasyStorer.put("social_key", list)//保持记录
        // Moving focus to the search button takes it away from the text field.
        binding.tvSearch.requestFocus()//让搜索框失去焦点
        binding.flow.visibility = View.GONE
        binding.llFlow.visibility = View.GONE

        socialIntercourseVM.getIndexList(binding.etSearch.text.toString())
    }

    private fun resetFlowUI() {
        binding.llSearchEmpty.visibility = View.GONE
        binding.flow.visibility = View.VISIBLE
        binding.llFlow.visibility = View.VISIBLE
        initFlowData()
    }

    private fun initFlowData() {
        var params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The margins and padding are raw pixels, not dp.
        params.setMargins(10, 5, 10, 5)
        flowLayout?.removeAllViews()
        // distinct keeps the first occurrence of each keyword and the list's order.
        list = list.distinct().toMutableList()//对集合中的数据进行去重

        // At most five chips are shown: eight stored keywords give chips for the first five, and
        // three give three chips.
        val count = if (list.size <= 5) list.size else 5
        for (i in 0 until count) {
            val textView = TextView(this@SocialIntercourseSearchActivity)
            textView.setPadding(28, 10, 28, 10)
            textView.text = list[i]
            textView.maxEms = 10
            textView.setSingleLine()
            textView.setBackgroundColor(resource.getColor(R.color.F7F7F7,null))
            textView.layoutParams = params
            // Fills the field with the chip's text and searches, which moves that keyword to the
            // front of the history again.
            textView.setOnClickListener {
                binding.etSearch.setText(textView.text)
                requestData()//获取数据
            }
            flowLayout?.addView(textView,params)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getSocialMainTabEvent(event: SocialMainTabEvent) {
        // Re-queries only when the event's flag asks for it, using the field's current text, which
        // may be empty.
        if (event.isNeedRefreshList) {
            socialIntercourseVM.getIndexList(binding.etSearch.text.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the registration made in initView.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /**
         * Opens this screen from the given activity, without passing any extras.
         */
        fun forward(activity: Activity) {
            val intent = Intent(activity,SocialIntercourseSearchActivity::class.java)
            activity.startActivity(intent)
       }
    }
}
