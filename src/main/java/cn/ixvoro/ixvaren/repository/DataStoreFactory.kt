package cn.ixvoro.ixvaren.repository

import android.app.Application
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File

/**
 * The app's preference stores, one file each under files/datastore. Each store is created once
 * per process, because DataStore allows only one active instance per file.
 */
object DataStoreFactory {

    private val stores = HashMap<String, DataStore<Preferences>>()

    private fun create(context: Application, name: String): DataStore<Preferences> =
        synchronized(stores) {
            stores.getOrPut(name) {
                PreferenceDataStoreFactory.create(
                    produceFile = { File(context.filesDir, "datastore/$name.preferences_pb") }
                )
            }
        }

    /** Login state: phone, token and user id. */
    fun creteAuthStore(context: Application): DataStore<Preferences> = create(context, "auth")

    /** Profile of the logged-in user. */
    fun createUserDataStore(context: Application): DataStore<Preferences> = create(context, "user")

    /** State of the current run. */
    fun createRunDataStore(context: Application): DataStore<Preferences> = create(context, "run")

    /** Search history. */
    fun createSearchHistoryDataStore(context: Application): DataStore<Preferences> =
        create(context, "search_history")
}
