/*
 * Carries the same pagination fields as PageBean plus the page's items of type E, which default to
 * null.
 */
package com.dortaza.net

/**
 * 分页数据定义
 */
open class PageDataBean<E> {
    val current_page = 1

    val from = 1

    val per_page = 50

    val to = 1

    val total = 1

    val last_page = 1

    val next_page_url: String? = null

    val prev_page_url: String? = null

    val data: List<E>? = null
}
