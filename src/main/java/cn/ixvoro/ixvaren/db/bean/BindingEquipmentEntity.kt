package cn.ixvoro.ixvaren.db.bean

/**
 * 穿戴设备: a watch or app whose data the user can bind (source names it). has 1 means bound. The
 * bind answer gives status "1" or "0" with a message.
 */
class BindingEquipmentEntity {
    var source: String? = null
    var title: String? = null
    var logo: String? = null
    var has: Int = 0
    var status: String? = null
    var message: String? = null
}
