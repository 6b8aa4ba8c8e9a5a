/*
 * Message type codes held as strings "1" to "5", plus ApplyJoinTeamNew at "10001", outside that
 * series.
 */
package cn.ixvoro.ixvaren.constant

object MsgType {
    /**
     * 队长锁队消息
     */
    const val TeamLocked = "1"

    /**
     * 申请入队消息
     */
    const val ApplyJoinTeam = "2"

    /**
     * 邀请入队消息
     */
    const val InviteJoinTeam = "3"

    /**
     * 准备完成消息
     */
    const val TeamReadyComplete = "4"

    /**
     * 队长同意申请入队消息
     */
    const val LeaderAgreeApply = "5"
    const val ApplyJoinTeamNew = "10001"
}
