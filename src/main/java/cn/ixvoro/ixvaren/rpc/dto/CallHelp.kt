/*
 * Holds mutable CallHelp fields, each nullable and null until assigned.
 */
package cn.ixvoro.ixvaren.rpc.dto

class CallHelp {
    var cause:String? = null
    var help_id:Int? = null
    var remark:String? = null
    var sign_id:Int? = null
    var status:Int? = null
    var status_name:String? = null
}
