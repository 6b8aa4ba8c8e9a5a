/*
 * Mutable holder for a game's name, start and end strings and GamePackage list; is_sign starts
 * false, is_team 0.
 */
package com.example.playlive.bean

class GamesInfo {
    var game_end: String? = null
    var game_package: List<GamePackage>? = null
    var game_start: String? = null
    var id = 0
    var is_sign = false
    var is_team = 0
    var name: String? = null
}
