/*
 * Pairs optional main data with a log list that defaults to empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

/**
 * 红包记录
 */
class RedPacketRecordEntity {
    var main: MainData? = null
    var log: List<DataItem> = ArrayList()
}
