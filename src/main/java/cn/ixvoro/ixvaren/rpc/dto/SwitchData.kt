/*
 * Holds two optional URL strings, both null until assigned.
 */
package cn.ixvoro.ixvaren.rpc.dto

class SwitchData {
    var add_game_url: String? = null
    var share_url: String? = null
}
