/*
 * Every setter is private, so outside code can only read the values, which default to null or 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

class ItemData {
    var head_img: String? = null
        private set
    var real_name: String? = null
        private set
    var team_points: String? = null
        private set
    var id = 0
        private set
    var sex = 0
        private set
    var game_name: String? = null
        private set
}
