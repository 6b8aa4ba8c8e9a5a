/*
 * Page result extending PageBean whose data list starts empty and mutable.
 */
package cn.ixvoro.ixvaren.rpc.dto

class LogData : PageBean() {
    var data: MutableList<DataItem> = mutableListOf()
}
