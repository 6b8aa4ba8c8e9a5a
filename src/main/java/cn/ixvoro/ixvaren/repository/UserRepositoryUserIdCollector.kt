package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Emits the stored user id of each preferences snapshot.
 */
class UserRepositoryUserIdCollector(
    private val collector: FlowCollector<Long?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key emits null rather than skipping the snapshot, so each snapshot yields
        // exactly one value.
        collector.emit(value[UserRepository.KEY_USER_ID])
    }
}
