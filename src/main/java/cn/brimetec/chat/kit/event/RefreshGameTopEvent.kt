/*
 * Event object carrying one nullable string payload; subscribers decide how to use it.
 */
package cn.brimetec.chat.kit.event

class RefreshGameTopEvent(val data: String?)
