package cn.ixvoro.ixvaren.rpc.dto

/**
 * 证件类型: the name shown in the menu and the id_type value sent for it (see model.user.IdType).
 */
class IdTypeEntity {
    var name: String? = null
    var value: Int = 0
}
