/*
 * Builds the password-login request, sending credentials, the captcha answer and device details
 * together.
 */
package cn.ixvoro.ixvaren.rpc.request

import android.os.Build
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.hjq.http.config.IRequestApi

object LoginApi {

    /**
     * 密码登陆
     */
    fun getPasswordLogin(name: String?, password: String?, captchaId: String?, captcha: String?): IRequestApi {
        return object : IRequestApi {
            override fun getApi(): String = "api/app/login"

            val password: String? = password
            val name: String? = name

            val captcha_id: String? = captchaId
            val captcha: String? = captcha
            /**
             * These Build values, the app version name and the push registration id are read when
             * the object is created, so each getPasswordLogin call captures the device state at
             * that moment.
             */
            val manufacturer: String? = Build.MANUFACTURER
            val brand: String? = Build.BRAND
            val model: String? = Build.MODEL
            val version: String? = Build.VERSION.RELEASE
            val app_version: String = AppUtils.getAppVersionName()

            val registration_id: String? = JPushInterface.getRegistrationID(Utils.getApp())
        }
    }

}
