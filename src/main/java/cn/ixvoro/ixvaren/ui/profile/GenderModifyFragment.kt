/*
 * Lets the user pick a gender from two rows. A tap marks the chosen row, hands the value to
 * profileViewModel and leaves the screen. Otherwise the check marks follow genderLiveData.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentGenderModifyBinding

/**
 *性别修改页面：1 男，2 女
 */
class GenderModifyFragment :
    BaseProfileModifyFragment<FragmentGenderModifyBinding>(R.layout.fragment_gender_modify) {
    override fun initBinding(layoutInflater: LayoutInflater): FragmentGenderModifyBinding {
        return FragmentGenderModifyBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        with(binding) {
            genderMaleView.setOnClickListener { choose(1) }
            genderFemaleView.setOnClickListener { choose(2) }
        }
    }

    private fun choose(gender: Int) {
        showChecked(gender)
        // Navigation does not wait for this update; the screen closes right after the call.
        profileViewModel.updateGender(gender)
        findNavController().navigateUp()
    }

    /**
     * Any value other than 1 or 2, including null, hides both marks. INVISIBLE keeps each mark's
     * space, so the rows do not shift.
     */
    private fun showChecked(gender: Int?) {
        binding.maleCheckView.visibility = if (gender == 1) View.VISIBLE else View.INVISIBLE
        binding.femaleCheckView.visibility = if (gender == 2) View.VISIBLE else View.INVISIBLE
    }

    private fun subscribeUI() {
        // Observing on viewLifecycleOwner drops the observer when the view is destroyed. A new
        // observer receives the current value at once, so the mark shows on entry.
        profileViewModel.genderLiveData.observe(viewLifecycleOwner) {
            showChecked(it)
        }
    }
}
