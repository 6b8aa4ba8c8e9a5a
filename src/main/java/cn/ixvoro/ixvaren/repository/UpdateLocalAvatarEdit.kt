package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

/**
 * [UserRepository.updateLocalAvatar] edit lambda.
 */
internal fun updateLocalAvatarEdit(value: String): suspend (MutablePreferences) -> Unit = { pref ->
    pref[UserRepository.KEY_AVATAR] = value
}
