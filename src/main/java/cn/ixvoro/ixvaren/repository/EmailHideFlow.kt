/*
 * Turns a Preferences stream into a stream of the KEY_EMAIL_HIDE value; each collect call
 * re-collects upstream through a wrapping collector.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmailHideFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect(EmailHideFlowCollector(collector))
    }

}
