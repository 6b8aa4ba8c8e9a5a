/*
 * Passes the KEY_NICK_NAME string from every incoming Preferences snapshot to the wrapped
 * collector, one emission each.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the [UserRepository.KEY_NICK_NAME] string preference.
 */
internal class NickNameFlowCollector(
    private val collector: FlowCollector<String?>,
) : FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // When the key is absent, null is still emitted, so no snapshot is skipped.
        collector.emit(value[UserRepository.KEY_NICK_NAME])
    }
}
