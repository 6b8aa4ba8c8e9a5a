/*
 * Pairs a default time with year-month entries; the list starts empty, never null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class OfflineMatchYearMonthEntity {
    var default_time: DefaultTimeEntity? = null

    var time_list: List<YearMonthEntity> = ArrayList()
}
