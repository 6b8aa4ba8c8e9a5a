/*
 * Holds an authentication result that pairs an activation string with a token and a user.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class AuthBean(
    val activated: String,
    val token: Token,
    val user: User
)
