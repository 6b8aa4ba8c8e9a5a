/*
 * Logs the repository and its userAuthDataStore on every emission, then emits that snapshot's
 * KEY_TOKEN or null; the log runs before the cast that can throw.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import com.dortaza.logger.Logger
import kotlinx.coroutines.flow.FlowCollector

public class UserRepositoryTokenCollector<T>(
    private val collector: FlowCollector<String?>,
    private val repository: UserRepository
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		Logger.d("TAG", "${this.repository} userAuthDataStore ${repository.userAuthDataStore}")
		collector.emit((value as Preferences).get(UserRepository.KEY_TOKEN))
	}
}
