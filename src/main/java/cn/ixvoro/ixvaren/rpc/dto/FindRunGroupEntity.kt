/*
 * Extends PageBean with a nullable RunGroupItemEntity list that starts as an empty mutable list.
 */
package cn.ixvoro.ixvaren.rpc.dto

class FindRunGroupEntity : PageBean(){
    var data: List<RunGroupItemEntity>? = mutableListOf()
}
