package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

/**
 * One news item pushed for a match: cover image, title, publish time and the page it links to.
 */
class MatchNewsPushEntity {
    var id: Int = 0
    var title: String? = null
    var image: String? = null
    var created_at: String? = null
    var link_url: String? = null
}
