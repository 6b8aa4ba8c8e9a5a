package cn.ixvoro.ixvaren.repository.offline.navigate

import cn.ixvoro.ixvaren.objectbox.match.TraceNavigateDao
import cn.ixvoro.ixvaren.objectbox.match.TraceRescueWorkerDao
import cn.ixvoro.ixvaren.repository.flow.EntityFlowWrapper
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.dto.PackageConfigBean
import cn.ixvoro.ixvaren.rpc.request.TraceNavigateApi
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionPageBean
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import priv.songxusheng.easystorer.EasyStorer

/**
 * Player positions and package config of the trace-navigation screen, for the game and package
 * stored as "gameId" and "package_id" and the user stored as "userId". Positions are cached per
 * game, package and user, so the last ones show at once while the server is asked.
 */
class TraceNavigateRepo {

    private val mService: TraceNavigateApi = ApiClient.createService(TraceNavigateApi::class.java)
    private val positionDao = TraceNavigateDao()
    private val rescuerDao = TraceRescueWorkerDao()

    private val gameId get() = EasyStorer.get("gameId", 0)
    private val packageId get() = EasyStorer.get("package_id", 0)
    private val userId get() = EasyStorer.get("userId", 0L)

    /**
     * The cached positions and rescue workers; the wrapper does not abort, so the remote result
     * still follows.
     */
    val localPlayerPositionsFlow: Flow<EntityFlowWrapper<PlayerPositionPageBean>>
        get() = flow {
            val bean = PlayerPositionPageBean().apply {
                data = positionDao.getPlayerPositions(gameId, packageId, userId)
                sos = rescuerDao.getRescuers(gameId, packageId, userId)
            }
            emit(EntityFlowWrapper(bean, false))
        }

    /**
     * Positions from the server for the selected watch types (stored as "types", default 5, my
     * team). A success replaces the cache and aborts the other flows; a failed response ends the
     * flow with an IOException.
     */
    fun remotePlayerPositionsFlow(): Flow<EntityFlowWrapper<PlayerPositionPageBean>> = flow {
        val game = gameId
        val pack = packageId
        val user = userId
        val types: ArrayList<Int> = EasyStorer.get("types", arrayListOf(5))
        val response = mService.getPlayerPositions(
            game,
            pack.takeIf { it != 0 },
            types,
            user,
            EasyStorer.get("signup_id", 0),
            EasyStorer.get("team_id", 0)
        )
        if (!response.isSuccess) throw IOException(response.responseMessage)
        response.data?.let { bean ->
            bean.data?.let { list ->
                list.forEach { it.gameId = game; it.userId = user }
                positionDao.deletePlayerPositions(game, pack, user)
                positionDao.insertPlayerPositions(list)
            }
            bean.sos?.let { list ->
                list.forEach { it.gameId = game; it.userId = user; it.package_id = pack }
                rescuerDao.deleteRescuers(game, pack, user)
                rescuerDao.insertRescuers(list.toMutableList())
            }
            emit(EntityFlowWrapper(bean, true))
        }
    }

    /**
     * The game's package config from the server; a failed response ends the flow with an
     * IOException.
     */
    fun remoteGetConfigFlow(): Flow<EntityFlowWrapper<PackageConfigBean>> = flow {
        val response = mService.getConfig(gameId)
        if (!response.isSuccess) throw IOException(response.responseMessage)
        response.data?.let { emit(EntityFlowWrapper(it, true)) }
    }
}
