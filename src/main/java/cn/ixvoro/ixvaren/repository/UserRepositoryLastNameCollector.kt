package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

public class UserRepositoryLastNameCollector<T>(
    private val collector: FlowCollector<String?>
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// Null when KEY_LAST_NAME is unset; a non-Preferences value throws ClassCastException.
		collector.emit((value as Preferences).get(UserRepository.KEY_LAST_NAME))
	}
}
