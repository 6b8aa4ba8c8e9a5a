package com.example.playlive

import android.content.Context
import com.anbetter.danmuku.DanMuView
import java.lang.ref.WeakReference

/**
 * 弹幕: keeps the live room's danmaku views so they can be released together when the room
 * closes. Views are held weakly, so a destroyed screen is not kept alive by the helper.
 */
class DanMuHelper(@Suppress("UNUSED_PARAMETER") context: Context) {

    private val danMuViews = mutableListOf<WeakReference<DanMuView>>()

    /**
     * Adds a view that has already been prepared.
     */
    fun add(danMuView: DanMuView) {
        danMuViews.add(WeakReference(danMuView))
    }

    /**
     * Releases every view still alive and forgets them all.
     */
    fun release() {
        danMuViews.forEach { it.get()?.release() }
        danMuViews.clear()
    }
}
