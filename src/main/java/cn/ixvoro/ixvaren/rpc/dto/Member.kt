/*
 * head_img can be read from outside, but only this class can set it.
 */
package cn.ixvoro.ixvaren.rpc.dto

class Member {
    var head_img: String? = null
        private set

}
