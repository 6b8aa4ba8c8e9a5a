package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Store of the hosting activity.
 */
internal fun Fragment.activityViewModelStore(): ViewModelStore =
    requireActivity().viewModelStore
