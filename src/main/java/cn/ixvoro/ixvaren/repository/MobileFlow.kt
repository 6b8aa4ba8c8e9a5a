/*
 * Turns a Preferences stream into a stream of the KEY_MOBILE value; every collect starts a fresh
 * upstream collection through MobileFlowCollector.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MobileFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(MobileFlowCollector(collector))
    }

}
