/*
 * Holds three nullable strings, type, wx_original_id and wx_path, each null until set.
 */
package cn.ixvoro.ixvaren.rpc.dto

class MiniAppProgramData {
    var type:String? = null
    var wx_original_id:String? = null
    var wx_path:String? = null
}
