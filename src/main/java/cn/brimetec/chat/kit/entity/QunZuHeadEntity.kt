/*
 * type and data_obj may be null; data_arr starts as an empty mutable list.
 */
package cn.brimetec.chat.kit.entity

class QunZuHeadEntity(
    val type: String? = null,
    val data_arr: MutableList<QunZuHeadObjDataEntity> = mutableListOf(),
    var data_obj: QunZuHeadObjEntity? = null
)
