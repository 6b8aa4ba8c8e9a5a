/*
 * Shows a centered dialog of a group's members in a four-column grid, fetched from the server page
 * by page for the given groupId. The first fetch runs when the dialog is shown. Pull-to-refresh
 * resets page to 1 and clears the list before fetching, and load-more increments page first. Each
 * successful response is appended to dataArray, and the whole list is then handed to the adapter.
 * The header controls are wired in setData and onNoDoubleClick and mostly forward to the callbacks
 * passed to setListener. Tapping a member opens that member's profile page and closes the dialog.
 */
package cn.brimetec.chat.kit

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.brimetec.chat.kit.api.TeamPersonDataApi
import cn.brimetec.chat.kit.entity.QunZuHeadEntity
import cn.brimetec.chat.kit.entity.QunZuHeadObjDataEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.therouter.TheRouter

import java.util.ArrayList

import okhttp3.Call

class QunZuHeadDialog(activity: Activity, private val groupId: String) : BaseDialog.Builder<QunZuHeadDialog?>(activity) {
    private var silentListener: OnSilentListener? = null
    private var checkBox: CheckBox? = null
    private var quitGroupListener: OnQuitGroupListener? = null
    private var updateMemberAliasListener: UpdateMemberAliasListener? = null
    private var addGroupManagerListener: AddGroupManagerListener? = null
    private var addGroupNoticeListener: AddGroupNoticeListener? = null
    /**
     * 1-based page number sent with the next request. Refresh sets it to 1, load-more adds one,
     * and a failed request on a later page steps it back.
     */
    private var page = 1
    /**
     * Members requested per page. With 12, the second request covers the 13th to 24th members.
     */
    private var pageSize = 12
    /**
     * Holds every page fetched since the last refresh. The adapter is always given this whole
     * list, not just the newest page.
     */
    private val dataArray: MutableList<QunZuHeadObjDataEntity>
    private val quanZuHeadAdapter: QuanZuHeadAdapter

    interface OnSilentListener {
        fun onSilent(dialog: QunZuHeadDialog, isSilent: Boolean)
    }

    /**
     * Returns the dialog so calls can be chained. Until this runs, taps on the matching views do
     * nothing, because every dispatch checks its listener for null.
     */
    fun setListener(silentListener: OnSilentListener, quitGroupListener: OnQuitGroupListener, updateMemberAliasListener: UpdateMemberAliasListener?, addGroupManagerListener: AddGroupManagerListener, addGroupNoticeListener: AddGroupNoticeListener): QunZuHeadDialog {
        this.silentListener = silentListener
        this.quitGroupListener = quitGroupListener
        this.updateMemberAliasListener = updateMemberAliasListener
        this.addGroupManagerListener = addGroupManagerListener
        this.addGroupNoticeListener = addGroupNoticeListener
        return this
    }

    /**
     * Looks its views up in the content view, so it must run after init. The checkbox state is set
     * before the change listener is attached, so the initial value does not trigger onSilent.
     */
    fun setData(isSilent: Boolean, memberAlias: String?, isAddManagerVisible: Boolean) {
        checkBox = findViewById(R.id.checkboxGroup)
        checkBox!!.isChecked = isSilent
        checkBox!!.setOnCheckedChangeListener { compoundButton, b ->
            if (silentListener != null) {
                silentListener!!.onSilent(this@QunZuHeadDialog, b)
            }
        }
        findViewById<TextView>(R.id.memberAlias).text = memberAlias
        findViewById<View>(R.id.groupAddManager).visibility = if (isAddManagerVisible) View.VISIBLE else View.GONE
    }

