/*
 * Pairs a CashLog list with a ChargeOrder list; either one may be null.
 */
package com.example.playlive.bean

data class RecordWithdrawalBean(
    var cash_log: List<CashLog>?,
    var charge_order: List<ChargeOrder>?
)
