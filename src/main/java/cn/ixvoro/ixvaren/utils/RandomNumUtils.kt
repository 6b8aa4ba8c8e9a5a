package cn.ixvoro.ixvaren.utils

import java.security.SecureRandom

object RandomNumUtils {

    private val random = SecureRandom()

    /**
     * A string of length random decimal digits, e.g. "482019375520613" for 15. The first digit is
     * never 0, so the text keeps its length when read as a number. A length below 1 gives "".
     */
    @JvmStatic
    fun genRandomNum(length: Int): String {
        if (length < 1) return ""
        val sb = StringBuilder(length)
        sb.append(1 + random.nextInt(9))
        repeat(length - 1) { sb.append(random.nextInt(10)) }
        return sb.toString()
    }
}
