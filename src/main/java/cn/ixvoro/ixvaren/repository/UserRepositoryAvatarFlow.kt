/*
 * Maps each upstream preferences snapshot to its avatar entry, emitting null when that key is
 * missing.
 */
package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class UserRepositoryAvatarFlow(
    private val flow: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Suspends until the upstream flow completes or throws.
        flow.collect(UserRepositoryAvatarCollector(collector))
    }
}
