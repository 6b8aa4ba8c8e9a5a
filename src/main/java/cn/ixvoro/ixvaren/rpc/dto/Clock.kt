/*
 * Serializable counter whose done, surplus and total counts each start at 0.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

class Clock :Serializable{
    var done = 0 //已打卡
    var surplus = 0 //剩余打卡
    var total = 0
}
