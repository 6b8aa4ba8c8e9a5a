/*
 * Turns a Preferences stream into a stream of the KEY_LOCATION value; each collect call
 * re-collects upstream through LocationFlowCollector.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LocationFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(LocationFlowCollector(collector))
    }

}
