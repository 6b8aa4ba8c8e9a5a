/*
 * Read-only list item; every field is a nullable val starting null.
 */
package cn.ixvoro.ixvaren.ui.league.bean

/**
 * 联盟赛事列表项，列表只显示赛事图片
 */
class LianSaiListEntity {
    val list_img: String? = null
    val league_zone_id: Int? = null
    val name: String? = null
}
