/*
 * Immutable value holder for one event: game identifiers and timing, image flags, a list of Finish
 * head images, TeamList entries and an integer status.
 */
package cn.ixvoro.ixvaren.rpc

data class EventTeamBean(
    val fileList: List<Any>,

    val finish: List<Finish>,//判断参赛单位头像
    val game_id: String,
    val game_name: String,
    val game_time_continue: String,//赛事持续时间
    val image: String,
    val isShowPhoto: Boolean,
    val lingwu: String,
    val list: List<TeamList>,
    val msg: List<Any>,
    val optno: String,
    val result_list: String,
    val route: String,
    val status: Int,
)
