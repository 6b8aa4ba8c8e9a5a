/*
 * Holds eight nullable string fields, all null until assigned, so every reader must handle null.
 */
package cn.ixvoro.ixvaren.rpc.dto

class ResultDetailList {
    var A1: String? = null
    var A2: String? = null
    var B1: String? = null
    var B2: String? = null
    var certificate: String? = null
    var name: String? = null
    var package_name: String? = null
    var target: String? = null
}
