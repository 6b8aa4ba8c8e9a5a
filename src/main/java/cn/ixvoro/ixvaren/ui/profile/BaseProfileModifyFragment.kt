/*
 * Base class for profile-editing fragments: it inflates a ViewBinding from the given layout and
 * shares one ProfileViewModel, scoped to the host activity, across them.
 */
package cn.ixvoro.ixvaren.ui.profile

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding

import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel

abstract class BaseProfileModifyFragment<T : ViewBinding>(@LayoutRes layoutId:Int) : BaseBindingViewFragment<T>(layoutId) {
    val profileViewModel: ProfileViewModel by activityViewModels()
}
