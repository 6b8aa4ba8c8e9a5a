/*
 * Adapts a flow of preferences snapshots into a nullable Int flow by passing every snapshot
 * through UserRepositoryExclusiveGroupAuthCollector.
 */
package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class UserRepositoryExclusiveGroupAuthFlow(
    private val flow: Flow<Preferences>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Errors from the upstream flow reach the caller of collect.
        flow.collect(UserRepositoryExclusiveGroupAuthCollector(collector))
    }
}
