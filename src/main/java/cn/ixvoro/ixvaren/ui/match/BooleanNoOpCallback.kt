/*
 * A stateless callback that takes a Boolean, ignores it, and does nothing.
 */
package cn.ixvoro.ixvaren.ui.match

object BooleanNoOpCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
