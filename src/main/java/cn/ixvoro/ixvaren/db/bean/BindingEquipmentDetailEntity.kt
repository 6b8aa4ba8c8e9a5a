/*
 * Mutable record whose fields all have defaults, so it can be created empty and filled later.
 */
package cn.ixvoro.ixvaren.db.bean

class BindingEquipmentDetailEntity {
    var has: Int? = 0
    var title: String? = null
    var logo: String? = null
    var content: List<String>  = ArrayList()
    var self_logo: String? = null
    var synchronization: Boolean? = false
    var authorze_url: String? = null
    var redirect_url: String? = null
}
