package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * [UserRepository.updateHeight] edit lambda.
 */
internal fun updateHeightEdit(value: String): suspend (MutablePreferences) -> Unit = { pref ->
    pref[UserRepository.KEY_HEIGHT] = value
}
