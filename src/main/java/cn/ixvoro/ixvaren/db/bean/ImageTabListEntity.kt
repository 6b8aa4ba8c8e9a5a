/*
 * Holds one image tab: name, value, id and logo, all nullable.
 */
package cn.ixvoro.ixvaren.db.bean

data class ImageTabListEntity(
    var name: String? = null,
    var value: Int? = 0,
    var id: Int? = 0,
    var logo: String? = null,
)
