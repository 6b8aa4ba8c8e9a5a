/*
 * Sends three independent match requests through EasyHttp and publishes each response's data into
 * its own LiveData. These carry match info from start or over, game status, and simulated-run
 * status. Each request is given the caller's LifecycleOwner. A success with null data leaves the
 * matching LiveData unchanged, and any failure is printed and shown as a short toast with the
 * exception message.
 */
package cn.ixvoro.ixvaren.ui.match.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.rpc.dto.GameStatus
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnHttpListener

class MatchStatusModel : ViewModel() {

    //对局信息
    private val _matchStatus = MutableLiveData<String>()
    val matchStatus: LiveData<String> = _matchStatus

    // 对局状态
    private val _gameStatus = MutableLiveData<GameStatus>()
    val gameStatus: LiveData<GameStatus> = _gameStatus

    // 模拟跑
    private val _simulateRunStatus = MutableLiveData<String>()
    val simulateRunStatus: LiveData<String> = _simulateRunStatus

    /**
     * type goes with signupId into MatchApi.startOrOver, and the returned string is published to
     * matchStatus.
     */
    fun startOrOverGame(lifecycleOwner: LifecycleOwner, signupId: Int, type: String) {
        EasyHttp.get(lifecycleOwner).api(MatchApi.startOrOver(signupId, type))
            .request(object : OnHttpListener<AppResponse<String>> {

                override fun onHttpSuccess(result: AppResponse<String>?) {
                    result?.data?.let {
                        _matchStatus.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showShort(e?.message)
                }
            })
    }

    /**
     * Unlike the other two methods, lifecycleOwner may be null here and is passed to EasyHttp as
     * it is.
     */
    fun getGameStatus(lifecycleOwner: LifecycleOwner?, gameId: Int) {
        EasyHttp.get(lifecycleOwner).api(MatchApi.getGameStatus(gameId))
            .request(object : OnHttpListener<AppResponse<GameStatus>> {
                override fun onHttpSuccess(result: AppResponse<GameStatus>?) {
                    result?.data?.let {
                        _gameStatus.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showShort(e?.message)
                }
            })
    }

    /**
     * Sent as a POST, while the other two requests use GET.
     */
    fun getSimulateRunStatus(lifecycleOwner: LifecycleOwner, batch_id: String) {
        EasyHttp.post(lifecycleOwner)
            .api(MatchApi.getSimulateRunStatus(batch_id)).request(object :
                OnHttpListener<AppResponse<String>> {
                override fun onHttpSuccess(result: AppResponse<String>?) {
                    result?.data?.let {
                        // Only a non-null data string reaches simulateRunStatus, so observers keep
                        // the last value after an empty response.
                        _simulateRunStatus.value = it
                    }
                }

                override fun onHttpFail(e: Exception?) {
                    e?.printStackTrace()
                    ToastUtils.showShort(e?.message)
                }
            })
    }

}
