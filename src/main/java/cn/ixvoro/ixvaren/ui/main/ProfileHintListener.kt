package cn.ixvoro.ixvaren.ui.main

import cn.ixvoro.ixvaren.widget.profile.SetProfileHintView

/**
 * Closes the profile hint: removes its view from the container and forgets it.
 */
class ProfileHintListener(private val mainActivity: MainTabActivity) : SetProfileHintView.SetProfileHintViewListener {
    override fun onButtonClick() {
        mainActivity.binding.container.removeView(mainActivity.setProfileHintView)
        // Nulling after removal keeps the field from pointing at a detached view.
        mainActivity.setProfileHintView = null
    }
}
