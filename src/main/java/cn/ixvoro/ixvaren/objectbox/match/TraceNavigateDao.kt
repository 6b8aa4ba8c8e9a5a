/*
 * Caches PackageBean rows in the main ObjectBox store and player positions in the separate
 * ObjectBoxRealTimeLive store. Packages are keyed by game id, and positions by game id, package id
 * and user id together. To replace cached data, call the matching delete before the insert,
 * because put only adds rows or overwrites them by entity id and never clears older rows for the
 * same key.
 */
package cn.ixvoro.ixvaren.objectbox.match

import cn.ixvoro.ixvaren.db.bean.PackageBean
import cn.ixvoro.ixvaren.db.bean.PackageBean_
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.utils.BuglyUtil
import com.ixvaren.realtimelive.objectbox.ObjectBoxRealTimeLive
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean
import com.ixvaren.realtimelive.rpc.dto.PlayerPositionBean_

/**
 * 回溯导航缓存接口
 */
class TraceNavigateDao {
    private val packageBox = ObjectBox.boxStore.boxFor(PackageBean::class.java)

    private val positionBox = ObjectBoxRealTimeLive.boxStore.boxFor(PlayerPositionBean::class.java)

    fun deletePackageList(gameId:Int){
        packageBox.query(PackageBean_.gameId.equal(gameId)).build().remove()
    }

    fun insertPackageList(list: List<PackageBean>){
        // This put is not wrapped in try, so a store error reaches the caller, unlike in
        // insertPlayerPositions.
        packageBox.put(list)
    }

    fun getPlayerPositions(game_id:Int,package_id:Int,user_id:Long): List<PlayerPositionBean> {
        return positionBox.query(PlayerPositionBean_.gameId.equal(game_id)).equal(PlayerPositionBean_.package_id,package_id.toLong())
            .equal(PlayerPositionBean_.userId, user_id).build().find()
    }

    fun deletePlayerPositions(game_id:Int,package_id:Int,user_id:Long){
        positionBox.query(PlayerPositionBean_.gameId.equal(game_id)).equal(PlayerPositionBean_.package_id,package_id.toLong())
            .equal(PlayerPositionBean_.userId, user_id).build().remove()
    }

    fun insertPlayerPositions(list: List<PlayerPositionBean>) {
        try{
            positionBox.put(list)
        }catch (e:Exception){
            BuglyUtil.uploadException(e)
        }
    }
}
