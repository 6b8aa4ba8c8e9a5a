/*
 * Empties every key in a preferences edit, not only the login keys.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

private class LoginInfoClear {
    operator fun invoke(preferences: MutablePreferences) {
        preferences.clear()
    }

}
