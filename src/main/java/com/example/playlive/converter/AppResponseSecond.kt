/*
 * Holds a response envelope of code, message and data; success means the code is exactly 200, and
 * no response ever counts as expired.
 */
package com.example.playlive.converter

import com.dortaza.net.IAppResponse

class AppResponseSecond<T> : IAppResponse<T> {

    /**
     * Defaults to 0, so an unset code reads as failure.
     */
    var code = 0
    var message: String? = null
    var data: T? = null


    override fun isSuccess(): Boolean = code == CODE_SUCCESS

    override fun isFailed(): Boolean = code != CODE_SUCCESS

    override fun getResponseCode(): Int = code

    override fun getResponseMessage(): String? = message

    override fun getResponseData(): T? = data

    override fun isExpired(): Boolean = false

    companion object {
        const val CODE_SUCCESS = 200
    }
}
