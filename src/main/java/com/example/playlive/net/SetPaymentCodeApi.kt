/*
 * Sends a password and its confirmation as the password and verify_password fields to the
 * create_user_account_password path.
 */
package com.example.playlive.net

import com.hjq.http.config.IRequestApi

class SetPaymentCodeApi(val password: String, val verify_password: String) : IRequestApi {
    override fun getApi(): String {
        return "api/apps/user_account_password/create_user_account_password"
    }
}
