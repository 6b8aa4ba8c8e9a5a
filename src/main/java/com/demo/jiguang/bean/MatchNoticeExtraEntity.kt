/*
 * Plain mutable holder for notification extra fields, where every property starts null except
 * sign_id, which is nullable but defaults to 0.
 */
package com.demo.jiguang.bean

/**
 * There are no constructor parameters, so instances start empty and are filled by assigning
 * properties.
 */
class MatchNoticeExtraEntity {
    var secret_key: String? = null

    /**
     * 开赛时间
     */
    var game_start: String? = null

    /**
     * 跳转类型
     */
    var link_type: String? = null

    /**
     * 订单号
     */
    var order_no: String? = null

    /**
     * 报名开始时间
     */
    var sign_start: String? = null

    /**
     * 报名id
     */
    var sign_id: Int? = 0

    /**
     * 报名结束时间
     */
    var sign_end: String? = null

    /**
     * 球队详情id
     */
    var team_detail_id: String? = null

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 跳转url
     */
    var url: String? = null
}
