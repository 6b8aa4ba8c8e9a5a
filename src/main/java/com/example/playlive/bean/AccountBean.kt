/*
 * Mutable account state; numbers default to zero and flags to false.
 */
package com.example.playlive.bean

class AccountBean {
    //余额
    var balance:Int = 0
    var is_join:Boolean = false
    var realname:Boolean = false
    //玩家得到的点赞
    var rewardme:Int = 0
    //打赏玩家获得的赞
    var rewardother:Int = 0
}
