/*
 * Builds EasyHttp request descriptors: one for the re-verification endpoint with no fields, and
 * one that submits the fields of a RealNameRequestBean.
 */
package com.baidu.idl.face.example.network

import com.baidu.idl.face.example.model.RealNameRequestBean
import com.hjq.http.config.IRequestApi

object RealNameApi {
    fun getVerifiedData(): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String {
                return "api/user/auth/re_real_name"
            }

        }
    }

    @JvmStatic
    fun postRealNameInfo(bean: RealNameRequestBean): IRequestApi {
        return object : IRequestApi {

            override fun getApi(): String {
                return "api/user/authentication/add"
            }

            /**
             * EasyHttp sends the request object's fields as parameters, so these snake-case names
             * become the keys. The values are copied from the bean when this object is built.
             */
            val id: Int = bean.id
            val id_type: Int = bean.idType
            val id_num: String? = bean.idNum
            val name: String? = bean.name
            val images: String? = bean.images

        }
    }
}
