/*
 * Maps a preferences flow to the stored weight string, emitting once per upstream snapshot, even
 * if it is unchanged.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class WeightFlow(private val upstream: Flow<Preferences>) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        upstream.collect {
            // Emits null when the key is absent.
            collector.emit(it[UserRepository.KEY_WEIGHT])
        }
    }
}
