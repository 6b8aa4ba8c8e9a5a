/*
 * Cold flow of the game-manage auth Int: each collect call starts a fresh upstream collection and
 * emits one value per Preferences snapshot.
 */
package cn.ixvoro.ixvaren.repository

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class UserRepositoryGameManageAuthFlow(
    private val upstream: Flow<Preferences>
) : Flow<Int?> {
	public override suspend fun collect(collector: FlowCollector<Int?>) {
		upstream.collect(UserRepositoryGameManageAuthCollector<Preferences>(collector))
	}
}
