/*
 * Wraps a nullable price list, so callers must tell null apart from an empty list.
 */
package cn.ixvoro.ixvaren.rpc.dto

data class RewardPriceBean (
    val price: List<RewardMoneyBean>?,  //金额信息
)
