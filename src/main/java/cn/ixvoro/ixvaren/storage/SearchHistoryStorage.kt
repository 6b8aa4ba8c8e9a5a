/*
 * Stores search history as a string set in a preferences DataStore, exposes it as a LiveData list
 * and offers suspend calls to add an entry or wipe the store.
 */
package cn.ixvoro.ixvaren.storage

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.repository.DataStoreFactory
import kotlinx.coroutines.flow.map

object SearchHistoryStorage {
    private val searchStore: DataStore<Preferences> =
        DataStoreFactory.createSearchHistoryDataStore(CustomApp.sInstance as Application)
    private val KEY_SEARCH_LIST = stringSetPreferencesKey("key_search_content")

    /**
     * Emits an empty list when the key is absent and re-emits after every edit.
     */
    val searchListData: LiveData<List<String>> =
        searchStore.data
            .map { prefs -> prefs[KEY_SEARCH_LIST] ?: emptySet() }
            .map { it.toList() }
            .asLiveData()

    suspend fun saveSearchContent(content: String) {
        searchStore.edit { prefs ->
            val set = prefs[KEY_SEARCH_LIST] ?: emptySet()
            // Set union, so saving an existing query leaves the history unchanged.
            prefs[KEY_SEARCH_LIST] = set + content
        }
    }

    suspend fun clearSearchContent() {
        searchStore.edit { prefs ->
            prefs.clear()
        }
    }

}
