/*
 * Runs a keyword search over paged match data and lists the results, with pull-to-refresh and
 * load-more. A keyboard search, a refresh and a load-more all call getListData with the shared
 * page, the page size and the trimmed text. The one LiveData observer reads page to decide whether
 * to replace dataArray (page 1) or add to it, then passes it to the adapter.
 */
package cn.ixvoro.ixvaren.ui.wholeMatch

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.ixvoro.ixvaren.adapter.WholeMatch2Adapter
import cn.ixvoro.ixvaren.databinding.ActivitySearchAllBinding
import cn.ixvoro.ixvaren.rpc.dto.WholeData
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.base.MyActivity
import com.dortaza.androidbasic.widget.EmptyTextView

class SearchAllActivity : MyActivity<ActivitySearchAllBinding>() {
    private lateinit var viewModel: WholeTeamViewModel
    private lateinit var wholeMatchAdapter: WholeMatch2Adapter
    /**
     * Page most recently requested: set to 1 by a new search or a refresh, raised by load-more,
     * and lowered by the observer when a later page comes back empty.
     */
    private var page = 1
    private var pageSize = 20
    /**
     * Rows gathered across pages; the adapter gets this same list on every result.
     */
    private val dataArray = arrayListOf<WholeData>()
    override fun initBind() {
        setBinding(ActivitySearchAllBinding.inflate(inflater))
    }

    override fun initView() {
        subscribeUI()

        //弹出键盘
        KeyboardUtils.showSoftInput(binding.editText)
    }

    private fun hideInput() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val v = window.peekDecorView()
        // peekDecorView returns null before the window has a decor view, and then nothing is
        // hidden.
        v?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    private fun subscribeUI() {
        wholeMatchAdapter = WholeMatch2Adapter(this, false)

        binding.btnBack.setOnClickListener {
            finish()
        }

        binding.editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // IME_NULL covers the Enter key from a hardware keyboard, so Enter and the search
                // key both start a search.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val content = binding.editText.text.toString().trim()
                    if (content.isEmpty()) {
                        ToastUtils.showLong("请输入搜索关键字")
                        return false
                    } else {
                        // A new search starts again from page 1.
                        page = 1
                        viewModel.getListData(activity, "s", page, pageSize, content)
                        hideInput()
                    }
                    return true
                }
                return false
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = wholeMatchAdapter
        viewModel = WholeTeamViewModel(onHttpListener)

        viewModel.wholeMatchData.observe(this) {
            //处理刷新操作
            if (page == 1) {
                dataArray.clear()
            }
            // A failed load-more posts an empty result; the page goes back so it is asked again.
            if (page > 1 && it.data.isEmpty()) page--
            dataArray.addAll(it.data)
            wholeMatchAdapter.setList(dataArray)
            wholeMatchAdapter.setEmptyView(
                EmptyTextView(
                    myContext,
                    "没有搜索到赛事"
                )
            )
            // Both are called on every result because the observer cannot tell whether a refresh
            // or a load-more produced it.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }

        binding.refreshLayout.setOnRefreshListener {
            // A refresh is ignored while a load-more is running; setting page to 1 then would make
            // the observer treat the load-more result as page 1 and clear the list.
            if (binding.refreshLayout.isLoading) {
                return@setOnRefreshListener
            }
            page = 1
            dataArray.clear()
            viewModel.getListData(
                this@SearchAllActivity,
                "s",
                page,
                pageSize,
                binding.editText.getText().toString().trim()
            )
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Page is raised before the request, and the observer lowers it again if that page is
            // empty.
            page++
            viewModel.getListData(
                this@SearchAllActivity,
                "s",
                page,
                pageSize,
                binding.editText.getText().toString().trim()
            )
        }
    }

    companion object {
        /**
         * 启动界面
         */
        fun forward(activity: Activity) {
            activity.startActivity(Intent(activity, SearchAllActivity::class.java))
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return false
    }
}
