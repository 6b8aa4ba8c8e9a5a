/*
 * Immutable record carrying an id, integer code, content, exID and phone.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class JpushSecretPhone(val id: String, val code: Int, val content: String, val exID: String, val phone: String)
