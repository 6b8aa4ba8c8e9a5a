/*
 * Turns a Preferences stream into a stream of the KEY_OLD_MOBILE value; each collect re-collects
 * upstream through OldMobileFlowCollector.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OldMobileFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(OldMobileFlowCollector(collector))
    }

}
