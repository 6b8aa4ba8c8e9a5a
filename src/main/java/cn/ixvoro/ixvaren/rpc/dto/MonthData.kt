/*
 * Data class with one month's summary fields; runMonthData is declared in the body, so equals,
 * hashCode, copy and toString ignore it, and it starts null.
 */
package cn.ixvoro.ixvaren.rpc.dto

/**
 * Every constructor parameter has a default: click is true, distance is 0.0 and the rest are null.
 */
data class MonthData(
    /**
     * 时间是转字符串的  写的 ‘07分8秒‘
     */
    var time_used:String? = null,
    var month:String? = null,
    var distance:Double = 0.0,
    var count:String? = null,
    var month_txt:String? = null,
    var click:Boolean = true,
    /**
     * 2022年4月1日-30日
     */
    var date_m_txt:String? = null,
    /**
     * 2022年
     */
    var date_y_txt:String? = null
){
    /**
     * 用于选中展开数据，这个需要外部转换
     */
    var runMonthData:MutableList<RunMonthData>? = null


}
