/*
 * Supplies the host for position requests and builds their request objects. getHost chooses a base
 * address from the TEST_API build flag and passes it through NetConstant.backend. Each factory
 * wraps its arguments in an anonymous IRequestApi, whose relative path is resolved against that
 * host.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.dortaza.net.NetConstant

import cn.ixvoro.ixvaren.BuildConfig
import com.hjq.http.config.IRequestApi
import com.hjq.http.config.IRequestServer

object ClockNewHostApi:IRequestServer{
    override fun getHost(): String {
        // 测试环境使用 81 端口
        return NetConstant.backend(if (BuildConfig.TEST_API) {
            "http://position.sports-app.example:81/"
        } else {
            "http://position.sports-app.example/"
        })

    }

    /**
     * Every argument is nullable, and the getters return each one exactly as passed.
     */
    fun searchPlayerList(game_id:Int?,user_id:String?,name:String?,type:Int?) = object : IRequestApi {
        fun getGame_id() = game_id
        fun getUser_id() = user_id
        fun getName() = name
        fun getType() = type

        override fun getApi(): String = "position/allliveuser"
    }

    fun focusLiveuser(game_id:Int?,user_id:String?,focus_id: Int?,type:Int?) = object : IRequestApi {
        fun getGame_id() = game_id
        fun getUser_id() = user_id
        fun getFocus_id() = focus_id
        fun getType() = type

        override fun getApi(): String = "position/focusliveuser"
    }
}
