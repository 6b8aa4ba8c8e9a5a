/*
 * Mutable holder where head_img defaults to an empty string, while the other text fields start as
 * null.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.bean

class FollowBean {
      var id  = 0
      var user_id  = 0
      var to_user_id  :Long = 0
      var mutual_follow  = 0
      var nickname  :String? =null
      var notes  :String? =null
      var head_img:String = ""
      var sign  :String? =null
}
