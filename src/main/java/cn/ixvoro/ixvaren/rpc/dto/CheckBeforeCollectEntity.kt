/*
 * Holds two read-only Int flags, is_mine and is_real_name, each defaulting to 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

class CheckBeforeCollectEntity {
    val is_mine:Int = 0
    val is_real_name:Int = 0//0未实名1已实名
}
