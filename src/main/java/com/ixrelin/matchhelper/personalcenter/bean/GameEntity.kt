/*
 * Holds one page of GameData results with its paging counters and neighbouring page links.
 */
package com.ixrelin.matchhelper.personalcenter.bean

class GameEntity {

    var current_page = 0
    var data: List<GameData>? = null
    var from = 0
    var last_page = 0
    var next_page_url: String? = null
    var per_page = 0
    var prev_page_url: String? = null
    var to = 0
    var total = 0

}
