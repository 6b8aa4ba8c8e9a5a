package cn.ixvoro.ixvaren.rpc.dto

/**
 * Unread notices over all managed games, shown as a badge on the profile tab.
 */
class MatchManageMsgCountEntity {
    var count: Int = 0
}
