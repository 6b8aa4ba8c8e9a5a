/*
 * Mutable holder of ids and text fields; every property starts as null, so readers must null-check
 * each one.
 */
package cn.brimetec.chat.kit.entity

class FamilyDefenceEntity {
    var game_id:Int?=null
    var game_name:String?=null
    var men_id:Int?=null
    var name:String?=null
    var pack_id:Int?=null
    var player_id:Int?=null
    var scene:String?=null
    var show:Int?=null
    var sign_id:Int?=null
    var title:String?=null
    var type:String?=null
}
