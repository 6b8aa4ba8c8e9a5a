package cn.ixvoro.ixvaren.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

 internal class UserRepository (private val dataStore: DataStore<Preferences>){

    /**
     * edit returns the updated Preferences; let { Unit } discards it so every update method
     * returns Unit.
     */
    suspend fun updateOpenId(value: String) = dataStore.edit { it[KEY_OPEN_ID] = value }.let { Unit }

    suspend fun updateNickname(value: String) = dataStore.edit { it[KEY_NICK_NAME] = value }.let { Unit }

    suspend fun updateWeight(value: String) = dataStore.edit { it[KEY_WEIGHT] = value }.let { Unit }

    suspend fun updateMobile(value: String) = dataStore.edit { it[KEY_MOBILE] = value }.let { Unit }

    suspend fun updateRealName(value: String) = dataStore.edit { it[REAL_NAME] = value }.let { Unit }

    // Missing location parts are stored as empty strings
    suspend fun updateLocation(country: String,province: String?,city: String?,district: String?) = dataStore.edit { it[KEY_LOCATION] = country + (province ?: "") + (city ?: "") + (district ?: "") }.let { Unit }

     companion object {

        /**
         * Only this key is private; the other keys can be read outside the class.
         */
        private val KEY_OPEN_ID = stringPreferencesKey("open_id")
         val KEY_NICK_NAME = stringPreferencesKey("nick_name")
         val KEY_MOBILE = stringPreferencesKey("mobile")
         val REAL_NAME = stringPreferencesKey("real_name")
         val KEY_WEIGHT = stringPreferencesKey("weight")
         /**
          * Location parts are joined with no separator, so "A", null, "B", "C" is stored as "ABC"
          * and cannot be split back.
          */
         val KEY_LOCATION = stringPreferencesKey("key_location")
    }
 }
