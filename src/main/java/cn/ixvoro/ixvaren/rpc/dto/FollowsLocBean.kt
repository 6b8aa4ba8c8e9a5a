package cn.ixvoro.ixvaren.rpc.dto

/**
 * Position of a followed runner, pushed over the websocket; id doubles as the marker title.
 */
class FollowsLocBean {
    var id: String? = null
    var name: String? = null
    var head_img: String? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
}
