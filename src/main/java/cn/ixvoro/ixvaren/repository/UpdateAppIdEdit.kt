package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * [UserRepository.updateAppId] edit lambda.
 */
internal fun updateAppIdEdit(value: String): suspend (MutablePreferences) -> Unit = { pref ->
    pref[UserRepository.KEY_APP_ID] = value
}
