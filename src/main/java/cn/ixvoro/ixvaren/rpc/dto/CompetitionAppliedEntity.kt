package cn.ixvoro.ixvaren.rpc.dto

/**
 * 赛事通知 of the applied-games box; read_status 1 means read. extra is a JSON object whose
 * link_type and url tell where a tap leads.
 */
class CompetitionAppliedEntity {
    var id: Int = 0
    var game_id: Int? = null
    var title: String? = null
    var content: String? = null
    var created_at: String? = null
    var read_status: Int = 0
    var extra: String? = null
}
