package com.example.playlive.bean

/**
 * @description: 我的钱包
 */
data class MyWalletEntity(
    /**
     * 账套余额
     */
    var assembleCoin: String? = null,

    /**
     * 总额
     */
    var balance: String? = null,

    /**
     * 不可提现
     */
    var cantWithdrwa: String? = null,

    /**
     * 可提现
     */
    var canWithdrwa: String? = null,

    /**
     * 在途(提现中)
     */
    var zaiTu: String? = null,

    /**
     * 钱包金额
     */
    var pai_balance: String? = null,
)
