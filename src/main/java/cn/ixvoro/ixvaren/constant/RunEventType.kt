/*
 * Run event codes: 0 for continue, 1 for manual pause and 2 for automatic pause.
 */
package cn.ixvoro.ixvaren.constant

object RunEventType {
    const val Continue = 0
    const val ManualPaused = 1
    const val AutoPaused = 2
}
