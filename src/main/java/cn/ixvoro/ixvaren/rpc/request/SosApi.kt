/*
 * Builds request descriptors for the rescue endpoints used with the com.hjq.http library. Each
 * factory returns a new anonymous IRequestApi whose getApi gives the endpoint path. Factories that
 * take arguments copy them into properties of the returned object, so each request object carries
 * its own values.
 */
package cn.ixvoro.ixvaren.rpc.request

import com.hjq.http.config.IRequestApi

object SosApi {

    // 求助原因集合
    fun getRescueReasonApi(): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/rescue/cause"
            }
        }
    }
    // 批量拨打求助信息
    fun getHelpPhoneApi(sign_id : Int): IRequestApi {
        return object : IRequestApi {
            /**
             * Copies the argument into a property so the returned object holds it, since the
             * parameter alone is not a member.
             */
            val sign_id : Int = sign_id

            override fun getApi(): String {
                return "/api/rescue/help"
            }
        }
    }
    // 提交救援事件
    fun getSubmitApi( sign_id : Int,  cause : String,  remark: String): IRequestApi {
        return object : IRequestApi {
            /**
             * The three properties keep the submitted values on this request object, one per
             * argument.
             */
            val sign_id : Int = sign_id
            val cause : String = cause
            val remark : String = remark

            override fun getApi(): String {
                return "/api/rescue/call_help"
            }
        }
    }

    fun getSosStatus(): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "/api/rescue/status"
            }
        }
    }

    fun getCancelSos(help_id : Int): IRequestApi {
        return object : IRequestApi {
            /**
             * Same pattern as above: help_id is kept as a property of the returned object.
             */
            val help_id : Int = help_id

            override fun getApi(): String {
                return "/api/rescue/call_off"
            }
        }
    }


}
