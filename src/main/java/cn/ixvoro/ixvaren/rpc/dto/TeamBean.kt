/*
 * Holds a nullable name and an integer mileage defaulting to zero.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class TeamBean(
    var name: String? = null,
    var mileage: Int = 0
)
