/*
 * Pairs a nullable switch type with a non-null list of notice items.
 */
package cn.ixvoro.ixvaren.db.bean

class MatchNoticeEntity {
    var switch_type: Int? = 0
    var list: List<MatchNoticeItemEntity> = arrayListOf()
}
