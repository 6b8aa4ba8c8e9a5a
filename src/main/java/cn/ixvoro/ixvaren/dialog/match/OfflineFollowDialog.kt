/*
 * Builds a non-cancelable dialog that lists the players the user follows in one game and lets them
 * search for more. Each time it is shown, it loads the followed list into followedAdapter. A name
 * search opens a popup of matches, and tapping one toggles that follow through followUser while
 * updating the followed list locally before the server answers. A failed follow request reloads
 * the followed list from the server, while a successful one reports through callback;
 * txtSearchHint is visible whenever the followed list is empty.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.clockin.OfflineClockInFollowPlayerAdapter
import cn.ixvoro.ixvaren.adapter.match.clockin.SearchPlayerFollowAdapter
import cn.ixvoro.ixvaren.event.StartMapEvent
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerBean
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerPageBean

import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.ixvaren.realtimelive.rpc.api.FollowUserApi

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

class OfflineFollowDialog(
    context: Context,
    val gameId: Int,
    val userId: String?,
    private val callback: (Boolean) -> Unit
) : BaseDialog.Builder<OfflineFollowDialog>(context) {
    /**
     * A new popup is made for every search result and stored here, so the search adapter's click
     * handler dismisses whichever popup is current.
     */
    private var playerListPopupWindow: ListPopupWindow? = null
    /**
     * Created on the first search result and then reused, so its click handler is bound once for
     * the dialog's lifetime.
     */
    private var searchPlayerFollowAdapter: SearchPlayerFollowAdapter? = null
    private val followedAdapter = OfflineClockInFollowPlayerAdapter()
    private val linearPlayerName: View
    private val editPlayerName: EditText
    private val txtSearchHint: TextView

    init {
        setContentView(R.layout.dialog_follow_offline)
        // Back presses and outside taps do not dismiss the dialog; onClick dismisses it for
        // btnClose.
        setCancelable(false)
        setOnClickListener(
            R.id.btnClose,
            R.id.btnSearchPlayer
        )
        // A child click on a followed row always sends a delete (type 2) and removes the row at
        // once, without waiting for the request's result.
        followedAdapter.setOnItemChildClickListener { adapter, view, position ->
            val player = followedAdapter.getItem(position)
            followUser(player.to_user_id, 2)
            followedAdapter.remove(player)
        }
        findViewById<RecyclerView>(R.id.recyclerPlayerFollowed).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = followedAdapter
        }
        linearPlayerName = findViewById(R.id.linearPlayerName)
        editPlayerName = findViewById(R.id.editPlayerName)
        editPlayerName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPlayer(editPlayerName.text.toString())
            }
            false
        }
        txtSearchHint = findViewById(R.id.txtSearchHint)
        // Reloads the followed list on every show, and that request's end also refreshes the
        // search hint.
        addOnShowListener(object : BaseDialog.OnShowListener {
            override fun onShow(dialog: BaseDialog?) {
                searchPlayerAll()
            }

        })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.btnClose -> {
                dismiss()
            }
            R.id.btnSearchPlayer -> {
                searchPlayer(editPlayerName.text.toString())
            }
        }
    }

    /**
     * Blank or null input shows a toast asking for a player name and refocuses the field instead
     * of sending a request; otherwise the trimmed name is searched within gameId.
     */
    private fun searchPlayer(playerName: String?) {
        if (playerName.isNullOrBlank()) {
            ToastUtils.showShort("请输入选手姓名")
            editPlayerName.requestFocus()
            return
        }
        EasyHttp.get(getDialog())
            .api(FollowUserApi.getSearchUserList(gameId, playerName.trim()))
            .request(object : OnHttpListener<AppResponse<SearchPlayerPageBean?>> {
                override fun onHttpSuccess(result: AppResponse<SearchPlayerPageBean?>?) {
                    // A missing page or list does nothing, an empty list shows a toast saying no
                    // player was found, and a non-empty list opens the popup.
                    result?.data?.data?.let {
                        if (it.isNotEmpty()) {
                            showSearchedPlayers(it)
                        } else {
                            ToastUtils.showShort("未搜索到选手")
                        }
                    }
                }

                override fun onHttpFail(e: Exception) {
                }

            })
    }

    /**
     * Only a non-empty result replaces the adapter contents, with null entries dropped, so an
     * empty or null reply keeps whatever rows are already shown.
     */
    private fun searchPlayerAll() {
        EasyHttp.get(getDialog())
            .api(FollowUserApi.getFollowedUserList(gameId))
            .request(object : OnHttpListener<AppResponse<List<SearchPlayerBean?>?>?> {
                override fun onHttpSuccess(result: AppResponse<List<SearchPlayerBean?>?>?) {
                    result?.data?.let {
                        if (it.isNotEmpty()) {
                            followedAdapter.setList(it.filterNotNull())
                        }
                    }
                }

                override fun onHttpFail(e: Exception) {
                }

                // Runs when the request ends, after success or failure, so the hint is updated
                // either way.
                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    showSearchHint()
                }
            })
    }

    /**
     * type 1 adds a follow, and any other value, including null, deletes it. Inside this method
     * userId is the Long parameter, which shadows the class's String userId.
     */
    private fun followUser(userId: Long, type: Int?) {
        EasyHttp.post(getDialog())
            .api(
                if (type == 1) {
                    FollowUserApi.postAddFollowUser(userId)
                } else {
                    FollowUserApi.postDelFollowUser(userId)
                }
            )
            .request(object : OnHttpListener<AppResponse<String?>?> {
                override fun onHttpSuccess(result: AppResponse<String?>?) {
                    // callback(true) fires for any non-null data, whatever text it holds.
                    result?.data?.let {
                        callback(true)
                        if (it == "success") {
                        }
                    }
                }

                // A failed add is undone by dropping that user from the followed rows. In both
                // cases the list is then reloaded from the server, though an empty reply leaves
                // the rows as they are.
                override fun onHttpFail(e: Exception) {
                    if (type == 1) {
                        followedAdapter.setList(followedAdapter.data.filter { it.to_user_id != userId })
                    }
                    searchPlayerAll()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                    showSearchHint()
                }
            })
    }

    /**
     * Flips checked locally as soon as the request is sent; a failed request reloads the lists.
     */
    private fun checkedPlayer(data: SearchPlayerBean) {
        if (data.checked == 1) {
            followUser(data.to_user_id, 2)
            data.checked = 0
        } else {
            followUser(data.to_user_id, 1)
            data.checked = 1
        }
    }

    private fun showSearchedPlayers(searchPlayers: List<SearchPlayerBean>) {
        if (searchPlayerFollowAdapter == null) {
            // checkedPlayer flips checked before the branch, so it.checked holds the new state. A
            // player with checked 0 sends an add, becomes 1, is appended to the followed list and
            // a StartMapEvent(true, null) is posted. A player with checked 1 sends a delete, and
            // every followed row with that to_user_id is dropped.
            searchPlayerFollowAdapter = SearchPlayerFollowAdapter(myContext) {
                checkedPlayer(it)
                if (it.checked == 1) {
                    followedAdapter.addData(it)
                    EventBus.getDefault().post(StartMapEvent(true, null))
                } else {
                    val list = mutableListOf<SearchPlayerBean>()
                    followedAdapter.data.forEach {item->
                        if(item.to_user_id != it.to_user_id) {
                            list.add(item)
                        }
                    }
                    followedAdapter.setList(list)
                }
                playerListPopupWindow?.dismiss()
                showSearchHint()
            }
        }
        searchPlayerFollowAdapter?.data = searchPlayers
        // Each result list gets a fresh modal popup anchored under the name row, and assigning it
        // to the field lets later clicks dismiss this one.
        playerListPopupWindow = ListPopupWindow(myContext)
        playerListPopupWindow?.isModal = true
        playerListPopupWindow?.anchorView = linearPlayerName
        playerListPopupWindow?.setAdapter(searchPlayerFollowAdapter)
        playerListPopupWindow?.show()
    }

    private fun showSearchHint() {
        // The hint is visible only while no players are followed.
        txtSearchHint.visibility = if(followedAdapter.data.isEmpty()){
             View.VISIBLE
        } else {
            View.GONE
        }
    }
}
