package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Default factory of the hosting activity.
 */
internal fun Fragment.activityViewModelFactory(): ViewModelProvider.Factory =
    requireActivity().defaultViewModelProviderFactory
