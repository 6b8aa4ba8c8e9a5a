package com.ixvaren.realtimelive.rpc.dto

/**
 * A player found by name in a match. checked is the follow state: 1 followed, 2 not followed.
 */
class SearchPlayerBean {
    var id: Long = 0
    var to_user_id: Long = 0
    var username: String? = null
    var no: String? = null
    var head_img: String? = null
    var checked: Int = 0
}
