package cn.ixvoro.ixvaren.db.bean

/**
 * 赛事通知: one notice of a game; extra says where a tap leads (link_type). Chat list rows are
 * matched to it by source_type_str and source_id.
 */
class MatchNoticeItemEntity {
    var game_id: Int = 0
    var title: String? = null
    var content: String? = null
    var notice_at: String? = null
    var notice_count: String? = null
    var source_id: Int = 0
    var source_type_str: String? = null
    var extra: MatchNoticeExtraEntity? = null
}
