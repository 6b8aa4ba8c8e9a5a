/*
 * Holds token and session values. Every field is nullable and defaults to null.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class AccessTokenEntity(
    val refresh_token: String? = null,
    val expires_in: Int? = null,
    val session_key: String? = null,
    val access_token: String? = null,
    val scope: String? = null,
    val session_secret: String? = null
)
