/*
 * Wraps a list of WBImage items and a total count, both readable only.
 */
package cn.ixvoro.ixvaren.db.bean

import cn.ixvoro.ixvaren.rpc.dto.WBImage

class Photo216Entity {
    val data: List<WBImage> = arrayListOf()

    var total=0
        private set
}
