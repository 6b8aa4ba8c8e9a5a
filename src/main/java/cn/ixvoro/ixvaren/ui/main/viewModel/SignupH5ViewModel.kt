/*
 * Fetches a match's details by id and publishes them through gameInfo, whose mutable backing field
 * only the request callback writes.
 */
package cn.ixvoro.ixvaren.ui.main.viewModel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.ixvoro.ixvaren.rpc.dto.GameEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi

import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

class SignupH5ViewModel : ViewModel() {
    
    private val _gameInfo = MutableLiveData<GameEntity>()
    val gameInfo : LiveData<GameEntity> = _gameInfo
    
    /**
     * 获取比赛详情信息
     */
    fun getGameInfo(lifecycleOwner: LifecycleOwner, gameId: Int) {
        EasyHttp.get(lifecycleOwner)
            .api(MatchApi.getGameInfo(gameId))
            .request(object : OnHttpListener<AppResponse<GameEntity>>{
                override fun onHttpSuccess(response: AppResponse<GameEntity>?) {
                    // A null response or body leaves gameInfo unchanged, so observers keep
                    // whatever game they last received.
                    response?.data?.let {
                        _gameInfo.value = it
                    }
                }

                override fun onHttpFail(throwable: java.lang.Exception?) {
                    // A failure is only printed, and gameInfo is neither cleared nor updated.
                    throwable?.printStackTrace()
                }
            })
    }
    
}
