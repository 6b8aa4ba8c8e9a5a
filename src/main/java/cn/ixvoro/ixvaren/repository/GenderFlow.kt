/*
 * Turns a Preferences stream into a stream of the KEY_GENDER Int; each collect re-collects
 * upstream through GenderFlowCollector.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GenderFlow(private val upstream: Flow<Preferences>) : Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        upstream.collect(GenderFlowCollector(collector))
    }

}
