/*
 * Sealed set of UI states: error, expired, loading and failed. Each has an optional message, and
 * failed also has an optional code.
 */
package com.dortaza.net.ui

/**
 * handled and stick are mutable and belong to the parent, so the data classes' equality ignores
 * them.
 */
sealed class UIState(var handled: Boolean = false, var stick: Boolean = false) {
    data class ErrorState(val message: String? = null) : UIState()
    data class ExpiredState(val message: String? = null) : UIState()
    data class LoadingState(val message: String? = null) : UIState()
    data class FailedState(val message: String? = null, val code: Int? = null) : UIState()
}
