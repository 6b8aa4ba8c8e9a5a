/*
 * A point with nullable Float axes that start at zero, not null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class Coordinate {
    var x: Float? = 0f
    var y: Float? = 0f
}
