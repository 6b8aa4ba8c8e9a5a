/*
 * Adds a read-only ItemData list, starting empty, to PageBean.
 */
package cn.ixvoro.ixvaren.rpc.dto

class ItraContributionEntity : PageBean() {

    val data: List<ItemData> = ArrayList()

}
