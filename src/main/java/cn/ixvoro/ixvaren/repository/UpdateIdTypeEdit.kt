package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * [UserRepository.updateIdType] edit lambda.
 */
internal fun updateIdTypeEdit(value: Int): suspend (MutablePreferences) -> Unit = { pref ->
    pref[UserRepository.ID_TYPE] = value
}
