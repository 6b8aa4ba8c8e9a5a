/*
 * Describes the user-log request, which sends the log text as content.
 */
package cn.ixvoro.ixvaren.ui.match.offline

import com.hjq.http.config.IRequestApi

class SaveUserLogApi(val content: String): IRequestApi {
    override fun getApi(): String = "api/apps/save_user_log"
}
