/*
 * Holds one head image string, used in EventTeamBean's finish list.
 */
package cn.ixvoro.ixvaren.rpc

data class Finish(
    val head_img: String
)
