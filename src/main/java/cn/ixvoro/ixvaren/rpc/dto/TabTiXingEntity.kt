/*
 * Groups a count, an optional alert flag and MsgBox entries.
 */
package cn.ixvoro.ixvaren.rpc.dto

class TabTiXingEntity{
    var count: Int = 0
    var alert: Boolean? = null
    var msgbox: List<MsgBox> = arrayListOf()
}
