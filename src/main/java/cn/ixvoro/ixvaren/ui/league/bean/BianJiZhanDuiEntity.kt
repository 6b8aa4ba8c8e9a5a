/*
 * Holds read-only fields; each is a nullable val that starts as null.
 */
package cn.ixvoro.ixvaren.ui.league.bean

/**
 * 联盟战队编辑详情：名称、宣言、提示语，以及名称是否被锁定不可修改
 */
class BianJiZhanDuiEntity {
    val name: String? = null
    val intro: String? = null
    val league_team_tip: String? = null
    val name_disabled: Boolean? = null
}
