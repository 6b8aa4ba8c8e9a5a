/*
 * Serializable tab record with a Long id, optional type text and a mutable list of TabDataList
 * entries.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class TabDataEntity(
    var id: Long = 0,
    var type: String? = null,
    var data: MutableList<TabDataList> = ArrayList()
) : Serializable
