/*
 * One hot game listing, with text fields behind private setters and an optional ExtraBean.
 */
package cn.ixvoro.ixvaren.rpc.dto

class HotGameEntity {

    /**
     * These vals form a chain: game_type copies id, sort copies game_type, and so on through
     * is_team. Initializers run in declaration order, so id is 0 and each following value reads 0
     * too. Changing id's initializer changes all six.
     */
    val id: Int? = 0
    val game_type: Int? = id
    var location: String? = null
        private set
    val sort: Int? = game_type
    var game_start: String? = null
        private set
    var game_end: String? = null
        private set
    val is_show: Int? = sort
    val league_zone_id: Int? = is_show
    val is_team: Int? = league_zone_id
    var name: String? = null
        private set
    var league_icon: String? = null
        private set
    var sign_date: String? = null
        private set
    var created_at: String? = null
        private set
    var app_image: String? = null
        private set

    var sign_start: String? = null
        private set
    var sign_end: String? = null
        private set
    var extra: ExtraBean? = null
        private set
    var sign_time: String? = null
        private set
}
