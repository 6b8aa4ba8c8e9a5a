/*
 * Mutable holder of six Int counters, two nullable strings and a nullable FollowBean list,
 * defaulting to 0 or null.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.bean

class ChatFollowListBean {
      var current_page  = 0
      var last_page  = 0
      var per_page  = 0
      var from  = 0
      var to  = 0
      var total  = 0
      var next_page_url  :String? =null
      var prev_page_url  :String? =null
      var data  :List<FollowBean>? =null
}
