/*
 * Builds map markers for other players. For each PlayerPositionBean it inflates the marker layout
 * and sets the name label, adding a relative time when the position is more than 3 minutes old.
 * The view then shows either the first letter of the username or the loaded avatar image. The view
 * is rendered to a bitmap, and the bitmap is passed to mapViewInterface.addPlayerNameMarker with
 * fixed offsets of 0.2 and 0.5.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.viewModelScope

import cn.ixvoro.ixvaren.R
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.TimeUtils
import com.dortaza.androidbasic.util.ImageUtil
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.viewModel.PlayerAggregationViewModel

import kotlinx.coroutines.launch

class PlayerAggregationVM: PlayerAggregationViewModel()  {
    override fun createPlayerMarker(context: Context, list: List<PlayerPositionBean>) {
        // Gift display is switched off and the new player list is handed over before any marker is
        // built.
        mapViewInterface.setShowGift(false)
        mapViewInterface.setPlayerList(list)
        val currentTimeMillis = System.currentTimeMillis()
        for (playerPositionBean in list) {

            val playerMarkerView = View.inflate(context, R.layout.view_map_marker_player, null)
            val txtPlayerName: TextView = playerMarkerView.findViewById(R.id.txtPlayerName)
            // time > 0 skips beans with no timestamp. Example: a position from 5 minutes ago gets
            // a friendly time span after the name, while one from 2 minutes ago shows the name
            // only.
            txtPlayerName.text = if (playerPositionBean.time > 0 && currentTimeMillis - playerPositionBean.time > 3 * 60 * 1000) {
                "${playerPositionBean.username} ${TimeUtils.getFriendlyTimeSpanByNow(playerPositionBean.time)}"
            } else {
                playerPositionBean.username
            }
            val imgPlayerAvatar: ImageView = playerMarkerView.findViewById(R.id.imgPlayerAvatar)
            val txtPlayerSurname: TextView = playerMarkerView.findViewById(R.id.txtPlayerSurname)
            val playerHead:String? = playerPositionBean.head_img
            if (playerHead.isNullOrEmpty()) {
                imgPlayerAvatar.visibility = View.GONE
                // A null or empty username gives an empty letter.
                txtPlayerSurname.text =  if (playerPositionBean.username?.isNotEmpty() == true) playerPositionBean.username?.substring(0,1) else ""
                // The bitmap is captured right away, once the letter is set. The add call runs in
                // viewModelScope on the main dispatcher.
                val playerBmp = ImageUtils.view2Bitmap(playerMarkerView)
                viewModelScope.launch {
                    mapViewInterface.addPlayerNameMarker(
                        playerPositionBean,
                        playerBmp,
                        arrayOf(0.2f, 0.5f),
                    )
                }
            }else {
                txtPlayerSurname.visibility = View.GONE
                // On this path the bitmap is rendered only inside the load callback, so it
                // includes the avatar. The marker is added directly from the callback rather than
                // through viewModelScope.
                ImageUtil.loadSmallAvatar(playerHead, imgPlayerAvatar) {
                    val playerBmp = ImageUtils.view2Bitmap(playerMarkerView)
                    mapViewInterface.addPlayerNameMarker(playerPositionBean, playerBmp, arrayOf(0.2f, 0.5f))
                }
            }

        }
    }
}
