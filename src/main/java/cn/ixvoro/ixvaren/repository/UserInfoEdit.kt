/*
 * Copies the fields of a user record into a preferences edit, one key per field, so that later
 * reads see the profile. Nullable strings are stored as empty strings, and the nickname and
 * location are derived rather than copied.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.MutablePreferences

import cn.ixvoro.ixvaren.rpc.dto.User

import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

internal class UserInfoEdit(private val user: User)
{
    operator fun invoke(preferences: MutablePreferences) {
        preferences[UserRepository.KEY_AVATAR] = user.head_img ?: ""
        // The numeric id is stored in its string form.
        preferences[UserRepository.KEY_APP_ID] = user.id.toString()
        preferences[UserRepository.KEY_GENDER] = user.sex
        preferences[UserRepository.KEY_ID_NUM] = user.id_num ?: ""
        // Written as is, without a fallback.
        preferences[UserRepository.ID_TYPE] = user.id_type
        preferences[UserRepository.REAL_NAME] = user.real_name ?: ""

        preferences[UserRepository.KEY_WEIGHT] = user.weight ?: ""
        // Height and weight are kept as strings, and a missing value becomes an empty string, so
        // the height and weight flows then emit "" rather than null.
        preferences[UserRepository.KEY_HEIGHT] = user.stature ?: ""

        // A null or empty nickname is replaced by a fixed placeholder, so the stored nickname is
        // never empty.
        if(user.nickname.isNotNullOrEmpty())
        {
            preferences[UserRepository.KEY_NICK_NAME] = user.nickname ?: ""
        }else
        {
            preferences[UserRepository.KEY_NICK_NAME] = "未设置昵称"
        }


        preferences[UserRepository.KEY_MOBILE] = user.mobile ?: ""
        preferences[UserRepository.KEY_OLD_MOBILE] = user.old_mobile ?: ""
        preferences[UserRepository.KEY_EMAIL_HIDE] = user.email_hide ?: ""
        preferences[UserRepository.KEY_OPEN_ID] = user.open_id ?: ""

        preferences[UserRepository.KEY_ITRA_ID] = user.itra_id ?: ""
        preferences[UserRepository.KEY_FIRST_NAME] = user.first_name ?: ""
        preferences[UserRepository.KEY_LAST_NAME] = user.last_name ?: ""

        preferences[UserRepository.KEY_GAME_MANAGE_AUTH] = user.game_manage_auth
        preferences[UserRepository.HOT_GROUP_AUTH] = user.hot_group_auth
        preferences[UserRepository.EXCLUSIVE_GROUP_AUTH] = user.exclusive_group_auth
        // Parts are joined with no separator, and a null part adds nothing.
        // For example, "A", null, "C" and "D" give "ACD".
        preferences[UserRepository.KEY_LOCATION] = (user.country?:"") + (user.province?:"") + (user.city?:"") + (user.district?:"")

    }
}
