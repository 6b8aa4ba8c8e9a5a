/*
 * Token flow over Preferences; the repository is handed to each UserRepositoryTokenCollector,
 * which uses it only to log alongside every emitted token.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UserRepositoryTokenFlow(
    private val upstream: Flow<Preferences>,
    private val repository: UserRepository
) : Flow<String?> {
	public override suspend fun collect(collector: FlowCollector<String?>) {
		upstream.collect(UserRepositoryTokenCollector<Preferences>(collector,
				repository))
	}
}
