/*
 * Groups a nullable list of name/value items under a nullable name.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class TimeAxisListBean(
    val data: List<TimeAxisItemBean>?,
    val name: String?
)
