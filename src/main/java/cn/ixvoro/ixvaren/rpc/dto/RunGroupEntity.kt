/*
 * Holds two run group lists, own and hot, each starting empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

class RunGroupEntity {
    var my_running_groups: List<RunGroupItemEntity>  = ArrayList()
    var hot_running_groups: List<RunGroupItemEntity> = ArrayList()
}
