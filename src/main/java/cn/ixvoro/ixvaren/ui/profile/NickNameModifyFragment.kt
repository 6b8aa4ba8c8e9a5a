/*
 * Edits the user's nickname: the input is filled from profileViewModel's nicknameLiveData, and
 * Submit rejects blank text with a toast, otherwise sends the trimmed text to updateNickName and
 * navigates back.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.fragment.findNavController
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentNickNameModifyBinding
import com.dortaza.androidbasic.toast.shortToast

class NickNameModifyFragment :
    BaseProfileModifyFragment<FragmentNickNameModifyBinding>(R.layout.fragment_nick_name_modify) {

    override fun initBinding(layoutInflater: LayoutInflater): FragmentNickNameModifyBinding {
        return FragmentNickNameModifyBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        binding.apply {
            btnSubmit.setOnClickListener {
                val nickname = nicknameInputView.text
                // isBlank also rejects input made only of whitespace, so a trimmed empty nickname
                // is never sent.
                if (nickname.isBlank()) {
                    shortToast("昵称不能为空")
                    return@setOnClickListener
                }
                profileViewModel.updateNickName(
                    binding.nicknameInputView.text.toString().trim()
                )
                // Returns right after calling updateNickName; the screen does not wait for the
                // update's result.
                findNavController().navigateUp()
            }
        }
    }

    private fun subscribeUI() {
        // Each new nickname value replaces whatever is currently in the input field.
        profileViewModel.nicknameLiveData.observe(viewLifecycleOwner) {
            binding.nicknameInputView.setText(it)
        }
    }
}
