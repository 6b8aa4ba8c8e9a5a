/*
 * Holds button and private-group lists, both starting empty rather than null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class RunGroupDetailBtn {
    var buttons: List<BtnItemEntity> = ArrayList()

    //私密群 数据
    var groups: List<GroupItemEntity> = ArrayList()
}
