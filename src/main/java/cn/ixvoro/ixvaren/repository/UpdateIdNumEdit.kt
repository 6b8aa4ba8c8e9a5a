package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * [UserRepository.updateIdNum] edit lambda.
 */
internal fun updateIdNumEdit(value: String): suspend (MutablePreferences) -> Unit = { pref ->
    pref[UserRepository.KEY_ID_NUM] = value
}
