package com.example.playlive.bean

/**
 * A plain class rather than a data class, so equality is by reference; each property starts as
 * null or 0.
 */
class GamePackage {
    var distance: String? = null
    var id: Long = 0
    var package_name: String? = null
    var status_1: String? = null
    var status_2: String? = null
    var status_3: String? = null
    var team: String? = null
}
