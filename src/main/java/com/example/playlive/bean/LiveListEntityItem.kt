/*
 * One row of a sectioned live list; header rows and live-entry rows share this type.
 */
package com.example.playlive.bean

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * Data-class equality and hashCode use only isHeader, since every other field is declared in the
 * body.
 */
data class LiveListEntityItem(override val isHeader: Boolean) : SectionEntity {


    var app_image: String? = null
    var background: String? = null
    var duration: String? = null
    var end_time: String? = null
    var game_id = 0
    var image: String? = null
    var name: String? = null
    var pull_url: String? = null
    var start_time: String? = null
    var status: String? = null
    var live_count: Int? = 0
    var live_id: Int?  = 0
    var subscribe: Int? = 0
    var is_subscribe: Int? = 0
}
