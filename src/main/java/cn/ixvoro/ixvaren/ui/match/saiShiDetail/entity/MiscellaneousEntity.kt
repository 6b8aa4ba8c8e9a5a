/*
 * Generic item used for buttons, team members and alerts. Only url and type have public setters,
 * so every other field is read-only outside this class.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

class MiscellaneousEntity {
    var url:String?=null
    var txt: String? = null
        private set
    var type: String? = null
    var id = 0
        private set
    var head_img: String? = null
        private set
    var name: String? = null
        private set
    var alert: String? = null
        private set
    var is_enter = false
        private set
    var live_data: SaiShiDetailLiveDateEntity? = null
        private set
}
