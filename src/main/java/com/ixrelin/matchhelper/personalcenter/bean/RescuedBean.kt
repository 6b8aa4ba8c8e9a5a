/*
 * Immutable record pairing a game status and role with players.
 */
package com.ixrelin.matchhelper.personalcenter.bean

data class RescuedBean(
    val game_status: String,
    val players: List<Player>,
    val role: String
)
