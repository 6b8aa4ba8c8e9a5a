package cn.ixvoro.ixvaren.constant

/**
 * 团队 个人场次id
 */
object IndividualOrTeam {
    /**
     * The names say online and offline, but the values mark team versus individual.
     */
    const val OnLine = 1//团队
    const val Offline = 2//个人
}
