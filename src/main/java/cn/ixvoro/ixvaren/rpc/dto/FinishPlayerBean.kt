/*
 * A Serializable holder for a single nullable head_img string.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

class FinishPlayerBean : Serializable {
    var head_img: String? = null
}
