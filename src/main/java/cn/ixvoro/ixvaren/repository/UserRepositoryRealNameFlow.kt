/*
 * Maps each preferences snapshot to the stored real name, or null when that key is unset.
 */
package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class UserRepositoryRealNameFlow(
    private val flow: Flow<Preferences>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Collection ends only when the upstream flow ends or fails.
        flow.collect(UserRepositoryRealNameCollector(collector))
    }
}
