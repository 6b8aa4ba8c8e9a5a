/*
 * Lets the user edit their height. The binding and the shared profileViewModel come from
 * BaseProfileModifyFragment. Once the view exists, initView wires the submit button and
 * subscribeUI fills the input from heightLiveData. Submitting passes the typed text to the view
 * model and leaves the screen through the navigation controller.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentHeightModifyBinding
import com.dortaza.androidbasic.toast.shortToast

/**
 *身高修改页面
 */
class HeightModifyFragment :
    BaseProfileModifyFragment<FragmentHeightModifyBinding>(R.layout.fragment_height_modify) {
    override fun initBinding(layoutInflater: LayoutInflater): FragmentHeightModifyBinding {
        return FragmentHeightModifyBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        with(binding) {
            btnSubmit.setOnClickListener {
                // Empty or whitespace-only input shows a toast and returns, so nothing is sent and
                // the screen stays open.
                if (heightInputView.text.isBlank()) {
                    shortToast("身高不能为空")
                    return@setOnClickListener
                }
                // The text goes over unchanged as a string; this handler does no numeric or range
                // check.
                profileViewModel.updateHeight(binding.heightInputView.text.toString())
                // Navigation happens right after the update call; this handler does not wait for
                // any result from it.
                findNavController().navigateUp()
            }
        }
    }

    private fun subscribeUI() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view gets a fresh subscription. Each emitted value overwrites whatever the
        // user has typed.
        profileViewModel.heightLiveData.observe(viewLifecycleOwner) {
            binding.heightInputView.setText(it)
        }
    }
}
