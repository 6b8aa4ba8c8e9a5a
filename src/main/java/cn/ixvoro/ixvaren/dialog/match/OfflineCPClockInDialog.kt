/*
 * Shows a dialog for one CP checkpoint with its name, mileage, climb and drop, closing time and
 * check-in counts, all taken from the given CpResultFinal. Each time the dialog is shown it loads
 * the checkpoint's player list. Tapping a row's child view in that list unfollows the player.
 * Searching by name opens a popup of matches, where a tap toggles following and may post a map
 * event. Every follow or unfollow request reloads the player list, whether it succeeds or fails.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.clockin.MyFocusPlayerAdapter
import cn.ixvoro.ixvaren.adapter.match.clockin.SearchPlayerFollowAdapter
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import cn.ixvoro.ixvaren.db.bean.MyFocusPlayers
import cn.ixvoro.ixvaren.event.StartMapEvent
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerBean
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerPageBean
import cn.ixvoro.ixvaren.rpc.request.ClockInApi
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.ixvaren.realtimelive.rpc.api.FollowUserApi
import org.greenrobot.eventbus.EventBus
import priv.songxusheng.easystorer.EasyStorer

/**
 * 离线CP点打卡选手
 */
class OfflineCPClockInDialog(
    context: Context,
    private val cpClockInResult: CpResultFinal
) : BaseDialog.Builder<OfflineCPClockInDialog>(context) {

    /**
     * Holds the checkpoint players from cpPlayersList, and its child-click callback unfollows a
     * player.
     */
    private val followedAdapter = MyFocusPlayerAdapter()
    /**
     * Replaced with a new popup on each search with results. The adapter callback dismisses
     * whichever popup is current.
     */
    private var playerListPopupWindow: ListPopupWindow? = null
    private var searchPlayerFollowAdapter: SearchPlayerFollowAdapter? = null

    private var userId = EasyStorer.get("userId", 0L).toString()
    /**
     * Read once at construction with default 0, then sent as the game id for name searches.
     */
    private var gameId = EasyStorer.get("gameId", 0)
    private val linearPlayerName: View
    private val editPlayerName: EditText

    init {
        setContentView(R.layout.dialog_offline_cp_clock_in)
        // The dialog is not cancelable, so btnClose is the intended way to close it.
        setCancelable(false)

        // CP点名称
        findViewById<TextView>(R.id.txtCPPointName).text = cpClockInResult.cp_name

        // 设置监听按钮（关闭、搜索选手）
        setOnClickListener(*intArrayOf(R.id.btnClose, R.id.btnSearchPlayer))

        // cp点里程
        findViewById<TextView>(R.id.txtMileage).text = String.format(
            "里程：%sKM", cpClockInResult.cp_mileage
        )

        // 爬升、下降
        findViewById<TextView>(R.id.txtClimbUpDown).text = String.format(
            "爬升:%sm下降:%sm", cpClockInResult.climb, cpClockInResult.drop
        )

        // 关门时间
        findViewById<TextView>(R.id.txtDoorCloseTime).text = String.format(
            "关门时间:%s", cpClockInResult.closing_time
        )

        // 打卡人数
        findViewById<TextView>(R.id.txtClockInPlayerCount).text =
            "${cpClockInResult.resultCount}人打卡  女子${cpClockInResult.resultWomanCount}打卡"

        // 点击已关注列表中的按钮，取消关注该选手
        followedAdapter.setOnItemChildClickListener { _, _, position ->
            val data: MyFocusPlayers = followedAdapter.getItem(position)
            // Type 2 sends the delete-follow request. The row is removed at once, and the list is
            // reloaded when the request finishes.
            followUser(data.to_user_id, 2)
            followedAdapter.remove(data)
        }

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerPlayerFollowed)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = followedAdapter

        linearPlayerName = findViewById(R.id.linearPlayerName)
        editPlayerName = findViewById(R.id.editPlayerName)
        // Only the search action triggers a search. Returning false leaves the editor's default
        // handling in place.
        editPlayerName.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPlayer(editPlayerName.text.toString())
            }
            false
        }

        // Loads the player list on every show, not once at construction.
        addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog) {
                searchPlayerAll()
            }
        })
    }

    override fun onClick(v: View) {
        // Lets the base builder handle the click before this dialog acts on the id.
        super.onClick(v)
        when (v.id) {
            R.id.btnClose -> {
                dismiss()
            }
            R.id.btnSearchPlayer -> {
                searchPlayer(editPlayerName.text.toString())
            }
            else -> {

            }
        }
    }

    /**
     * 搜索所有选手
     */
    @Suppress("deprecation")
    private fun searchPlayerAll() {
        // Null entries are dropped before display, and null data passes null to setList.
        EasyHttp.get(dialog as LifecycleOwner?)
            .api(ClockInApi.cpPlayersList(cpClockInResult.id))
            .request(object : OnHttpListener<AppResponse<List<MyFocusPlayers?>?>> {

                override fun onHttpSuccess(result: AppResponse<List<MyFocusPlayers?>?>?) {
                    followedAdapter.setList(result?.data?.filterNotNull())
                }

                // On failure the current list is kept unchanged.
                override fun onHttpFail(e: Exception) {

                }
            })
    }

    @Suppress("deprecation")
    private fun searchPlayer(searchKey: String) {
        // A blank key shows a toast, focuses the field and sends no request. Other keys are
        // trimmed before sending.
        if (searchKey.isBlank()) {
            ToastUtils.showShort("请输入选手姓名")
            editPlayerName.requestFocus()
            return
        }
        EasyHttp.get(dialog as LifecycleOwner?)
            .api(FollowUserApi.getSearchUserList(gameId.toInt(), searchKey.trim()))
            .request(object : OnHttpListener<AppResponse<SearchPlayerPageBean?>?> {

                override fun onHttpSuccess(result: AppResponse<SearchPlayerPageBean?>?) {
                    // Null data does nothing, and an empty page shows a "not found" toast.
                    result?.data?.data?.let { players ->
                        if (players.isNotEmpty()) {
                            showSearchedPlayers(players)
                        } else {
                            ToastUtils.showShort("未搜索到选手")
                        }
                    }
                }

                override fun onHttpFail(e: Exception) {

                }
            })
    }

    @Suppress("deprecation")
    private fun followUser(focusId: Long, focusType: Int?) {
        // focusType 1 adds a follow. Any other value, including 2 or null, deletes it.
        EasyHttp.post(dialog as LifecycleOwner?)
            .apply {
                if (focusType == 1) {
                    api(FollowUserApi.postAddFollowUser(focusId))
                } else {
                    api(FollowUserApi.postDelFollowUser(focusId))
                }
            }
            .request(object : OnHttpListener<AppResponse<String?>?> {

                override fun onHttpSuccess(result: AppResponse<String?>?) {
                    if (result?.data?.equals("success") == true) {

                    } else {

                    }
                    // Reloads on every completed response, so the followed list reflects the
                    // server state.
                    searchPlayerAll()
                }

                override fun onHttpFail(e: Exception) {
                    // Also reloads after a failure, which restores a row that was removed
                    // optimistically.
                    searchPlayerAll()
                }
            })
    }

    /**
     * Flips checked locally right after sending the request. For example, checked 0 sends an add
     * request and sets checked to 1, and checked 1 sends a delete request and sets checked to 0.
     */
    private fun checkedPlayer(searchPlayerData: SearchPlayerBean) {
        if (searchPlayerData.checked == 1) { // 1 是删除关注 0，是增加关注
            followUser(searchPlayerData.to_user_id, 2)
            searchPlayerData.checked = 0
        } else {
            followUser(searchPlayerData.to_user_id, 1)
            searchPlayerData.checked = 1
        }
    }

    private fun showSearchedPlayers(data: List<SearchPlayerBean>) {
        // The adapter is created once and reused for later searches. Its click callback toggles
        // the follow (the followed list reloads once the request completes), and closes the popup.
        if (searchPlayerFollowAdapter == null) {
            searchPlayerFollowAdapter = SearchPlayerFollowAdapter(myContext) {
                checkedPlayer(it)

                // 是否跟选手，切换地图
                if (it.checked == 1) {
                    EventBus.getDefault().post(StartMapEvent(true, null))
                }
                playerListPopupWindow?.dismiss()
            }
        }
        searchPlayerFollowAdapter?.data = data
        // A new modal popup is built for each search result, anchored under the name row and
        // sharing the single reused adapter.
        playerListPopupWindow = ListPopupWindow(myContext)
        playerListPopupWindow!!.isModal = true
        playerListPopupWindow!!.anchorView = linearPlayerName
        playerListPopupWindow!!.setAdapter(searchPlayerFollowAdapter)
        playerListPopupWindow!!.show()
    }
}
