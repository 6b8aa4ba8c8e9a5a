/*
 * Emits the HOT_GROUP_AUTH Int of every Preferences snapshot it receives, or null if that key is
 * absent; other value types throw ClassCastException.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class UserRepositoryHotGroupAuthCollector<T>(
    private val collector: FlowCollector<Int?>
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		collector.emit((value as Preferences).get(UserRepository.HOT_GROUP_AUTH))
	}
}
