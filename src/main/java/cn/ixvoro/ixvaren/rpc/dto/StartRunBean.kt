/*
 * Describes a run record in which status is the only field that can change after construction. The
 * string fields default to empty text, except matchBean, which defaults to null.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class StartRunBean(
    val game_id: Int = 0,
    val signup_id: Int = 0,
    val batch_id: String? = "",
    val userId: String? = "",
    val matchBean: String? = null,
    val id: Int = 0,
    val created_at: String? = "",
    var status: Int = 0,
    val updated_at: String? = ""
) {
    /**
     * These are the codes for status: 0 not started, 1 started, 2 ended, so the default 0 reads as
     * not started.
     */
    companion object {
        const val STATUS_END = 2
        const val STATUS_NOT_START = 0
        const val STATUS_STARTED = 1
    }
}
