/*
 * Shows the weight held by profileViewModel in weightInputView and lets the user edit it. Each
 * weightLiveData emission overwrites the field. Submitting a non-blank entry hands the text to
 * updateWeight and then returns to the previous screen.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentWeightModifyBinding
import com.dortaza.androidbasic.toast.shortToast

/**
 *体重修改页面
 */
class WeightModifyFragment :
    BaseProfileModifyFragment<FragmentWeightModifyBinding>(R.layout.fragment_weight_modify) {
    override fun initBinding(layoutInflater: LayoutInflater): FragmentWeightModifyBinding {
        return FragmentWeightModifyBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        with(binding) {
            btnSubmit.setOnClickListener {
                // isBlank rejects both empty and whitespace-only input. In that case only the
                // toast is shown: nothing is saved and the screen stays open.
                if (weightInputView.text.isBlank()) {
                    "体重不能为空".shortToast()
                    return@setOnClickListener
                }
                // The raw text is passed as a string, and this screen does no numeric parsing.
                profileViewModel.updateWeight(binding.weightInputView.text.toString())
                val navController = findNavController()
                navController.navigateUp()
            }
        }

    }

    private fun subscribeUI() {
        profileViewModel.weightLiveData.observe(viewLifecycleOwner) {
            // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
            // Any later emission replaces whatever the user has typed.
            binding.weightInputView.setText(it)
        }
    }
}
