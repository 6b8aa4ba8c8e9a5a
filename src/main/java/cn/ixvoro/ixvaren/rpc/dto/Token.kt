/*
 * Immutable token data: access and refresh tokens, their type, scope and the expires_in lifetime.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class Token(
    val XAUTHUserId: String,
    val access_token: String,
    val expires_in: Int,
    val jti: String,
    val refresh_token: String,
    val scope: String,
    val token_type: String
)
