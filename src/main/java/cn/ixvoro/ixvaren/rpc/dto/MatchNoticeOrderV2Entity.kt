/*
 * Holds status flags, tips and an ExtraBean. Its vars have private setters, so only this class can
 * assign them.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MatchNoticeOrderV2Entity {
    var broadcast_status = 0
        private set
    /**
     * tips_full and title are vals initialised empty, and nothing in this class changes them.
     */
    val tips_full = arrayOf<String>()
    val tips: MutableList<String> = mutableListOf()
    var extra: ExtraBean? = null
        private set
    var group_chat_status = 0
        private set
    var package_chat_status = 0
        private set
    val title: String = ""
}
