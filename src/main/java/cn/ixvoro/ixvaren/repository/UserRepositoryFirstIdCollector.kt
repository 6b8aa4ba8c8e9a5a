package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class UserRepositoryFirstIdCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// Null when KEY_FIRST_ID is unset; a non-Preferences value throws ClassCastException.
		collector.emit((value as Preferences).get(UserRepository.KEY_FIRST_ID))
	}
}
