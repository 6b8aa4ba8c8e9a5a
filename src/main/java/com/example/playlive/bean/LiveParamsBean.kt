/*
 * Carries one live stream's details; every field defaults to zero or an empty string.
 */
package com.example.playlive.bean

class LiveParamsBean {
    var game_id: Int = 0
    var image: String = ""
    var live_count: String = ""
    var live_id: Int = 0
    var name: String = ""
    var pull_url: String = ""
    var start_time: String = ""
}
