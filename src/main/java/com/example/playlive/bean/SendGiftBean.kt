package com.example.playlive.bean

/**
 * One gift in the gift sheet. userName carries the gift's price as text (shown with the coin unit
 * and parsed back to a number when the gift is sent); missing texts become "". time is kept as
 * given (every sheet passes 2700).
 */
class SendGiftBean(
    val theGiftId: Int,
    val id: Int,
    userName: String?,
    giftName: String?,
    giftImg: String?,
    val time: Int
) {
    val userName: String = userName ?: ""
    val giftName: String = giftName ?: ""
    val giftImg: String = giftImg ?: ""
}
