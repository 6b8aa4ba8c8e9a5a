package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each upstream [Preferences] snapshot to its stored app id.
 */
internal class AppIdFlow(private val upstream: Flow<Preferences>) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Every collect subscribes to upstream anew; this class caches nothing between collectors.
        upstream.collect(AppIdFlowCollector(collector))
    }
}
