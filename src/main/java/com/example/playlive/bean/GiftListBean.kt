package com.example.playlive.bean

/**
 * 礼物列表: the gifts on offer, one Row per gift. rows stays null when the server sends none.
 */
data class GiftListBean(
    var rows: List<Row>? = null
)
