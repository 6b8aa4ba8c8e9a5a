/*
 * Global slot for one product listener; registering again replaces it, and lambdas are accepted.
 */
package com.example.playlive.anim

object ProductCallback {
    lateinit var listener: OnProductListener
    fun setOnClick(listener: OnProductListener){
        this.listener = listener
    }

    fun interface OnProductListener{
        fun action(name:Int)
    }
}
