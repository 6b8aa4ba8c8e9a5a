package cn.ixvoro.ixvaren.rpc.dto

/**
 * 玩法说明 of the team league.
 */
class PlayDescBean {
    var title: String? = null
    var content: String? = null
}
