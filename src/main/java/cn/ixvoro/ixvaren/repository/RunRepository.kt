/*
 * Persists the current run's status and path record in a preferences DataStore and exposes both as
 * LiveData that re-emit on every edit. Path records are stored as JSON through Gson, and the
 * status is stored as the RunStatus name.
 */
package cn.ixvoro.ixvaren.repository

import android.app.Application
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.db.bean.PathRecord
import cn.ixvoro.ixvaren.utils.LogUtils
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.flow.map

class RunRepository(context: Application) {

    private val runDataStore = DataStoreFactory.createRunDataStore(context)

    /**
     * Emits null until a status has been written, and again after clearRunData.
     */
    val runStatusData: LiveData<String?> =
        runDataStore.data.map { prefs -> prefs[KEY_RUN_STATUS] }.asLiveData()

    val pathRecordData: LiveData<PathRecord> =
        runDataStore.data.map { prefs ->
                GsonUtils.fromJson<PathRecord>(prefs[KEY_PATH_RECORD], PathRecord::class.java)
                    ?: PathRecord()
            }
            .asLiveData()

    suspend fun updateRunData(state: RunStatus) {
        runDataStore.edit { prefs -> prefs[KEY_RUN_STATUS] = state.name }
    }

    suspend fun updatePathRecord(record: PathRecord) {
        runDataStore.edit { prefs -> prefs[KEY_PATH_RECORD] = GsonUtils.toJson(record) }
    }

    suspend fun clearRunData() {
        // Removes every key in this store, so observers then see a null status and a default
        // PathRecord.
        runDataStore.edit { prefs ->
            prefs.clear()
            LogUtils.w("清空了本次跑步临时数据")
        }
    }

    companion object {
        private val KEY_RUN_STATUS = stringPreferencesKey("run_status")
        private val KEY_PATH_RECORD = stringPreferencesKey("path_record")
    }
}
