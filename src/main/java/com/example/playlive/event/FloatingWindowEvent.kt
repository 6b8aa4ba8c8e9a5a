/*
 * Immutable event value that carries a single boolean, isClose.
 */
package com.example.playlive.event

data class FloatingWindowEvent(
    val isClose:Boolean
)
