/*
 * Mutable record tying a photo and its cloud name to a game; every field defaults to null, so it
 * can be built empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class MyCollectionPhotos(
    var game_id: String? = null,
    var cloud_name: String? = null,
    var photo_id: Int? = null,
    var id: Int?= null
)
