/*
 * Shows a paged, pull-to-refresh list of matches and sends each item's buttons to the record
 * screen, the run screen or team racing. Refresh and load-more ask MatchListViewModel for pages,
 * and subscribeUI applies each emitted response to an adapter that is a fragment field, so it
 * outlives the view. Before a match starts or continues, run records stored locally by
 * StartRunRealmHelper for the current user are checked, so the device runs only one match at a
 * time. A run opens only after its match info is fetched, and a RESULT_OK return from the run or
 * record screen refreshes the list.
 */
package cn.ixvoro.ixvaren.ui.match

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.RequestCode
import cn.ixvoro.ixvaren.databinding.FragmentMatchListBinding
import cn.ixvoro.ixvaren.db.StartRunRealmHelper
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import cn.ixvoro.ixvaren.rpc.dto.MatchInfoBean
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.nethandler.DefaultUIStateHandler
import cn.ixvoro.ixvaren.ui.nethandler.UIStateSubscriber
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.team.TeamCooperateRacingActivity
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.widget.EmptyTextView
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallback

class MatchListFragment :
    BaseBindingViewFragment<FragmentMatchListBinding>(R.layout.fragment_match_list) {
    override fun initBinding(layoutInflater: LayoutInflater): FragmentMatchListBinding {
        return FragmentMatchListBinding.inflate(layoutInflater)
    }

    /**
     * Scoped to the activity; supplies the user id that filters the local run records.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()
    private val matchListViewModel: MatchListViewModel by viewModels()
    /**
     * Created once per fragment instance, so it keeps its data when the view is recreated.
     */
    private val mListAdapter = MatchListAdapter()
    private var startRunRealmHelper: StartRunRealmHelper? = null
    /**
     * Checked in onActivityResult alongside RequestCode.OpenRun.
     */
    private val requestCodeOpenRecord = 9859

    /**
     * Limits the loading dialog to the first view creation, not to later view recreations.
     */
    private var isFirstLoad = true
    // The last list response applied to the retained adapter, so a replay after view recreation
    // does not append the same page again.
    private var lastMatchResponse: Any? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // LiveData delivers to these observers only once the view lifecycle is started, which is
        // after this method returns.
        subscribeUI()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    private var userId: String? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The result comes back through userIdLiveData, which initView observes.
        profileViewModel.loadUserInfo()
        initView()
    }

    private fun initView() {
        if (isFirstLoad) {
            isFirstLoad = false
            showDialog()
        }

        profileViewModel.userIdLiveData.observe(
            viewLifecycleOwner
        ) { t ->
            userId = t.toString()
        }
        // The helper outlives view recreation and is closed only in onDestroy.
        if (null == startRunRealmHelper) {
            startRunRealmHelper = StartRunRealmHelper()
        }

        binding.titleBarMatchList.leftView.setOnClickListener {
            requireActivity().finish()
        }

        binding.matchList.layoutManager = LinearLayoutManager(mContext)
        binding.matchList.addItemDecoration(SpaceItemDecoration())
        binding.matchList.adapter = mListAdapter
        mListAdapter.setEmptyView(EmptyTextView(mContext, "无赛事信息", R.drawable.ico_no_match))

        mListAdapter.setOnItemChildClickListener { _, view, position ->
            if (binding.refreshLayout.isLoading) {
                return@setOnItemChildClickListener
            }
            when (view.id) {
                R.id.btnMatchViewPath -> {
                    MatchRecordActivity.forward(
                        this@MatchListFragment,
                        mListAdapter.getItem(position),
                        requestCode = requestCodeOpenRecord
                    )
                }

                R.id.btnMatchStart, R.id.btnMatchContinue -> {
                    val item = mListAdapter.getItem(position)
                    // hasStarted keeps the started records for this item. For example, with a
                    // started record for signup 7, tapping item 7 passes the check below, while
                    // tapping item 9 is blocked.
                    val myEventExisted = startRunRealmHelper?.queryStartedList(userId)
                    val hasStarted = myEventExisted?.filter {
                        it.signupId == item.id
                    }
                    // Another match is already running on this device
                    val canConsider = myEventExisted.isNullOrEmpty() || !hasStarted.isNullOrEmpty()
                    if (!canConsider) {
                        // A jump to the running match is offered only if that match is among the
                        // pages already loaded; otherwise only a toast is shown.
                        val startedEventIds = myEventExisted?.map { it.signupId }
                        val targetEvent = mListAdapter.data.find {
                            startedEventIds?.contains(it.id) ?: false
                        }
                        if (targetEvent != null) {
                            MessageDialog.Builder(mContext)
                                .setMessage("当前已有开赛赛事，是否查看？")
                                .setListener(object : MessageDialog.OnListener {
                                    override fun onConfirm(dialog: BaseDialog?) {
                                        forwardRun(targetEvent)
                                    }
                                })
                                .show()
                        } else {
                            ToastUtils.showShort("当前已有开赛赛事")
                        }
                        return@setOnItemChildClickListener
                    }

                    // Reuses the item's started records if there are any; otherwise loads every
                    // local record for the item id.
                    val currentRecords =
                        if (hasStarted.isNullOrEmpty()) startRunRealmHelper?.queryRecordList(item.id) else hasStarted
                    // With a non-empty batch_id, continuing needs a local record with the same
                    // batchId. Without one the user can only restart.
                    if (item.batch_id != null && item.batch_id!!.isNotEmpty() && currentRecords?.find { it.batchId == item.batch_id } == null) {
                        MessageDialog.Builder(mContext)
                            .setMessage("本机未记录该赛事跑步数据，无法继续比赛。您可使用本机重新开始，或使用原手机继续比赛。")
                            .setConfirm("重新开始")
                            .setListener(object : MessageDialog.OnListener {
                                override fun onConfirm(dialog: BaseDialog?) {
                                    // Clears batch_id on the adapter's own item before forwarding,
                                    // so the run starts fresh.
                                    item.batch_id = ""
                                    forwardRun(item)
                                }
                            }).show()
                    } else {
                        forwardRun(item)
                    }
                }

                R.id.btnEnterTeamMatch -> {
                    startActivity(Intent(activity, TeamCooperateRacingActivity::class.java))
                }

                R.id.btn_unfold -> {
                    mListAdapter.registerToggle(position)
                }
            }
        }

        binding.refreshLayout.setOnRefreshListener {
            if (binding.refreshLayout.isLoading) {
                return@setOnRefreshListener
            }
            // Ignored while a load-more is running.
            matchListViewModel.resetPage()
        }

        binding.refreshLayout.setOnLoadMoreListener {
            matchListViewModel.updateNextPage()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        startRunRealmHelper?.closeRealm()
        // The adapter is scoped to the fragment, so its countdown stops here and not when the view
        // is destroyed.
        mListAdapter.stopCountDown()
    }

    private fun subscribeUI() {
        matchListViewModel.matchListLiveData.observe(viewLifecycleOwner) { matchResponse ->
            matchResponse?.let {
                // A refresh replaces the data. Any other page is appended only if it is a
                // different object from the last one applied, so a replay after view recreation
                // does not add the same rows twice.
                if (matchResponse.refresh) {
                    binding.refreshLayout.finishRefresh()
                    mListAdapter.updateData(matchResponse.data)
                } else if (matchResponse !== lastMatchResponse) {
                    binding.refreshLayout.finishLoadMore()
                    mListAdapter.appendData(matchResponse.data)
                }
                lastMatchResponse = matchResponse
                // Load-more stays enabled only while the response reports more pages.
                binding.refreshLayout.setEnableLoadMore(matchResponse.hasMore)
                mListAdapter.notifyDataSetChanged()
            }
            // Runs even for a null response, so the loading dialog never stays open.
            hideDialog()
        }
        // Any UI state ends both indicators and the dialog; the DefaultUIStateHandler below
        // presents the state itself.
        matchListViewModel.uiStateLiveData.observe(viewLifecycleOwner, Observer {
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            hideDialog()
        })
        val handler = DefaultUIStateHandler(requireContext())
        UIStateSubscriber(handler).subscribe(
            matchListViewModel.uiStateLiveData,
            viewLifecycleOwner
        )
    }

    /**
     * Puts edge_margin on the left, top and right of every item, and on the bottom only after the
     * last item. This keeps gaps between items single while the list still ends with a margin.
     */
    inner class SpaceItemDecoration : RecyclerView.ItemDecoration() {
        private val space = mContext.resources.getDimensionPixelOffset(R.dimen.edge_margin)
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            outRect.left = space
            outRect.top = space
            outRect.right = space
            // itemCount - 1 is the last adapter position, so with 5 items only position 4 gets the
            // bottom margin.
            if (parent.getChildLayoutPosition(view) == mListAdapter.itemCount - 1) {
                outRect.bottom = space
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from the first page after a run or record screen reports RESULT_OK, since either
        // may have changed match state.
        if ((requestCode == RequestCode.OpenRun || requestCode == requestCodeOpenRecord) && resultCode == Activity.RESULT_OK) {
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Requests the signup's match info, attaches it to the bean and opens the run screen with
     * RequestCode.OpenRun. If the response carries no data, nothing opens. The request is bound to
     * the activity's lifecycle.
     */
    fun forwardRun(matchBean: MatchBean) {
        EasyHttp.post(activity as LifecycleOwner?)
            .api(MatchApi.getSignupMatchInfo(matchBean.id))
            .request(object : HttpCallback<AppResponse<MatchInfoBean>>(onHttpListener) {
                override fun onSucceed(result: AppResponse<MatchInfoBean>?) {
                    super.onSucceed(result)
                    result?.data?.let {
                        matchBean.matchInfoBean = it
                        MatchRunActivity.forward(this@MatchListFragment, matchBean, RequestCode.OpenRun)
                    }
                }
            })
    }
}
