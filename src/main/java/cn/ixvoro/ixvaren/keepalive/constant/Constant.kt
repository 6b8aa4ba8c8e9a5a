/*
 * Integer daemon-type codes, plus the preference key AliveService reads to pick the screen it
 * keeps reopening.
 */
package cn.ixvoro.ixvaren.keepalive.constant

object Constant {
    const val DaemonType_None = 0
    const val DaemonType_Offline = 1
    const val DaemonType_Simulate = 2
    const val DaemonType = "DaemonType"
}
