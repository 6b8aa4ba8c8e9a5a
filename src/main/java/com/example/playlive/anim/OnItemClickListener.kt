/*
 * Click callback that reports only an item's position.
 */
package com.example.playlive.anim

interface OnItemClickListener {
    fun onClick(position: Int)
}
