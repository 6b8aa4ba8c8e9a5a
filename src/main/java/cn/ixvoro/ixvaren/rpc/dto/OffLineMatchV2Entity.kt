/*
 * Models a paged response of matches grouped by day: data lists SimpleDayData entries, each with
 * its month, day and GameData list. Neither nested class is marked inner, so each is built without
 * an outer instance and is referred to as OffLineMatchV2Entity.SimpleDayData.GameData.
 */
package cn.ixvoro.ixvaren.rpc.dto

class OffLineMatchV2Entity : PageBean() {
    var data:MutableList<SimpleDayData> = arrayListOf()

class SimpleDayData{
var month:Int ?=1
var day:Int?=1
var games:MutableList<GameData> = arrayListOf()


class GameData{
// year starts at 0 while month and day start at 1.
var year:Int ?=0
var month:Int ?=1
var day:Int?=1
var app_image: String?= null
var city: String?= null
var date: String?= null
var game_end: String?= null
var game_package: String?= null
var game_start: String?= null
var game_status: Int = 0
var game_status_text: String?= null
var game_tag_icon: String ?= null
var is_show_signup: Boolean = false
var is_signup: Boolean = false
var name: String?= null
var navigate: String ?= null
var province: String ?= null
var retrospect_url: String?= null
var sign_end: String?= null
var sign_start: String?= null
var tag: Int = 0
var tag_text: String ?= null
var wx_original_id: String ?= null
var wx_path: String ?= null
var id:Int?=0
var status:Int?=0
var is_show_Date: Boolean = true

}
}
}
