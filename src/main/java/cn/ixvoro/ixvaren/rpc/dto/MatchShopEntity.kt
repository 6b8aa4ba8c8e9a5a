/*
 * Pairs a shop id with its name, defaulting to 0 and an empty string.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MatchShopEntity {
    var shop_id: Long = 0
    var shop_name: String = ""
}
