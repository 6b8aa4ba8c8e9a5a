/*
 * Same envelope as the two-field response plus a second payload of another type; success still
 * means code 200.
 */
package com.example.playlive.converter

import com.dortaza.net.IAppResponse

class AppResponseThird<T, S> : IAppResponse<T> {

    var code = 0
    var message: String? = null
    var data: T? = null
    var give: S? = null


    override fun isSuccess(): Boolean = code == CODE_SUCCESS

    override fun isFailed(): Boolean = code != CODE_SUCCESS

    override fun getResponseCode(): Int = code

    override fun getResponseMessage(): String? = message

    override fun getResponseData(): T? = data

    /**
     * This getter is not part of the interface, so callers need this concrete type to read the
     * second payload.
     */
    fun getResponseGive(): S? = give

    override fun isExpired(): Boolean = false

    companion object {
        const val CODE_SUCCESS = 200
    }
}
