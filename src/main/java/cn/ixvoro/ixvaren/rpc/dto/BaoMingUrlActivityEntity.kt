/*
 * Serializable record with a nullable Int id and nullable title, image, sign_end, game_start and
 * sign_start strings.
 */
package cn.ixvoro.ixvaren.rpc.dto

import java.io.Serializable

data class BaoMingUrlActivityEntity(
    var id: Int? = 0,
    var title:String? = null,
    var image:String? = null,
    var sign_end:String? = null,
    var game_start:String? = null,
    var sign_start:String? = null
):Serializable
