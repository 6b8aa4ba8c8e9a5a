/*
 * Pairs a nullable year with a list of nullable months, which starts empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

class YearMonthEntity {
    var year: Int? = null
    var month: List<Int?> = ArrayList<Int?>()
}
