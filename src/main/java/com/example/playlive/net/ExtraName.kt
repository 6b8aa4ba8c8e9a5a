/*
 * Holds the string keys used to pass values between screens as intent extras, together with two
 * integer constants kept alongside them.
 */
package com.example.playlive.net

/**
 * intent参数名
 */
object ExtraName {
    const val liveBundle = "liveBundle"
    const val apiToken = "apiToken"
    const val LIVE_ID = "live_id"
    const val PRODUCT_ID = "product_id"
    const val receiver_id = "receiver_id"
    const val BALANCE = "balance"
    const val NICK_NAME = "nick_name"
    const val rtmp_url = "rtmp_url"
    const val cover_image = "cover_image"
    const val game_name = "game_name"
    const val live_people_num = "live_people_num"
    const val IS_PAD_ID = "is_pad_id"
    const val activity_id = "activity_id"
    /**
     * The value is "Id" with a capital I, so reads must match that exact case.
     */
    const val ID = "Id"
    const val url= "url"
    /**
     * An Int constant rather than a string key, unlike most entries here.
     */
    const val PAD_SUCCESS =200
    const val titleName= "titleName"
    const val AUTHOR_LIST =250
    const val userId = "userId"
    const val live_time = "live_time"

}
