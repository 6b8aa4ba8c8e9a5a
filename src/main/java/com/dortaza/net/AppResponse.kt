/*
 * Generic response envelope whose msg carries a result code and text; a code of 0 means success
 * and data holds the payload.
 */
package com.dortaza.net

/**
 * 统一的接口返回类定义
 */
open class AppResponse<T> : IAppResponse<T> {
    companion object {

        const val CODE_SUCCESS = 0
    }

    var data: T? = null

    var msg: Message? = null

    override fun isSuccess(): Boolean = msg?.code == CODE_SUCCESS

    /**
     * A missing msg counts as failed, since null differs from 0.
     */
    override fun isFailed(): Boolean = msg?.code != CODE_SUCCESS

    override fun isExpired(): Boolean = false

    /**
     * A missing msg yields 0, the same as CODE_SUCCESS, though isSuccess is false then.
     */
    override fun getResponseCode(): Int = msg?.code ?: 0

    override fun getResponseMessage(): String? = msg?.info

    override fun getResponseData(): T? = data

    data class Message(
        val code: Int,
        val info: String? = null,
    )

    /**
     * Payload of calls whose data nobody reads.
     */
    class DefaultData
}
