/*
 * Wraps a Preferences flow so that each collect call subscribes upstream through
 * UserRepositoryFirstNameCollector, emitting one first name or null per snapshot.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UserRepositoryFirstNameFlow(
    private val upstream: Flow<Preferences>
) : Flow<String?> {
	public override suspend fun collect(collector: FlowCollector<String?>) {
		upstream.collect(UserRepositoryFirstNameCollector<Preferences>(collector))
	}
}
