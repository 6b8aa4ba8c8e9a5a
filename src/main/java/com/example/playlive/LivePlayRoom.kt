package com.example.playlive

import android.content.Context

/**
 * 直播播放: global set-up of the live player, run once from the Application (off the main thread)
 * before any live screen opens. The player used here (V2TXLivePlayerImpl) needs no licence or
 * other global set-up, so there is nothing to prepare beyond being called.
 */
object LivePlayRoom {

    @JvmStatic
    fun initPlay(context: Context) {
    }
}
