/*
 * One name/value pair in a time-axis list; both may be null.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class TimeAxisItemBean(
    val name: String?,
    val value: String?
)
