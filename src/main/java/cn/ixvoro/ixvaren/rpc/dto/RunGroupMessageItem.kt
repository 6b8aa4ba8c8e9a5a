/*
 * Describes one run group message; strings default to empty and integer codes to 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

class RunGroupMessageItem {
    /**
     * The only var here, so it alone can be reassigned after construction.
     */
    var is_read = 0
    val source_type = 0
    val status = 0
    val id: String = ""
    val running_group_id: String = ""
    val content: String = ""
    val source_id: String = ""
    val time: String = ""
    val created_at: String = ""
    val updated_at: String = ""
    val url: String = ""
    val name: String = ""
    val title: String = ""
    val source_name: String = ""
    val icon: String = ""
}
