/*
 * Mutable holder where isSelect is a Boolean starting false, ids start at 0 and the text fields
 * start as null.
 */
package cn.ixvoro.ixvaren.ui.chatFriends.bean

class FriendBean {
      var id  :Long = 0

      var to_user_id  :Long = 0

      var nickname  :String? =null
      var head_img  :String? =null
      var sign  :String? =null

      var notes  :String? =null
      var isSelect  = false
      /**
     * 是否为管理员
     */
      var is_manager  = 0
      var is_invite: Int  = 0
}
