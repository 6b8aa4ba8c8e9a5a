/*
 * Turns a Preferences stream into a stream of the KEY_OPEN_ID value; every collect starts a fresh
 * upstream collection through OpenIdFlowCollector.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OpenIdFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(OpenIdFlowCollector(collector))
    }

}
