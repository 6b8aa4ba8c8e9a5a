/*
 * Extends PageBean with a list of BlackItem that starts empty and is never null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class BlackUser : PageBean() {
    // 使用var并初始化空列表或可变列表
    var data: MutableList<BlackItem> = mutableListOf()
}
