/*
 * A row type for a sectioned list, where each instance is either a header or a data row.
 */
package cn.ixvoro.ixvaren.rpc.dto

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * isHeader is the only constructor property, so data class equals, hashCode and copy compare or
 * carry only it and ignore every field below.
 */
data class CareerDataListItem(override val isHeader: Boolean) : SectionEntity{
    var game_name:String? = null
    var package_id:Int? = null
    var package_name:String? = null
    var mileage:Int? = null
    var time_used:String? = null
    var game_start:String? = null
    var game_id: Int? = null
    var year:String? = null
    var date:String? = null
    var medal:String? = null
    var certificate:String? = null
    var show_certificate:Boolean = false

}
