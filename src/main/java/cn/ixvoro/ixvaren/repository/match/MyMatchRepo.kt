/*
 * Loads match info for the gameId given at construction, either from the local DAO or from the
 * prefecture service. Each result is wrapped in an EntityFlowWrapper flagged true only for fresh
 * server data. A successful remote load replaces the cached match, so the local flow then returns
 * it.
 */
package cn.ixvoro.ixvaren.repository.match

import cn.ixvoro.ixvaren.db.bean.GetsaishiBean
import cn.ixvoro.ixvaren.objectbox.match.MyMatchDao
import cn.ixvoro.ixvaren.repository.flow.EntityFlowWrapper
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.PrefectureService
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import priv.songxusheng.easystorer.EasyStorer

class MyMatchRepo(private val gameId: Int) {

    private var _myMatchDao: MyMatchDao? = null

    /**
     * This value is read from EasyStorer once, when the repo is built, and is 0L if nothing is
     * stored.
     */
    private var userId = EasyStorer.get<Long>("userId", 0L)

    private val myMatchDao: MyMatchDao
        get() {
            // The DAO is created on first access and then shared by both flows.
            if (_myMatchDao == null) {
                _myMatchDao = MyMatchDao()
            }
            return _myMatchDao!!
        }

    private val mService: PrefectureService =
        ApiClient.createRxService(PrefectureService::class.java)

    /**
     * 当前赛事的信息
     * 本地数据
     */
    val localMyMatchFlow: Flow<EntityFlowWrapper<GetsaishiBean>> = flow {
        // The flow is built with the repo, but this query runs again on every collection.
        val myMatch = myMatchDao.getMyMatch(gameId)
        emit(EntityFlowWrapper<GetsaishiBean>(myMatch, false))
    }


    /**
     * 当前赛事的信息
     * 远程服务端数据
     */
    fun remoteMyMatchFlow(): Flow<EntityFlowWrapper<GetsaishiBean>> {
        // The request runs once per collection, emitting a single response.
        return suspend {
            mService.getLoadMatchInfo(gameId)
        }.asFlow()
            .map { response ->
                if (response.isSuccess) {
                    // If the server succeeds but returns no data, this emits a null wrapper
                    // flagged false and keeps the old cache.
                    response.data?.let {
                        // Removing the old row first keeps a single cached match for this gameId.
                        myMatchDao.deleteMyMatch(gameId) // 先删除本地
                        myMatchDao.insertMyMatch(it) // 在插入本地
                        EntityFlowWrapper(it, true)
                    } ?: EntityFlowWrapper<GetsaishiBean>(null, false)
                } else {
                    // A failure surfaces as an IOException with the server message, and no cache
                    // change is made.
                    throw IOException(response.responseMessage)
                }
            }

    }

}
