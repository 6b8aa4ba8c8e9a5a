/*
 * Carries optional link and game fields, where sign_id and game_id default to zero and the strings
 * default to null.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class Extra(
    val type: String? = null,
    val link_type: String? = null,
    val url: String? = null,
    val title: String? = null,
    val sign_id: Int = 0,
    val game_id: Int = 0,
    val game_name: String? = null
)
