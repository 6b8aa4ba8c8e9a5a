/*
 * Holds live-feature flags, all defaulting to zero, plus a description and nested GamesInfo
 * details.
 */
package com.example.playlive.bean

class LiveStatusBean {
    var app_open = 0
    var current_list_open = 0
    var current_point_open = 0
    var desc: String? = null
    var exceptional_list_open = 0
    var games_info: GamesInfo? = null
    var is_open_rank = 0
    var phototext_streaming_open = 0

}
