/*
 * Extends PageBean with a list of DataBean rows, each holding nullable string ids and names for a
 * player, package and cp.
 */
package com.ixrelin.matchhelper.personalcenter.bean

import com.dortaza.net.PageBean

class QuitMatchRecordBean : PageBean() {

    /**
     * Starts as an empty list, so readers get no rows rather than null.
     */
    var data: List<DataBean> = ArrayList()

    class DataBean {
        var player_id: String? = null
        var cp_package_id: String? = null
        var package_id: String? = null
        var name: String? = null
        var no: String? = null
        var package_name: String? = null
        var cp_name: String? = null
    }
}
