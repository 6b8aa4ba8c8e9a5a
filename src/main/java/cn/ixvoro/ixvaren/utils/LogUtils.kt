package cn.ixvoro.ixvaren.utils

import android.util.Log

/**
 * App log helper. With two or more contents the first one is the tag and the rest form the
 * message, e.g. e("获取报名列表", data) logs data under that tag; a single content goes under
 * TAG. A Throwable among the contents is logged with its stack trace.
 */
object LogUtils {

    const val TAG = "LogUtils"

    @JvmStatic
    fun v(vararg contents: Any?) = print(Log.VERBOSE, contents)

    @JvmStatic
    fun d(vararg contents: Any?) = print(Log.DEBUG, contents)

    @JvmStatic
    fun i(vararg contents: Any?) = print(Log.INFO, contents)

    @JvmStatic
    fun w(vararg contents: Any?) = print(Log.WARN, contents)

    @JvmStatic
    fun e(vararg contents: Any?) = print(Log.ERROR, contents)

    /**
     * General messages, such as api or http errors, logged at warn level.
     */
    @JvmStatic
    fun g(vararg contents: Any?) = print(Log.WARN, contents)

    @JvmStatic
    fun verbose(vararg contents: Any?) = v(*contents)

    @JvmStatic
    fun debug(vararg contents: Any?) = d(*contents)

    @JvmStatic
    fun info(vararg contents: Any?) = i(*contents)

    @JvmStatic
    fun warn(vararg contents: Any?) = w(*contents)

    @JvmStatic
    fun error(vararg contents: Any?) = e(*contents)

    /**
     * Logs msg at error level under TAG, with the stack trace of e.
     */
    @JvmStatic
    fun exception(msg: String?, e: Throwable?) = print(Log.ERROR, arrayOf(TAG, msg, e))

    private fun print(priority: Int, contents: Array<out Any?>) {
        val tag: String
        val body: List<Any?>
        if (contents.size > 1 && contents[0] is String) {
            tag = contents[0] as String
            body = contents.drop(1)
        } else {
            tag = TAG
            body = contents.toList()
        }
        val throwable = body.firstOrNull { it is Throwable } as Throwable?
        val message = body.filter { it !is Throwable }.joinToString(" ") { it.toString() }
        val text = if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable)
        Log.println(priority, tag, text)
    }
}
