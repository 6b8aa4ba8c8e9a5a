/*
 * Maps each emitted Preferences snapshot to its EXCLUSIVE_GROUP_AUTH Int, or null if unset; a
 * non-Preferences value throws ClassCastException.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class UserRepositoryExclusiveGroupAuthCollector<T>(
    private val collector: FlowCollector<Int?>
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		collector.emit((value as Preferences).get(UserRepository.EXCLUSIVE_GROUP_AUTH))
	}
}
