/*
 * Keeps one preferences DataStore for page collection data and creates it on the first call.
 */
package com.ixvaren.userbehaviordetection.factory

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/**
 * 页面采集数据的 DataStore：files/datastore/page_collection.preferences_pb，每个进程只创建一次
 */
object PageCollectionStoreFactory {

    private var pageStore: DataStore<Preferences>? = null

    @Synchronized
    fun createPageStore(context: Context): DataStore<Preferences> {
        // The null check runs under the lock, so two first calls at once cannot open two stores on
        // the same file. Later calls return the cached store and ignore their context.
        return pageStore ?: PreferenceDataStoreFactory.create(
            produceFile = { File(context.applicationContext.filesDir, "datastore/page_collection.preferences_pb") }
        ).also { pageStore = it }
    }
}
