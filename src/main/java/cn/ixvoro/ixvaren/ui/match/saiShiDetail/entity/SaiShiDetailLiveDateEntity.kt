/*
 * Live stream data for an entry. live_id is read-only outside the class, and live_count may be
 * null despite its 0 default.
 */
package cn.ixvoro.ixvaren.ui.match.saiShiDetail.entity

class SaiShiDetailLiveDateEntity {
    var live_id: Int = 0
        private set
    var image: String? = null
    var live_count: Int? = 0
    var pull_url: String? = null
    var live_start_time: String? = null
}
