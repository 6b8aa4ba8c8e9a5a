/*
 * Loads an OfflineEntity by id, either from the local DAO or from the remote clock-in service, and
 * wraps each result in an EntityFlowWrapper whose flag is true only when the data came fresh from
 * the server. The remote path overwrites the cached copy, so a later local read returns it.
 */
package cn.ixvoro.ixvaren.repository.match

import cn.ixvoro.ixvaren.objectbox.match.OfflineEntityDao
import cn.ixvoro.ixvaren.repository.flow.EntityFlowWrapper
import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import cn.ixvoro.ixvaren.rpc.request.ClockInServiceApi
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class ClockInRepo {
    private val mService: ClockInServiceApi =
        ApiClient.createRxService(ClockInServiceApi::class.java)


    private var _offlineEntityDao: OfflineEntityDao? = null
    /**
     * The DAO is built on the first call and reused afterwards, so both flows share one instance.
     */
    private fun getOfflineEntityDao(): OfflineEntityDao {
        if (_offlineEntityDao == null) {
            _offlineEntityDao = OfflineEntityDao()
        }
        return _offlineEntityDao!!
    }

    /**
     * 有缓存的数据
     */
    fun localOfflineTestingFlow(id: Long): Flow<EntityFlowWrapper<OfflineEntity>> {
        // The flow is cold: the DAO read runs each time it is collected, not when this method is
        // called.
        return flow {
            val data = getOfflineEntityDao().getEntity(id)
            emit(EntityFlowWrapper(data, false))
        }
    }

    /**
     * 无缓存的数据
     * @param id Long
     * @return Flow<EntityFlowWrapper<OfflineEntity>>
     */
    fun remoteOfflineTestingFlow(id: Long): Flow<EntityFlowWrapper<OfflineEntity>> {

        // The request runs once per collection, giving a flow of exactly one response.
        return suspend {
            mService.getOfflineTesting(id)
        }.asFlow()
            .map { response ->
                if (response.isSuccess) {
                    // Null data on a successful response emits a null wrapper flagged false and
                    // leaves the cache untouched.
                    response.data?.let {
                        // Deleting before inserting leaves only the fresh copy cached for this id.
                        getOfflineEntityDao().deleteEntity(id) // 先删除
                        getOfflineEntityDao().insertEntity(it) // 在插入
                        EntityFlowWrapper(it, true)
                    } ?: EntityFlowWrapper<OfflineEntity>(null, false)
                } else {
                    // A failed response ends the flow with an IOException carrying the server
                    // message, so collectors must catch it.
                    throw IOException(response.responseMessage)
                }
            }

    }

}
