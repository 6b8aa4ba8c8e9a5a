/*
 * Page response whose data holds the player positions, null until set.
 */
package cn.ixvoro.ixvaren.db.bean

import com.dortaza.net.PageBean

class PlayerPositionPageBean : PageBean() {
    var data:List<PlayerPositionBean>?=null
}
