/*
 * Groups an optional GamesEntity and SportEntity; either may be null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class ResetRunEntity {
    var games: GamesEntity? = null
    var sport: SportEntity? = null
}
