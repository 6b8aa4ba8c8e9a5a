/*
 * A global holder for one Int callback: setON installs a logging listener, and huidiao forwards a
 * flag only after one is assigned.
 */
package cn.ixvoro.ixvaren.adapter.team

import android.util.Log

object Daojishi {
    lateinit var onClickListener: (Int) -> Unit


    fun setON() {
        onClickListener = {
            Log.e("-------------->", it.toString())
        }
    }
    fun huidiao(flag: Int ) {
        if (::onClickListener.isInitialized) {
            onClickListener(flag)
        }
    }

}
