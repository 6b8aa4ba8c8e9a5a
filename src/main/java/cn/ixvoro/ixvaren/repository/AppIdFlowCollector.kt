/*
 * Forwards the KEY_APP_ID string from each Preferences snapshot to the wrapped collector, with one
 * emission per snapshot.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [UserRepository.KEY_APP_ID] string preference.
 */
internal class AppIdFlowCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // An unset key emits null instead of skipping the snapshot.
        collector.emit(value[UserRepository.KEY_APP_ID])
    }
}
