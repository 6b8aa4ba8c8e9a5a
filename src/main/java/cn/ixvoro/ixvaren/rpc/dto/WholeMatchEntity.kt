/*
 * Page of WholeData items that extends PageBean, with data starting as an empty list.
 */
package cn.ixvoro.ixvaren.rpc.dto

class WholeMatchEntity : PageBean() {
    var data: List<WholeData> = ArrayList<WholeData>()
}
