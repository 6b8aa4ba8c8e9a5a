/*
 * Mutable holder read with Gson. Each @SerializedName maps a snake_case JSON key to a camelCase
 * property, while enable keeps its own name.
 */
package cn.brimetec.chat.kit.entity

import com.google.gson.annotations.SerializedName

class MyGroupPackageEntity {

    var enable:Int=0
    @SerializedName("game_id")
    var gameId:Int=0
    @SerializedName("game_name")
    var gameName:String?=null
    @SerializedName("group_type")
    var groupType:Int=0
    @SerializedName("im_gid")
    var imGid:String?=null
    @SerializedName("im_name")
    var imName:String?=null
    @SerializedName("im_portrait")
    var imPortrait:String?=null
    @SerializedName("is_in")
    var isIn:Int=0
    @SerializedName("pack_id")
    var packId:Int=0
    @SerializedName("pack_name")
    var packName:String?=null
    @SerializedName("signup_id")
    var signupId:Int=0
    @SerializedName("source_type")
    var sourceType:Int=0

    /**
     * With an explicit no-arg constructor, Gson can build the object normally, so the 0 and null
     * initializers hold for keys missing from the JSON.
     */
    constructor()
}
