package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Extras from [extrasProducer], falling back to the hosting activity's default extras.
 */
internal fun Fragment.activityCreationExtras(
    extrasProducer: (() -> CreationExtras)?
): CreationExtras =
    extrasProducer?.invoke() ?: requireActivity().defaultViewModelCreationExtras
