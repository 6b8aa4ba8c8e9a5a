/*
 * Forwards the KEY_LOCATION entry of each Preferences snapshot downstream, emitting null whenever
 * that key is missing from the snapshot.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class LocationFlowCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // 这里才是真正转换的地方
        collector.emit(value[UserRepository.KEY_LOCATION])
    }
}
