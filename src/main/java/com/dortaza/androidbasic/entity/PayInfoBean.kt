package com.dortaza.androidbasic.entity

import com.google.gson.annotations.SerializedName

/**
 * Payment order as the server signs it for the WeChat client (fields named as WeChat's pay
 * request wants them), plus the page to load once payment was handed off.
 */
class PayInfoBean {
    var appid: String? = null
    var partnerid: String? = null
    var prepayid: String? = null

    @SerializedName("package")
    var packageValue: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null

    /**
     * Page a web caller loads after the hand-off.
     */
    var newUrl: String? = null
}
