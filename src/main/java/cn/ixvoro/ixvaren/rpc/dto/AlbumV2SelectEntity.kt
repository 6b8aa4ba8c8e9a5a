/*
 * Pairs a title and a parameter string with a list of AlbumSelectItem that starts empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

class AlbumV2SelectEntity {
    var title //标题
            : String? = null
    var param // 参数
            : String? = null

    var list:kotlin.collections.MutableList<AlbumSelectItem>? = mutableListOf()
}
