/*
 * Maps each preferences snapshot to its stored Int id type, emitting null when no value is stored.
 */
package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class UserRepositoryIdTypeFlow(
    private val flow: Flow<Preferences>
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Emits once per upstream snapshot, even when the value has not changed.
        flow.collect(UserRepositoryIdTypeCollector(collector))
    }
}
