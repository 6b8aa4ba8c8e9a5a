package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

/**
 * Request to player/addsos carrying one integer order_id.
 */
class SendSosApi(val order_id: Int) : IRequestApi {

    override fun getApi(): String {
        return "player/addsos"
    }
}
