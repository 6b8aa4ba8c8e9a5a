package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * [UserRepository.updateITRA] edit lambda.
 */
internal fun updateItraEdit(value: String): suspend (MutablePreferences) -> Unit = { pref ->
    pref[UserRepository.KEY_ITRA_ID] = value
}
