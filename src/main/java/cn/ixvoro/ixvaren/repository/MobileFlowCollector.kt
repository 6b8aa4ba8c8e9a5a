/*
 * Emits the KEY_MOBILE entry of every snapshot, null when absent; an unchanged value is emitted
 * again because nothing filters duplicates.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class MobileFlowCollector(private val collector: FlowCollector<String?>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // 这里才是真正转换的地方
        collector.emit(value[UserRepository.KEY_MOBILE])
    }
}
