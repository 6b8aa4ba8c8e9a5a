package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream [Preferences] snapshot to its stored nick name.
 */
internal class NickNameFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Runs in the caller's coroutine, so upstream errors and cancellation reach the caller
        // directly.
        upstream.collect(NickNameFlowCollector(collector))
    }
}
