/*
 * Links a Double mileage target to an id and a gameId, all of them mutable.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class EventObjectivesEntity(

    var id: Int,
    var mileageTarget: Double,
    var gameId: Int
)
