/*
 * Builds a non-cancelable dialog with a header showing one player's avatar, name and highlighted
 * rank, plus a list of the players the user follows in one game. Each time it is shown, it loads
 * the followed list from the server. A name search opens a popup of matches, and tapping either a
 * match or a followed row toggles that player's follow through checkedPlayer and followUser. The
 * followed list is updated locally before the server answers; a failed follow request reloads it,
 * while a successful one reports through callback. Searches are skipped while gameId is 0 or
 * userId is null.
 */
package cn.ixvoro.ixvaren.dialog.match

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ListPopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.adapter.match.clockin.OfflineClockInFollowPlayerAdapter1
import cn.ixvoro.ixvaren.adapter.match.clockin.SearchPlayerFollowAdapter
import cn.ixvoro.ixvaren.event.StartMapEvent
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerBean
import cn.ixvoro.ixvaren.rpc.dto.SearchPlayerPageBean

import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.util.ImageUtil
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import com.ixvaren.realtimelive.rpc.api.FollowUserApi

import okhttp3.Call

import org.greenrobot.eventbus.EventBus

/**
 * rankString, nameString and headImg are used only in init to fill the header views and are not
 * kept as fields.
 */
class OfflineFollowDialog1(
    context: Context,
    rankString: String?,
    nameString:String?,
    val gameId: Int,
    val userId: String?,
    headImg: String?,
    private val callback: (Boolean) -> Unit
) : BaseDialog.Builder<OfflineFollowDialog1>(context) {
    /**
     * A new popup is made for every search result and stored here, so the search adapter's click
     * handler can dismiss the current one.
     */
    private var playerListPopupWindow: ListPopupWindow? = null
    /**
     * Built on the first search result and reused afterwards, so its click handler is bound once.
     */
    private var searchPlayerFollowAdapter: SearchPlayerFollowAdapter? = null
    private val followedAdapter = OfflineClockInFollowPlayerAdapter1()
    private val linearPlayerName: View
    private val textRank: TextView
    private val textName: TextView
    private val imgPlayerAvatar: ImageView
    private val editPlayerName: EditText

    init {
        setContentView(R.layout.dialog_follow_offline1)
        // Back presses and outside taps do not dismiss the dialog; onClick dismisses it for
        // btnClose.
        setCancelable(false)
        setOnClickListener(
            R.id.btnClose,
            R.id.btnSearchPlayer
        )
        // The row's action depends on its checked value: checkedPlayer sends a delete when checked
        // is 1 and an add otherwise. In both cases the row is removed at once, before the request
        // finishes.
        followedAdapter.setOnItemChildClickListener { adapter, view, position ->
            val player = followedAdapter.getItem(position)
            checkedPlayer(player)
            followedAdapter.remove(player)
        }
        findViewById<RecyclerView>(R.id.recyclerPlayerFollowed).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = followedAdapter
        }
        linearPlayerName = findViewById(R.id.linearPlayerName)
        textRank = findViewById(R.id.textRank)
        textName = findViewById(R.id.textName)
        imgPlayerAvatar = findViewById(R.id.imgPlayerAvatar)

        // The avatar is loaded only when headImg is non-null.
        headImg?.run {
            ImageUtil.loadSmallAvatar(imgPlayerAvatar,this)
        }

        rankString?.run {
            // The span runs from index 1 to length+1, covering exactly the inserted rank after the
            // one-character prefix. For example, rankString "12" gives a 5-character text whose
            // span [1, 3) colors "12".
            val rank = SpannableStringBuilder("第${this}打卡")
            rank.setSpan(ForegroundColorSpan(Color.parseColor("#FF2A4D")),1,this.length+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textRank.text = rank
        }

        // A null nameString leaves the name view empty.
        textName.text = nameString

        editPlayerName = findViewById(R.id.editPlayerName)
        editPlayerName.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchPlayer(editPlayerName.text.toString())
            }
            false
        }
        // Reloads the followed list every time the dialog is shown.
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
     * The blank check comes first, so blank input still shows the toast and refocuses the field
     * even when gameId is 0 or userId is null. Those two cases then return silently without
     * sending a request.
     */
    private fun searchPlayer(playerName: String?) {
        if (playerName.isNullOrBlank()) {
            ToastUtils.showShort("请输入选手姓名")
            editPlayerName.requestFocus()
            return
        }

        if(gameId == 0) return

        if(userId == null) return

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
     * Only a non-empty result replaces the followed rows, with null entries dropped, so an empty
     * or null reply keeps the rows already shown.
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

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * type 1 adds a follow, and any other value, including null, deletes it. Inside this method
     * userId means the Long parameter, which shadows the class's String userId.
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
                    // callback(true) fires for any non-null data, whatever its text.
                    result?.data?.let {
                        callback(true)
                        if (it == "success") {
                        }
                    }
                }

                // A failed add is undone by dropping that user from the followed rows. The list is
                // then reloaded from the server in both cases, though an empty reply leaves the
                // rows unchanged.
                override fun onHttpFail(e: Exception) {
                    if (type == 1) {
                        followedAdapter.setList(followedAdapter.data.filter { it.to_user_id != userId })
                    }
                    searchPlayerAll()
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Flips checked locally as soon as the request is sent; a failed request reloads the followed list.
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
            // checkedPlayer flips checked before the branch, so it.checked is the new state. A
            // player with checked 0 sends an add, becomes 1, is appended to the followed list and
            // a StartMapEvent(true, null) is posted. A player with checked 1 sends a delete, and
            // every followed row sharing its to_user_id is dropped.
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
            }
        }
        searchPlayerFollowAdapter?.data = searchPlayers
        // Each result list gets a fresh modal popup anchored under the name row, and storing it in
        // the field lets the click handler dismiss it.
        playerListPopupWindow = ListPopupWindow(myContext)
        playerListPopupWindow?.isModal = true
        playerListPopupWindow?.anchorView = linearPlayerName
        playerListPopupWindow?.setAdapter(searchPlayerFollowAdapter)
        playerListPopupWindow?.show()
    }
}
