/*
 * The constructor copies two optional strings into read-only properties, and backticks allow the
 * name super.
 */
package cn.ixvoro.ixvaren.rpc.dto

class ImInfoEntity(`super`: String? = null, username: String? = null) {
    val `super`: String? = `super`
    val username: String? = username
}
