/*
 * Extends PageBean with a TabSaiShiItem list that starts empty, not null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class OnlineMatchEntity : PageBean() {
    var data: List<TabSaiShiItem> = ArrayList()
}
