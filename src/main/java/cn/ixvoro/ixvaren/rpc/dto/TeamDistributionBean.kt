/*
 * Holds a name, a color resource id defaulting to R.color.match_list_item_green, a width and
 * mileage text.
 */
package cn.ixvoro.ixvaren.rpc.dto

import cn.ixvoro.ixvaren.R

data class TeamDistributionBean(
    var name: String? = null,
    // 颜色资源 id
    var color: Int? = R.color.match_list_item_green,
    var width: Int? = 0,
    var mileage: String? = null
)
