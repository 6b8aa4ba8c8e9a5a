/*
 * Holds nullable Image, name and kmNumber strings, each defaulting to empty.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class PortraitEntity(
    var Image:String? =  "",
    var name:String? =  "",
    var kmNumber:String? =  ""
)
