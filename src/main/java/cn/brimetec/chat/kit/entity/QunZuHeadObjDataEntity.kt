/*
 * Holds one member record from a paged group list: avatar, ids, name, points, sex, sign id, and
 * leader, manager and removal flags. Every setter is private, so outside code can only read these
 * values.
 */
package cn.brimetec.chat.kit.entity

class QunZuHeadObjDataEntity {

  var head_img: String? = null
    private set

  var id: Int = 0
    private set

  var is_leader: Boolean = false
    private set

  var is_manager: Boolean = false
    private set

  var league_count: Int = 0
    private set
  var name: String? = null
    private set

  var points: String? = null
    private set

  var sex: Int = 0
    private set

  var user_id: Long = 0
    private set

  var sign_id: String? = null
    private set

  var can_remove: Boolean = false
    private set


}
