package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * [UserRepository.updateEnglishName] edit lambda for the first name.
 */
internal fun updateFirstNameEdit(firstName: String): suspend (MutablePreferences) -> Unit = { pref ->
    pref[UserRepository.KEY_FIRST_NAME] = firstName
}
