/*
 * Open, so it can be subclassed; cpId and signupId default to 0 and the others to null.
 */
package cn.ixvoro.ixvaren.rpc.dto

open class ScanCodeBean {
    var cpId : Long = 0  //检查点id
    var gameId : Int? = null
    var isSurfing //1起跑打点，2终点打点 3宝箱点 4信标点(限定点)
            : Int? = null
    var signupId = 0
    var time: String? = null
}
