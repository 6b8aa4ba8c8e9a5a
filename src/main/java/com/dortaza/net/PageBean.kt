/*
 * Holds pagination metadata: page numbers, page size, item range, total and neighbouring page
 * urls, each with a fixed default.
 */
package com.dortaza.net

/**
 * 分页数据类定义
 */
open class PageBean {
    val current_page = 1

    val from = 1

    val per_page = 50

    val to = 1

    val total = 1

    val last_page = 1

    val next_page_url: String? = null

    val prev_page_url: String? = null
}
