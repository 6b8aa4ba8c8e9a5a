/*
 * Holds a nullable total, kept as a String rather than a number.
 */
package cn.ixvoro.ixvaren.rpc.dto

class GamesEntity {
    var total: String? = null
}
