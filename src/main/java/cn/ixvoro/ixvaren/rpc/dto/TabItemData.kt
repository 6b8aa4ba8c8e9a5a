/*
 * Holds nullable fields for one tab item and implements java.io.Serializable so instances can be
 * serialized.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class TabItemData(
    var live_id: Int? = 0,
    var image: String? = null,
    var live_start_time: String? = null,
    var live_count: Int? = 0,
    var sign_end: String? = null,
    var sign_start: String? = null,
    var game_start: String? = null,
    var pull_url: String? = null
): Serializable
