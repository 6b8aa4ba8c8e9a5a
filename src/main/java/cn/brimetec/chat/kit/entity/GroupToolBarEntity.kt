/*
 * Mutable holder whose string fields all default to null.
 */
package cn.brimetec.chat.kit.entity

class GroupToolBarEntity {
    var app_id: String?=null
    var confirm_content: String?=null
    var confirm_title: String?=null
    var content: String?=null
    var game_id: String?=null
    var im_group_id: String?=null
    var invite_url: String?=null
    var link_type: String?=null
    var running_group_id: String?=null
    var sign_id: String?=null
    var title: String?=null
    var type: String?=null
    var url: String?=null
    var wx_path: String?=null



    /**
     * Holds further entries of this same type, so items can nest; the list starts empty, not null.
     */
    var league_team_list: MutableList<GroupToolBarEntity> = mutableListOf()
}
