/*
 * Drops the user id and token from a preferences edit, while the phone and other keys stay.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

private class LoginInfoRemoval {
    operator fun invoke(preferences: MutablePreferences) {

        preferences.remove(UserRepository.KEY_USER_ID)
        preferences.remove(UserRepository.KEY_TOKEN)
    }

}
