package cn.ixvoro.ixvaren.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import timber.log.Timber

/**
 * Navigates to a destination or action, ignoring the request when the current destination has no
 * route there (e.g. a second tap while the first navigation is already done) instead of crashing.
 */
fun Fragment.safeNavigate(@IdRes resId: Int, args: Bundle? = null) {
    val controller = findNavController()
    val current = controller.currentDestination
    val canGo = current?.getAction(resId) != null || (current?.parent ?: controller.graph).findNode(resId) != null
    if (!canGo) {
        Timber.w("safeNavigate: no route from %s to %d", current, resId)
        return
    }
    try {
        controller.navigate(resId, args)
    } catch (e: IllegalArgumentException) {
        Timber.w(e, "safeNavigate")
    }
}

/**
 * Closes the soft keyboard of the fragment's window.
 */
fun Fragment.hideSoftInput() {
    val view = view ?: activity?.currentFocus ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
    view.findFocus()?.clearFocus()
}

/**
 * Closes the soft keyboard of the fragment's window.
 */
@JvmName("hideSoftInputOf")
fun hideSoftInput(fragment: Fragment) = fragment.hideSoftInput()

/**
 * Focuses the view and opens the soft keyboard for it; nothing happens without a view.
 */
fun Fragment.showSoftInput(view: View?) {
    view ?: return
    view.isFocusable = true
    view.isFocusableInTouchMode = true
    view.requestFocus()
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
