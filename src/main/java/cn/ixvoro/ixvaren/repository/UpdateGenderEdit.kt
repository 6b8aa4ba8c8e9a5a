package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * [UserRepository.updateGender] edit lambda.
 */
internal fun updateGenderEdit(value: Int): suspend (MutablePreferences) -> Unit = { pref ->
    pref[UserRepository.KEY_GENDER] = value
}
