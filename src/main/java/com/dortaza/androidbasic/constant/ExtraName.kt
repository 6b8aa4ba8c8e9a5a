/*
 * Keeps shared string keys in one object, so code that writes and code that reads the same extra
 * or stored value use one spelling.
 */
package com.dortaza.androidbasic.constant

object ExtraName {
    const val types = "types"
    const val package_id = "package_id"
    const val activity_id = "activity_id"
    const val NEVER_SHOW_SET_PROFILE_HINT = "NEVER_SHOW_SET_PROFILE_HINT"
    const val SET_PROFILE_HINT_SHOW_TIME = "SET_PROFILE_HINT_SHOW_TIME"
    const val AgreeToPrivacy = "AgreeToPrivacy"

    const val accessToken = "access_token"
    const val nick_name = "nick_name"
    const val avatar = "avatar"
    const val isRealNameSubmitted = "isRealNameSubmitted"
    const val userId = "userId"

    /**
     * The key text differs from the constant's name, so lookups must go through the constant.
     */
    const val realNameStatus = "RealNameStatus"

    const val apiToken = "apiToken"
    const val usersCertification = "UsersCertificationEntity"
}
