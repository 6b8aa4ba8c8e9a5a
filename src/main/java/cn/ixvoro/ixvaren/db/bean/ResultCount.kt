package cn.ixvoro.ixvaren.db.bean

import java.io.Serializable

/**
 * How many runners (and how many women) have passed a checkpoint.
 */
class ResultCount : Serializable {
    var count: Int = 0
    var woman_count: Int = 0
}
