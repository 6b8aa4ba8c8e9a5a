/*
 * Three mutable photo flags, each false unless passed in.
 */
package cn.ixvoro.ixvaren.rpc.dto

class PhotoDetailInfoEntity(
    var collection: Boolean = false,
    var like: Boolean = false,
    var down: Boolean = false,
)
