package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * [UserRepository.updateEnglishName] edit lambda for the last name.
 */
internal fun updateLastNameEdit(lastName: String): suspend (MutablePreferences) -> Unit = { pref ->
    pref[UserRepository.KEY_LAST_NAME] = lastName
}
