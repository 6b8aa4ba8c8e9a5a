/*
 * A paged response holding position records and a separate list of sos entries.
 */
package com.ixvaren.realtimelive.rpc.dto

import com.dortaza.net.PageBean

class PlayerPositionPageBean : PageBean() {

    var data: List<PlayerPositionBean>? = null
    var sos: List<RescueWorkerBean>? = null

}
