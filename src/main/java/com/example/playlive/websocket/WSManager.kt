/*
 * A nested builder stores a context and an enabled flag, true by default.
 */
package com.example.playlive.websocket

import android.content.Context

class WSManager {
    class Builder(private val mContext: Context) {
         var enabled = true
    }
}
