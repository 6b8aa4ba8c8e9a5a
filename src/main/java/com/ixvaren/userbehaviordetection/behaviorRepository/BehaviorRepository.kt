/*
 * Holds a preferences DataStore built by a factory from the given context, along with a string
 * key, name, for addressing text entries kept in that store.
 */
package com.ixvaren.userbehaviordetection.behaviorRepository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.ixvaren.userbehaviordetection.factory.PageCollectionStoreFactory

class BehaviorRepository(context: Context) {

    // 创建 DataStore 实例
    private val dataStore: DataStore<Preferences> = PageCollectionStoreFactory.createPageStore(context)

    // 键值定义
    private val nameKey: Preferences.Key<String> = stringPreferencesKey("name")
}
