package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Emits the stored id type of each preferences snapshot.
 */
class UserRepositoryIdTypeCollector(
    private val collector: FlowCollector<Int?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing id type emits null rather than a default value.
        collector.emit(value[UserRepository.ID_TYPE])
    }
}
