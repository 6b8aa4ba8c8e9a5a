/*
 * A singleton holds one balance listener; setOnClick replaces it, and reading listener before any
 * registration throws.
 */
package com.example.playlive.anim

import com.example.playlive.bean.Data

object GetBalance {
    lateinit var listener: OnSetBalanceListener
    fun setOnClick (listener: OnSetBalanceListener) {
        this.listener = listener
    }

    interface OnSetBalanceListener {
        fun balance(balance:String)
        fun getPlayerList(players:List<Data>?)
    }
}
