/*
 * Carries no fields, so the request sends only the relative path returned by getApi.
 */
package com.example.playlive.net

import com.hjq.http.config.IRequestApi

class CheckMobileIsExitApi : IRequestApi {
    override fun getApi(): String {
        return "api/apps/user_account_password/check_set_user_mobile"
    }
}
