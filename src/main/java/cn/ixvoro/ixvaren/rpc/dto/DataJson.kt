/*
 * Wraps one Placemark, built empty by default, with an optional name.
 */
package cn.ixvoro.ixvaren.rpc.dto

class DataJson(
    val Placemark: Placemark = Placemark(),
    val name: String? = null
)
