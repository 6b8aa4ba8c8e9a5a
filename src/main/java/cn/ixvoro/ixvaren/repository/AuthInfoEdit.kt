/*
 * Writes the login phone, user id and token into a preferences edit, replacing each null with a
 * default.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

private class AuthInfoEdit(
    private val phone: String?,
    private val userId: Long?,
    private val token: String?
) {
    operator fun invoke(preferences: MutablePreferences) {
        preferences[UserRepository.KEY_PHONE] = phone ?: ""
        // A null id is stored as 0L rather than being left out.
        preferences[UserRepository.KEY_USER_ID] = userId ?: 0L
        preferences[UserRepository.KEY_TOKEN] = token ?: ""
    }
}
