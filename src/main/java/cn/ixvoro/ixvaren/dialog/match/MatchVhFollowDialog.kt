/*
 * Builds a dialog that cannot be cancelled and lets the user search for players and build a
 * followed list. Pressing the keyboard search action with a non-empty name posts a search request.
 * A non-empty result opens a modal dropdown anchored under the name field. The dropdown adapter's
 * callback adds the player to the followed list, posts a StartMapEvent and closes the dropdown.
 * Tapping a child view in a followed row removes that row, and only the close button dismisses the
 * dialog.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.adapter.match.clockin.OfflineClockInFollowPlayerAdapter
import cn.ixvoro.ixvaren.adapter.match.clockin.SearchPlayerFollowAdapter
import cn.ixvoro.ixvaren.event.StartMapEvent
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerBean
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerPageBean
import cn.ixvoro.ixvaren.rpc.request.ClockInApi
import cn.ixvoro.ixvaren.rpc.server.RequestServer
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.net.AppResponse
import com.bravedex.ixvaren.R
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import org.greenrobot.eventbus.EventBus

class MatchVhFollowDialog(context: Context) : BaseDialog.Builder<MatchVhFollowDialog?>(context) {

    private val followedAdapter = OfflineClockInFollowPlayerAdapter()
    /**
     * Created once, on the first non-empty result, and reused for every later search.
     */
    private var playerDropdownAdapter: SearchPlayerFollowAdapter? = null
    /**
     * Holds the most recent dropdown so the selection callback can dismiss it.
     */
    private var popupWindow: ListPopupWindow? = null
    private val playerNameInput: EditText

    init {
        setContentView(R.layout.dialog_match_vh_follow)
        setCancelable(false)
        setOnClickListener(R.id.btnClose)

        // 添加按钮的点击事件监听器
        followedAdapter.setOnItemChildClickListener { _, _, i ->
            followedAdapter.removeAt(i)
        }

        findViewById<RecyclerView>(R.id.recyclerPlayerFollowed).apply {
            setLayoutManager(LinearLayoutManager(context))
            adapter = followedAdapter
        }

        playerNameInput = findViewById<EditText>(R.id.editPlayerName).apply {

            // Returns false in every case, so the editor's default action handling still runs
            // after a search is started.
            setOnEditorActionListener { _, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 处理回车键逻辑
                    if (this.text.isNotEmpty()) {
                        searchPlayer(this.text.toString())
                    }
                }
                false
            }
        }
    }

    private fun searchPlayer(str: String) {
        // Passes the dialog to the request as its owner.
        EasyHttp.post(getDialog())
            .server(RequestServer())
            .api(ClockInApi.searchPlayer(0, 0, str))
            .request(object : OnHttpListener<AppResponse<SearchPlayerPageBean>> {
                override fun onHttpFail(e: Exception?) {

                }

                override fun onHttpSuccess(result: AppResponse<SearchPlayerPageBean>?) {
                    // A null response, null data or an empty list all fall through to the "no
                    // player found" toast. The early return skips the toast only when there are
                    // results.
                    result?.data?.data?.let { data ->
                        if (data.isNotEmpty()) {
                            showPlayerDropdown(data)
                            return
                        }
                    }
                    ToastUtils.showShort("未搜索到选手")
                }
            })
    }

    /**
     * 显示搜索下拉列表
     */
    private fun showPlayerDropdown(list: List<SearchPlayerBean>) {
        if (playerDropdownAdapter == null)
            playerDropdownAdapter =
                SearchPlayerFollowAdapter(getContext()) {
                    followedAdapter.addData(it)
                    EventBus.getDefault().post(StartMapEvent(true, null))
                    popupWindow?.dismiss()
                }

        // Each search replaces the adapter's data, so the dropdown shows only the latest result
        // list.
        playerDropdownAdapter?.data = list

        // A new popup is built on every search and replaces the stored reference.
        popupWindow = ListPopupWindow(getContext()).apply {
            // Modal, so the popup takes focus and receives touches outside its bounds.
            isModal = true
            setAnchorView(playerNameInput) // 锚定到输入框
            setAdapter(playerDropdownAdapter)
            show()
        }
    }

    override fun onClick(view: View) {
        // The base builder handles the click first; this method then dismisses only for btnClose.
        super.onClick(view)
        when (view.id) {
            R.id.btnClose -> {
                dismiss()
            }
        }
    }
}
