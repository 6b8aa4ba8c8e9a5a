/*
 * One cash-log record; every field is nullable and has no default.
 */
package com.example.playlive.bean

data class CashLog(
        var amount: String?,
        var created_at: String?,
        var id: Int?,
        var status: String?,
        var status_name: String?
)
