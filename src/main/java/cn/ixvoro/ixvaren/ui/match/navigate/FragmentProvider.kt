package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment

/**
 * The fragment itself acts as the owner.
 */
internal fun Fragment.ownerFragment(): Fragment = this
