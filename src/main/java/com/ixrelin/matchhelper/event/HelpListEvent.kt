/*
 * Immutable event carrying an optional notification extra; equality compares that value.
 */
package com.ixrelin.matchhelper.event

data class HelpListEvent(
    val notificationExtra: String?
)
