/*
 * Holds one run's figures and links; all are nullable except id, souce_type, type and two label
 * fields.
 */
package cn.ixvoro.ixvaren.rpc.dto

class RunMonthData {
    var id : Long = 0
    var batch_id: String? = null
    var pace : Double? = null
    var distance : Double? = null
    //用时
    var time_used: String? = null
    /**
     * Stored as a Double here, unlike the String calories field in RunData.
     */
    var calories: Double? = null
    var date: String? = null
    var cheat: String? = null
    var url: String? = null
    var road_url: String? = null
    var road_img_url: String? = null
    var share_road_url: String? = null
    var souce_type = 0
    var type = ""
    var souce_type_label = ""
    var source_type_logo = ""
}
