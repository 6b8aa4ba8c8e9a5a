/*
 * Models one page of a paged response: page numbers, item range, total count, neighbouring page
 * links and the member entries of that page.
 */
package cn.brimetec.chat.kit.entity

class QunZuHeadObjEntity {

  var current_page: Int = 0
    private set

  var from: Int = 0
    private set

  var last_page: Int = 0
    private set

  var next_page_url: String? = null
    private set

  var per_page: Int = 0
    private set

  var prev_page_url: String? = null
    private set

  var to: Int = 0
    private set

  var total: Int = 0
    private set

  /**
   * The reference cannot be reassigned; the list starts empty and items are added to it in place.
   */
  val data: MutableList<QunZuHeadObjDataEntity> =  mutableListOf()


}
