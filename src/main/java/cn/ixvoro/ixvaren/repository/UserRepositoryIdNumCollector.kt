package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Emits the stored id number of each preferences snapshot.
 */
class UserRepositoryIdNumCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits null when no id number is stored. Snapshots are never filtered out.
        collector.emit(value[UserRepository.KEY_ID_NUM])
    }
}
