/*
 * Every field is mutable and starts at zero or empty, so a new instance needs no arguments.
 */
package cn.ixvoro.ixvaren.db.bean

/**
 * 打卡记录
 */
class PunchOutRecordEntity {
    var id: Long = 0
    var cpTime: String = ""
    var cpId: Int = 0
    var signupId: Int = 0
    var cpName: String = ""
    var whetherSurfing: Int = 0
}
