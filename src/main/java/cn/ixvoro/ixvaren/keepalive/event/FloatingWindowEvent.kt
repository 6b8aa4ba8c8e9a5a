/*
 * Immutable pair of distance and elapsed-time text values meant for a floating window.
 */
package cn.ixvoro.ixvaren.keepalive.event

data class FloatingWindowEvent(val runDistance: String, val timeUsed: String)
