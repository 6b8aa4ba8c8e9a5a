/*
 * Wraps a nullable item list that defaults to an empty list, not null.
 */
package cn.ixvoro.ixvaren.db.bean

data class ShareZhanNeiDataEntity(
    var data: List<ShareZhanNeiItemEntity>? = arrayListOf(),
)
