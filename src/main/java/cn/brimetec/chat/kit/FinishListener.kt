/*
 * Callback contract reporting that a target finished, with an optional signup id.
 */
package cn.brimetec.chat.kit

interface FinishListener {
    fun onFinish(target: String, signupId: String?)
}
