/*
 * Reduces each preferences snapshot to a flag that is true only when a non-empty token is stored.
 */
package cn.ixvoro.ixvaren.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class UserRepositoryHasTokenFlow(
    private val flow: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // A missing token and an empty one both emit false.
        flow.collect(UserRepositoryHasTokenCollector(collector))
    }
}
