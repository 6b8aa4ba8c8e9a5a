/*
 * Holds a single integer setting, player_is_show, which starts at 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

class PackageConfigBean {
    var player_is_show: Int=0
}
