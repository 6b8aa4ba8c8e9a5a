/*
 * Account balances as a data class; both amounts default to zero.
 */
package com.example.playlive.bean

data class MyAccount( var balance: Double = 0.00,var transit_balance: Double = 0.00)
