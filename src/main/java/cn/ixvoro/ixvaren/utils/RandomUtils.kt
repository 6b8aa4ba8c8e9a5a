package cn.ixvoro.ixvaren.utils

import java.security.SecureRandom

object RandomUtils {

    private const val CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
    private val random = SecureRandom()

    /**
     * A string of length random letters and digits; a length below 1 gives "".
     */
    @JvmStatic
    fun randomString(length: Int): String {
        if (length < 1) return ""
        val sb = StringBuilder(length)
        repeat(length) { sb.append(CHARS[random.nextInt(CHARS.length)]) }
        return sb.toString()
    }
}
