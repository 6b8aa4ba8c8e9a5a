/*
 * Holds two flags that default to false, a nullable poster list and a nullable route string.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.util.ArrayList

class SaveRoadEntity {
    var cheat = false
    var is_check_cheat = false
    var poster // 路线海报信息
            : ArrayList<PosterEntity>? = null
    var route: String? = null
}
