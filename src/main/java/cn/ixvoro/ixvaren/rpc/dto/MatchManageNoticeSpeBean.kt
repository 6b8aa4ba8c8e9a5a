/*
 * Holds one notice's text, totals and SpeItem list. Title, totals, list and content default to
 * empty values, and the remaining fields default to null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MatchManageNoticeSpeBean {
    var title: String = ""
    var total: String = ""
    var title_total: String = ""
    var list: MutableList<SpeItem> = mutableListOf()
    var content:String = ""
    var created_at:String? = null
    var message_id:String? = null
    var name:String? = null
    var status:String? = null
    var time:String? = null
    var package_name:String? = null
}
