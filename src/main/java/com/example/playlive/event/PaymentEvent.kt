package com.example.playlive.event

/**
 * 支付成功与否事件
 */
data class PaymentEvent(
    val isPayed:Boolean = false,//是否支付成功
    val isCancel:Boolean = false//支付取消
)
