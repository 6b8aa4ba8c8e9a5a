/*
 * Edits the app ID. The input is filled from the profile view model's appIdLiveData, and submit
 * sends the trimmed-or-not text to updateAppId, then leaves the screen.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentAppIdModifyBinding
import com.dortaza.androidbasic.toast.shortToast

class AppIDModifyFragment : BaseProfileModifyFragment<FragmentAppIdModifyBinding>(R.layout.fragment_app_id_modify) {

    override fun initBinding(layoutInflater: LayoutInflater): FragmentAppIdModifyBinding {
        return FragmentAppIdModifyBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        binding.btnSubmit.setOnClickListener {
            val nick = binding.idInputView.text
            // isBlank also rejects whitespace-only input, so "  " shows a toast and returns
            // without updating or navigating.
            if (nick.isBlank()) {
                shortToast("微步号不能为空")
                return@setOnClickListener
            }
            profileViewModel.updateAppId(binding.idInputView.text.toString())
            // Navigation happens right after updateAppId, without waiting for any result.
            findNavController().popBackStack()
        }
    }

    private fun subscribeUI() {
        // Each emission overwrites the field, including text the user has typed. Tying it to
        // viewLifecycleOwner stops updates once the view is destroyed.
        profileViewModel.appIdLiveData.observe(viewLifecycleOwner) {
            binding.idInputView.setText(it)
        }
    }

}
