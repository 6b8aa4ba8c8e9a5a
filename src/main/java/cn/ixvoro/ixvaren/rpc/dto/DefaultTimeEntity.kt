package cn.ixvoro.ixvaren.rpc.dto

/**
 * A year and month of the match calendar: the server's default (OfflineMatchYearMonthEntity
 * .default_time) or one tab built from the year/month list. yearIsVisible puts the year in the tab
 * text; it is set only by the screen.
 */
class DefaultTimeEntity {
    var year: Int? = null
    var month: Int? = null
    var yearIsVisible: Boolean = false
}
