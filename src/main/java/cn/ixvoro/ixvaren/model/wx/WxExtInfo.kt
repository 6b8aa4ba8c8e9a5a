/*
 * Mutable holder for three optional strings: type, playerId and gameId.
 */
package cn.ixvoro.ixvaren.model.wx

class WxExtInfo {
    var type: String? = null
    var playerId: String? = null
    var gameId: String? = null
}
