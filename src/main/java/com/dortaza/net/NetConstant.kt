package com.dortaza.net

/**
 * 定义常量
 */
object NetConstant {

    const val DOMAIN = "app.example"

    const val HTTP_CODE_AUTHORIZED_ERROR = 401
    const val HTTP_CODE_FORBIDDEN = 403
    const val HTTP_CODE_NOT_FOUND = 404

    const val METHOD_GET = "GET"
    const val METHOD_POST = "POST"

    const val RESPONSE_CODE_REPEATED = 51000

    /**
     * The host is picked by BuildConfig.TEST_API on every read; the trailing slash is needed for a
     * Retrofit base URL.
     */
    @JvmStatic
    val HOST: String
        get() = if (BuildConfig.TEST_API) {
            "https://staging.example/" // 测试服
        } else {
            "https://app.example/"
        }

    @JvmStatic
    val AD3_HOST: String
        get() = if (BuildConfig.TEST_API) {
            "http://ads.example:91/" // 测试服
        } else {
            "https://ads.example/"
        }

}
