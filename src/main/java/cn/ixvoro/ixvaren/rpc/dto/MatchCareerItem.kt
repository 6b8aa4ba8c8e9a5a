/*
 * Mutable holder for one record of a match in a user's career; every field is nullable and starts
 * null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MatchCareerItem {
    var time_used: String? = null
    var date: String? = null
    var game_name: String? = null
    var mileage: Int? = null
    var game_start: String? = null
    var medal: String? = null
    var game_id: Int? = null
    var package_id: Int? = null
    var year: String? = null
    var package_name: String? = null
}
