/*
 * Exposes player-position and config flows for the screen, each built by ConfluenceUtil from
 * repository flows and tied to a network-error string resource.
 */
package cn.ixvoro.ixvaren.ui.match.navigate

import androidx.lifecycle.ViewModel
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.repository.flow.ConfluenceUtil
import cn.ixvoro.ixvaren.repository.offline.navigate.TraceNavigateRepo
import cn.ixvoro.ixvaren.rpc.dto.PackageConfigBean
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionPageBean
import kotlinx.coroutines.flow.Flow

class TraceNavigateFlowVM : ViewModel() {

    private val traceNavigateRepo = TraceNavigateRepo()

    /**
     * Hands the local positions flow and a remote one to ConfluenceUtil together; each call
     * creates a new remote flow.
     */
    fun playerPositionsFlow(): Flow<PlayerPositionPageBean?> =
        ConfluenceUtil.confluence(
            this,
            *arrayOf(
                traceNavigateRepo.localPlayerPositionsFlow,
                traceNavigateRepo.remotePlayerPositionsFlow()
            ),
            errorMsgResId = R.string.http_network_error
        )

    /**
     * A getter, so each read calls remoteGetConfigFlow again and builds a new combined flow.
     */
    val configFlow: Flow<PackageConfigBean?>
        get() = ConfluenceUtil.confluence(
            this,
            *arrayOf(
                traceNavigateRepo.remoteGetConfigFlow()
            ),
            errorMsgResId = R.string.http_network_error
        )
}
