/*
 * Describes a friend by id, no and username, with a mutable checked value.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class FriendBean (
    var checked:Int,
    val id: Int,
    val no: String,
    val username: String,

    ){
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it, and it stays -1
     * until assigned.
     */
    var position:Int=-1
}
