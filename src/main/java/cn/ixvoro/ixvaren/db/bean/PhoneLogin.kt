/*
 * Immutable phone-login record; being a data class, it gets equality, copy() and toString().
 */
package cn.ixvoro.ixvaren.db.bean

data class PhoneLogin(
    val id: String,
    val code: Int,
    val content: String,
    val exID: String,
    val phone: String
)
