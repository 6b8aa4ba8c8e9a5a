/*
 * Application-scoped view model for settings; logout starts a coroutine in viewModelScope that
 * removes the stored login info through a UserRepository built from the application context.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.app.Application
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.repository.UserRepository
import com.dortaza.androidbasic.base.BaseAndroidViewModel
import kotlinx.coroutines.launch

class SettingsViewModel(val context: Application) : BaseAndroidViewModel(context) {

    private val userRepository = UserRepository(context)

    fun logout() {
        // viewModelScope cancels this work when the view model is cleared, so removal may stop
        // early if that happens first.
        viewModelScope.launch {
            userRepository.removeUserLoginInfo()
        }
    }

}