    /**
     * Handles clicks on the five ids registered in init. closeBt dismisses the dialog directly,
     * and the other ids only notify their listener when one is set.
     */
    public override fun onNoDoubleClick(v: View) {
        super.onNoDoubleClick(v)
        val id = v.id
        if (id == R.id.closeBt) {
            dismiss()
        } else if (id == R.id.quit_group) {
            if (quitGroupListener != null) {
                quitGroupListener!!.onQuitGroup(this@QunZuHeadDialog)
            }
        } else if (id == R.id.groupAddManager) {
            if (addGroupManagerListener != null) {
                addGroupManagerListener!!.onAddGroupManager()
            }
        } else if (id == R.id.updateMemberAlias) {
            if (updateMemberAliasListener != null) {
                updateMemberAliasListener!!.onUpdateMemberAlias()
            }
        } else if (id == R.id.relGroupNotice) {
            if (addGroupNoticeListener != null) {
                addGroupNoticeListener!!.onAddGroupNotice()
            }
        }
    }

    /**
     * 分页获取成员列表
     */
    private fun getChengYuanList() {
        var ip = "https://prod.example/"
        // BuildConfig.TEST_API switches the base server for this request to the second host.
        if (BuildConfig.TEST_API) {
            ip = "https://staging.example/"
        }
        EasyHttp.get(dialog).server(ip).api(TeamPersonDataApi().setData(groupId, page, pageSize)
        ).request(object : OnHttpListener<AppResponse<QunZuHeadEntity?>?> {
            override fun onHttpSuccess(result: AppResponse<QunZuHeadEntity?>?) {
                if (result == null || result.data == null) return
                // Responses of type "league_team" or "games" carry members inside data_obj.data.
                // Every other type carries them in data_arr.
                if (result.data!!.type == "league_team" || result.data!!.type == "games") {
                    dataArray.addAll(result.data!!.data_obj!!.data!!)
                } else {
                    dataArray.addAll(result.data!!.data_arr!!)
                }
                // Setting the full accumulated list keeps earlier pages visible after a load-more.
                quanZuHeadAdapter.setList(dataArray)
            }

            override fun onHttpFail(e: Exception?) {
                e?.printStackTrace()
                // Undoes the increment made by load-more, so the next load-more asks for the same
                // page again. Page 1 is never reduced.
                if (page > 1) page--
            }

            // Runs after both success and failure, so whichever spinner (refresh or load-more)
            // started the request is stopped.
            override fun onHttpEnd(call: Call) {
                super.onHttpEnd(call)
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()
            }
        })
    }

    interface OnQuitGroupListener {
        fun onQuitGroup(dialog: QunZuHeadDialog)
    }

    interface UpdateMemberAliasListener {
        fun onUpdateMemberAlias()
    }

    interface AddGroupManagerListener {
        fun onAddGroupManager()
    }

    interface AddGroupNoticeListener {
        fun onAddGroupNotice()
    }

    init {
        // Back presses and outside taps do not close the dialog. closeBt and a member tap call
        // dismiss().
        setCancelable(false)
        setGravity(Gravity.CENTER)
        setContentView(R.layout.dialog_quan_zu_layout_a)
        dataArray = ArrayList()
        quanZuHeadAdapter = QuanZuHeadAdapter(activity)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addItemDecoration(CenterItemDecoration())
        // With no item animator, setList replaces rows without change animations.
        recyclerView.itemAnimator = null
        // Four columns, so a 12-member page fills three rows.
        val layoutManager = GridLayoutManager(recyclerView.context, 4)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = quanZuHeadAdapter
        setOnClickListener(R.id.closeBt, R.id.quit_group, R.id.groupAddManager, R.id.updateMemberAlias, R.id.relGroupNotice)
        quanZuHeadAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            try {
                val bean: QunZuHeadObjDataEntity = quanZuHeadAdapter.getItem(position)
                val uid = bean.user_id
                // Opens the profile route by its string path and passes the member's user_id as a
                // long.
                TheRouter.build("cn.ixvoro.ixvaren.ui.profile.PersonalPageActivity").withLong("user_id", uid).navigation(activity)
                dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener { refreshLayout: RefreshLayout? ->
            page = 1
            // Clearing before the fetch makes page 1 replace the old list instead of extending it.
            dataArray.clear()
            getChengYuanList()
        }
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnLoadMoreListener {
            page++
            getChengYuanList()
        }
        addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog) {
                // Fetches the page currently held in page each time the dialog is shown and
                // appends it to dataArray. On the first show that is page 1.
                getChengYuanList()
            }
        })
    }
}
