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

    /** The system property that points every host the code names at one server, e.g. "http://127.0.0.1:8080/". */
    const val BACKEND_PROPERTY = "backend.url"

    /** The url with scheme, host and port replaced by the server in BACKEND_PROPERTY (ws urls get ws); unset, the url as given. */
    @JvmStatic
    fun backend(url: String): String {
        val server = System.getProperty(BACKEND_PROPERTY)?.trimEnd('/')
        if (server.isNullOrEmpty()) return url
        val afterScheme = url.indexOf("://").let { if (it < 0) 0 else it + 3 }
        val slash = url.indexOf('/', afterScheme)
        val rest = if (slash < 0) "" else url.substring(slash)
        return (if (url.startsWith("ws")) server.replaceFirst("http", "ws") else server) + rest
    }

    /**
     * The host is picked by BuildConfig.TEST_API on every read; the trailing slash is needed for a
     * Retrofit base URL.
     */
    @JvmStatic
    val HOST: String
        @JvmName("host")
        get() = backend(if (BuildConfig.TEST_API) {
            "https://staging.example/" // 测试服
        } else {
            "https://app.example/"
        })

    @JvmStatic
    fun getAD3_HOST(): String = backend(if (BuildConfig.TEST_API) {
        "http://ads.example:91/" // 测试服
    } else {
        "https://ads.example/"
    })

    @JvmStatic
    fun getHOST(): String = HOST

}
