/*
 * Caches RescueWorkerBean lists in the ObjectBoxRealTimeLive store, scoped by game id, package id
 * and user id together. Reads and deletes use the same three-part filter, so calling
 * deleteRescuers and then insertRescuers replaces one user's list for a package. Insert errors go
 * to BuglyUtil and are not thrown.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.utils.BuglyUtil
import com.ixvaren.realtimelive.objectbox.ObjectBoxRealTimeLive
import com.ixvaren.realtimelive.rpc.dto.RescueWorkerBean
import com.ixvaren.realtimelive.rpc.dto.RescueWorkerBean_

/**
 * 营救骑手缓存
 */
class TraceRescueWorkerDao {

    private val box = ObjectBoxRealTimeLive.boxStore.boxFor(RescueWorkerBean::class.java)

    fun getRescuers(game_id:Int,package_id:Int,user_id:Long): MutableList<RescueWorkerBean> {
        return box.query(RescueWorkerBean_.gameId.equal(game_id)).equal(RescueWorkerBean_.package_id,package_id.toLong()).equal(
            RescueWorkerBean_.userId,user_id).build().find()
    }

    fun deleteRescuers(game_id:Int,package_id:Int,user_id:Long){
        box.query(RescueWorkerBean_.gameId.equal(game_id)).equal(RescueWorkerBean_.package_id,package_id.toLong())
            .equal(RescueWorkerBean_.userId, user_id).build().remove()
    }

    fun insertRescuers(list: MutableList<RescueWorkerBean>){
        try{
            box.put(list)
        }catch (e:Exception){
            BuglyUtil.uploadException(e)
        }
    }
}
