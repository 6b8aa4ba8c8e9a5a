/*
 * Pairs a game with a mutable list of its signups that starts empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

class SignupListEntity {
    var game: GameEntity? = null
    var signup_list: MutableList<BaomingEntity> = mutableListOf()
}
