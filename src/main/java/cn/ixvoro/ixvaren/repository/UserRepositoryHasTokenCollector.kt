package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

/**
 * Emits whether a non-empty token is stored in each preferences snapshot.
 */
class UserRepositoryHasTokenCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key and an empty string both emit false. Only a non-empty token emits true.
        collector.emit(value[UserRepository.KEY_TOKEN]?.isNotEmpty() == true)
    }
}
