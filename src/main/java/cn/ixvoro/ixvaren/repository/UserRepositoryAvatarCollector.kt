package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Emits the stored avatar of each preferences snapshot.
 */
class UserRepositoryAvatarCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset avatar emits null, so downstream still sees one value for every snapshot.
        collector.emit(value[UserRepository.KEY_AVATAR])
    }
}
