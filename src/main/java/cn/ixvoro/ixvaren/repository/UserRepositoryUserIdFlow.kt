/*
 * Maps each preferences snapshot to the stored Long user id, or null when that key has no value.
 */
package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class UserRepositoryUserIdFlow(
    private val flow: Flow<Preferences>
) : Flow<Long?> {
    override suspend fun collect(collector: FlowCollector<Long?>) {
        // Repeated snapshots with the same id are emitted again rather than filtered.
        flow.collect(UserRepositoryUserIdCollector(collector))
    }
}
