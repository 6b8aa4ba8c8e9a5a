/*
 * Holds one WebSocket address, picked by the TEST_API build flag and passed through
 * NetConstant.backend once.
 */
package com.example.playlive.bean

import com.dortaza.net.NetConstant

import com.example.playlive.BuildConfig

object SocketUrl {
    val HOST= NetConstant.backend(if (BuildConfig.TEST_API)
        "ws://203.0.113.10:8766/wss/default.io"
    else "ws://203.0.113.10:8766/wss/default.io")
}
