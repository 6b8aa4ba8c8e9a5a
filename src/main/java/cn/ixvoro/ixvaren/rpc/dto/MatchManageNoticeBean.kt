/*
 * A PageBean page of NoticeItem entries, starting with an empty list.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MatchManageNoticeBean: PageBean() {
    val list:MutableList<NoticeItem> = mutableListOf()
}
