/*
 * Serializable group holding optional type text, a nullable count and two separate TabSaiShiItem
 * lists that start empty; nothing here keeps count equal to either list's size.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

class TabDataList(
    var type: String? = null,
    var count: Int? = 0,
    var data: MutableList<TabSaiShiItem> = ArrayList(),
    var game: MutableList<TabSaiShiItem> = ArrayList()
) : Serializable
