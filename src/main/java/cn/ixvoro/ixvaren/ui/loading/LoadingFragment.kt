/*
 * Decides where the app goes from the loading screen, using login state held in a ProfileViewModel
 * scoped to the activity. When the login flag is true, it opens the main tab activity; otherwise,
 * it navigates into the login flow. Separately, it stores each auth token emission under the
 * "apiToken" key.
 */
package cn.ixvoro.ixvaren.ui.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentLoadingBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.MainTabActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import priv.songxusheng.easystorer.EasyStorer

class LoadingFragment : BaseBindingViewFragment<FragmentLoadingBinding>(R.layout.fragment_loading) {
    /**
     * This view model is scoped to the activity, so it shares its login and token state with the
     * other fragments of the same activity.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    override fun initBinding(layoutInflater: LayoutInflater): FragmentLoadingBinding {
        return FragmentLoadingBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subscribeUI()
    }

    private fun subscribeUI() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed. Each
        // new emission runs the routing again.
        profileViewModel.hasLoginLiveData.observe(viewLifecycleOwner) {
            // Comparing with true sends both false and null to the login flow.
            if (it == true) {
                MainTabActivity.open()
            } else {
                findNavController().navigate(R.id.action_loadingFragment_to_login_navigation)
            }
        }


        profileViewModel.authTokenLiveData.observe(viewLifecycleOwner) {
            // A null token is stored as an empty string, so the key is overwritten either way.
            EasyStorer.put("apiToken", it ?: "")
        }
    }
}
