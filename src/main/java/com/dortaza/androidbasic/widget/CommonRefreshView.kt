/*
 * A reusable list screen: it inflates a layout with a SmartRefreshLayout, an optional RecyclerView
 * and a no-data TextView, and hands all loading to a BaseDataHelper. Pulling down calls refresh(),
 * which resets the page to 1; pulling up calls loadMore(), which moves to the next page.
 * DataHelper sends a GET or POST through EasyHttp tied to a LifecycleOwner. Its HttpCallListener
 * replaces the adapter list on page 1 and appends on later pages, then reports back through
 * OnDataLoadedListener. That listener toggles the empty view, undoes the page step when a load
 * yields nothing, and ends the refresh or load-more animation.
 */
package com.dortaza.androidbasic.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dortaza.androidbasic.R
import com.dortaza.net.AppResponse
import com.dortaza.net.PageDataBean
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.hjq.widget.MyLinearLayoutManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class CommonRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    private var mRefreshEnable = false
    private var mLoadMoreEnable = false
    /**
     * The chosen layout must contain views with ids commonRefreshLayout and commonImgNoData,
     * because both are looked up into non-null properties; commonRecyclerView may be absent.
     */
    private var mLayoutRes = 0
    private var mItemCount = 0
    private lateinit var mSmartRefreshLayout: SmartRefreshLayout
    private var mRecyclerView: RecyclerView? = null
    /**
     * Each assignment rebinds the adapter, but only once onFinishInflate has found the
     * RecyclerView.
     */
    var mDataHelper: BaseDataHelper<*>? = null
        set(dataHelper) {
            field = dataHelper
            bindAdapter()
        }
    /**
     * The page sent to the helper stays on the last page that returned items: at page 3 a pull-up
     * asks for 4, and an empty or failed reply sets it back to 3.
     */
    var mPageCount = 1//默认第一页
    private var noDataHint: String? = null
    private lateinit var mNoDataView: TextView
    private var mOnItemClickListener: OnItemClickListener? = null
    private var mOnItemChildClickListener: OnItemChildClickListener? = null

    init {
        // Read with no default style: refresh and load-more default to enabled, and the layout
        // defaults to view_common_refresh_default.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CommonRefreshView, 0, 0)
        mRefreshEnable = array.getBoolean(R.styleable.CommonRefreshView_crv_refreshEnable, true)
        mLoadMoreEnable = array.getBoolean(R.styleable.CommonRefreshView_crv_loadMoreEnable, true)
        mLayoutRes = array.getResourceId(
            R.styleable.CommonRefreshView_crv_layout,
            R.layout.view_common_refresh_default
        )
        mItemCount = array.getInteger(R.styleable.CommonRefreshView_crv_itemCount, 20)
        noDataHint = array.getString(R.styleable.CommonRefreshView_crv_emptyDataHint)
        array.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // With this view as the attach root, inflate returns this view itself, so the lookups
        // below search the freshly added children.
        val rootView = inflate(context, mLayoutRes, this)
        mSmartRefreshLayout = rootView.findViewById(R.id.commonRefreshLayout)
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        mSmartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
        mSmartRefreshLayout.setEnableOverScrollBounce(false)
        mNoDataView = rootView.findViewById(R.id.commonImgNoData)
        if (!noDataHint.isNullOrEmpty()) {
            mNoDataView.text = noDataHint
        }
        // Nullable lookup: without a RecyclerView, setLayoutManager and bindAdapter do nothing.
        val recyclerView = rootView.findViewById<RecyclerView?>(R.id.commonRecyclerView)
        mRecyclerView = recyclerView
        if (mRecyclerView != null) {
            mRecyclerView!!.layoutManager = MyLinearLayoutManager(mRecyclerView!!.context)
            mRecyclerView!!.setHasFixedSize(true)
        }
        mSmartRefreshLayout.setOnRefreshListener { refresh() }
        mSmartRefreshLayout.setOnLoadMoreListener { loadMore() }
        mSmartRefreshLayout.setEnableRefresh(mRefreshEnable)
        mSmartRefreshLayout.setEnableLoadMore(mLoadMoreEnable)
        // rootView is this view, so a background set on it in XML is copied onto the refresh
        // layout.
        if (rootView.background != null) {
            mSmartRefreshLayout.background = rootView.background
        }
    }

    fun setLayoutManager(layoutManager: RecyclerView.LayoutManager) {
        if (mRecyclerView != null) {
            mRecyclerView!!.layoutManager = layoutManager
        }
    }

    fun initData() {
        // Starts the header animation and fires the refresh listener, which calls refresh(); it
        // needs onFinishInflate to have run first, or the lateinit layout throws.
        mSmartRefreshLayout.autoRefresh()
    }

    fun refresh() {
        if (mDataHelper != null) {
            // Page 1 makes HttpCallListener replace the list instead of appending.
            mPageCount = 1
            mDataHelper!!.refresh(mPageCount, mRefreshLoadedListener)
        }
    }

    private fun loadMore() {
        if (mDataHelper != null) {
            mPageCount++
            mDataHelper!!.loadMore(mPageCount, mLoadMoreLoadedListener)
        }
    }

    /**
     * Failures also arrive with isEmpty true, so a failed refresh shows the no-data view; the
     * refresh is always finished as successful, whatever isOK says.
     */
    private val mRefreshLoadedListener = object : OnDataLoadedListener {
        override fun onDataLoad(isOK: Boolean, isEmpty: Boolean) {
            if (isEmpty) {
                if (mNoDataView.visibility != VISIBLE) {
                    mNoDataView.visibility = VISIBLE
                }
            } else {
                if (mNoDataView.visibility == VISIBLE) {
                    mNoDataView.visibility = INVISIBLE
                }
            }
            mSmartRefreshLayout.finishRefresh(true)
        }
    }

    private val mLoadMoreLoadedListener = object : OnDataLoadedListener {
        override fun onDataLoad(isOK: Boolean, isEmpty: Boolean) {
            // The helper was cleared while the request was running, so the earlier increment is
            // undone.
            if (mDataHelper == null) {
                mPageCount--
                return
            }
            // Only a successful, non-empty page keeps the new page number; otherwise the same page
            // is requested again on the next pull.
            if (isOK && !isEmpty) {
                mDataHelper!!.onLoadMoreSuccess()
            } else {
                mPageCount--
            }
            // onHttpFail passes isEmpty true, so this toast also appears when the request fails.
            if (isEmpty) {
                ToastUtils.showShort(R.string.refresh_footer_nothing)
            }
            mSmartRefreshLayout.finishLoadMore(true)
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
        bindAdapter()
    }

    fun setOnItemChildClickListener(onItemChildClickListener: OnItemChildClickListener?) {
        mOnItemChildClickListener = onItemChildClickListener
        bindAdapter()
    }

    /**
     * The adapter is attached only if the RecyclerView has none yet, while both click listeners
     * are set again on every call.
     */
    private fun bindAdapter() {
        if (mDataHelper != null && mRecyclerView != null) {
            val adapter = mDataHelper!!.getAdapter
            if (mRecyclerView!!.adapter == null) {
                mRecyclerView!!.adapter = adapter
            }
            adapter.setOnItemClickListener(mOnItemClickListener)
            adapter.setOnItemChildClickListener(mOnItemChildClickListener)
        }
    }

    /**
     * Keeps the most recent listener of each kind, along with the page last requested; subclasses
     * supply the request and the adapter.
     */
    abstract class BaseDataHelper<E> {
        var onRefreshedListener: OnDataLoadedListener? = null
            protected set
        var onLoadedMoreListener: OnDataLoadedListener? = null
            protected set
        /**
         * DataHelper.loadData sets this field, and HttpCallListener reads it to choose between
         * replacing and appending.
         */
        protected var page = 1
        open val isGetMethod: Boolean
            get() = true

        open fun getRequestBody(page: Int): Any {
            return Any()
        }

        /**
         * With no argument, the default is the page last stored by loadData.
         */
        abstract fun getApi(page: Int = this.page): IRequestApi
        abstract fun loadData(page: Int)
        abstract val getAdapter: BaseQuickAdapter<E, BaseViewHolder>
        fun refresh(page: Int, l: OnDataLoadedListener) {
            onRefreshedListener = l
            loadData(page)
        }

        fun loadMore(page: Int, l: OnDataLoadedListener) {
            onLoadedMoreListener = l
            loadData(page)
        }

        fun onLoadMoreSuccess() {}

        fun onLoadMoreFailure() {}

        fun onRefreshSuccess() {}

        fun onRefreshFailure() {}
    }

    abstract class DataHelper<E>(private val lifecycleOwner: LifecycleOwner) : BaseDataHelper<E>() {
        private var mHttpCallListener: HttpCallListener<*>? = null
        /**
         * Reads httpCallback once and reuses that same listener for every later request.
         */
        private fun getMHttpCallListener(): HttpCallListener<*>? {
            if (mHttpCallListener == null) {
                mHttpCallListener = httpCallback
            }
            return mHttpCallListener
        }

        /**
         * The page is stored before the request, so the getApi() default and the callback's page
         * check both see it.
         */
        override fun loadData(page: Int) {
            this.page = page
            if (isGetMethod) {
                EasyHttp.get(lifecycleOwner).api(getApi())
                    .request(getMHttpCallListener())
            } else {
                // The POST body is getRequestBody(page) serialized with Gson; the base version
                // returns a plain Any.
                EasyHttp.post(lifecycleOwner).api(getApi())
                    .json(GsonUtils.toJson(getRequestBody(page)))
                    .request(getMHttpCallListener())
            }
        }

        abstract val httpCallback: HttpCallListener<*>

        /**
         * An inner class, so it reads the helper's current page, adapter and listeners when a
         * response arrives.
         */
        abstract inner class HttpCallListener<T : AppResponse<PageDataBean<E>>> :
            OnHttpListener<T> {
            override fun onHttpSuccess(result: T) {
                // On page 1, setList with a null list clears the adapter; isEmpty is true when
                // data, its list, or the list contents are missing.
                if (page == 1) {
                    getAdapter.setList(result.data?.data)
                    if (onRefreshedListener != null) {
                        onRefreshedListener!!.onDataLoad(
                            true,
                            result.data == null || result.data!!
                                .data == null || result.data!!.data!!
                                .isEmpty()
                        )
                    }
                } else {
                    // Later pages append only when a non-null list came back.
                    if (result.data != null && result.data!!
                            .data != null
                    ) {
                        getAdapter.addData(result.data!!.data!!)
                    }
                    if (onLoadedMoreListener != null) {
                        onLoadedMoreListener!!.onDataLoad(
                            true, result.data == null || result.data!!
                                .data == null || result.data!!.data!!
                                .isEmpty()
                        )
                    }
                }
            }

            // A failed first page empties the list, while a failed later page keeps the rows
            // already shown.
            override fun onHttpFail(e: Exception) {
                e.printStackTrace()
                if (page == 1) {
                    getAdapter.setList(null)
                    if (onRefreshedListener != null) {
                        onRefreshedListener!!.onDataLoad(false, true)
                    }
                } else {
                    if (onLoadedMoreListener != null) {
                        onLoadedMoreListener!!.onDataLoad(false, true)
                    }
                }
            }
        }
    }

    /**
     * isOK tells whether the request succeeded; isEmpty is true when no items came back, and that
     * includes every failure.
     */
    interface OnDataLoadedListener {
        fun onDataLoad(isOK: Boolean, isEmpty: Boolean)
    }
}
