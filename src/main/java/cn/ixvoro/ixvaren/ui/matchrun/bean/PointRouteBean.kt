/*
 * Holds one route record for a game, with its track addresses and sort key. Being Serializable, it
 * can be stored in a Bundle or Intent.
 */
package cn.ixvoro.ixvaren.ui.matchrun.bean

import java.io.Serializable

data class PointRouteBean(
    var id: Int = 0,
    var game_id: Int = 0,
    var name: String? = null,
    var type: String? = null,
    var url: String? = null,
    var track_url: String? = null,
    var track_url_gd: String? = null,
    var sort: Int = 0,
    var created_at: String? = null,
    var updated_at: String? = null
) : Serializable
