/*
 * Immutable holder of four optional strings, all null by default, compared by value.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class RequireEntity(val time:String?=null,
                         val times:String?=null,
                         val areatxt:String?=null,
                         val run_num:String?=null)
