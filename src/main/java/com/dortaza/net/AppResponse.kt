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

    /**
     * Success means msg.code is 0; with no msg, isSuccess is false, isFailed is true and
     * responseCode reads 0.
     */
    override val isSuccess: Boolean
        get() = msg?.code == CODE_SUCCESS

    override val isFailed: Boolean
        get() = msg?.code != CODE_SUCCESS

    /**
     * Never expired at this level; subclasses may override.
     */
    override val isExpired: Boolean
        get() = false

    override val responseCode: Int
        get() = msg?.code ?: 0

    override val responseMessage: String?
        get() = msg?.info

    override val responseData: T?
        get() = data

    data class Message(
        val code: Int,
        val info: String? = null,
    )
}
