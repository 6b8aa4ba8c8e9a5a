/*
 * Emits the KEY_GENDER entry of every incoming snapshot, or null when the snapshot lacks that key,
 * without filtering repeats.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class GenderFlowCollector(private val collector: FlowCollector<Int?>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // 这里才是真正转换的地方
        collector.emit(value[UserRepository.KEY_GENDER])
    }
}
