package cn.ixvoro.ixvaren.rpc.dto

/**
 * A title and value line of a signup notice (MatchManageNoticeSpeBean.list).
 */
class SpeItem {
    var title: String? = null
    var value: String? = null
}
