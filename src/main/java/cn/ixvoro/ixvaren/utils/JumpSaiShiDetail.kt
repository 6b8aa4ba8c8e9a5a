/*
 * Asks the server for an event's game type by id and opens the matching screen:
 * SaiShiDetailActivity when game_type is 1, otherwise OffilineGameActivity. EasyHttp binds the
 * request to the given LifecycleOwner, and the jump happens only in the success callback.
 */
package cn.ixvoro.ixvaren.utils

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.main.home.OffilineGameActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.SaiShiDetailActivity
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity.GameTypeEntity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener
import java.io.Serializable

/**
 * Describe: 判断跳转
 */

class JumpSaiShiDetail(private val lifecycleOwner: LifecycleOwner) {

    fun jumpToWhichOne(activity: Activity, id:Int?, sourceTitle: String = "未指定") {
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.getGameType(id))
            .request(object : OnHttpListener<AppResponse<GameTypeEntity>> {
                override fun onHttpSuccess(result: AppResponse<GameTypeEntity>) {
                    // A null data or any game_type other than 1 takes the offline branch.
                    if (result.data?.game_type == 1) {
                        SaiShiDetailActivity.forward(activity, id, sourceTitle)
                    } else {
                        //离线赛事处理
                        ActivityUtils.finishActivity(OffilineGameActivity::class.java)

                        val intent = Intent(activity, OffilineGameActivity::class.java).apply {
                            // The cast picks the Serializable putExtra overload, so a null id is
                            // stored as null under the key Id.
                            putExtra("Id", id as Serializable?)
                        }
                        ActivityUtils.startActivity(intent)
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    // On failure no page opens; the error is printed and its message is shown
                    // to the user.
                    e?.printStackTrace()
                    // Falls back to toString when there is no message; a null exception shows the
                    // text "null".
                    ToastUtils.showShort(e?.message ?: e.toString())
                }
            })
    }
}
