package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Emits the stored real name of each preferences snapshot.
 */
class UserRepositoryRealNameCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // Emits null for an unset real name, one value per snapshot with no filtering.
        collector.emit(value[UserRepository.REAL_NAME])
    }
}
