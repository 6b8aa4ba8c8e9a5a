/*
 * Extends PageBean with a nullable list of run group message items.
 */
package cn.ixvoro.ixvaren.rpc.dto

class RunGroupMessageEntity : PageBean(){
    var data: List<RunGroupMessageItem>? = null
}
