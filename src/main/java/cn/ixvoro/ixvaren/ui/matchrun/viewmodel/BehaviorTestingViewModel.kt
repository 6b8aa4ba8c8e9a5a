/*
 * Holds a UserService that ApiClient creates when the view model is constructed.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import cn.ixvoro.ixvaren.rpc.ApiClient
import cn.ixvoro.ixvaren.rpc.UserService
import com.dortaza.androidbasic.base.BaseViewModel

class BehaviorTestingViewModel : BaseViewModel() {
    val userService = ApiClient.createService(UserService::class.java)
}
