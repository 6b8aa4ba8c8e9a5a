package cn.ixvoro.ixvaren.ui.main

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import cn.ixvoro.ixvaren.widget.profile.SetProfileHintView

/**
 * Closes the profile hint: removes its view from the container, gives the tab pages the top again and forgets it.
 */
class ProfileHintListener(private val mainActivity: MainTabActivity) : SetProfileHintView.SetProfileHintViewListener {
    override fun onButtonClick() {
        mainActivity.binding.container.removeView(mainActivity.setProfileHintView)
        mainActivity.binding.navHostFragment.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = ConstraintLayout.LayoutParams.UNSET
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // Nulling after removal keeps the field from pointing at a detached view.
        mainActivity.setProfileHintView = null
    }
}
