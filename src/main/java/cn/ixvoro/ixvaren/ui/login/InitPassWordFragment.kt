/*
 * Lets the user set an initial password by typing it twice, with a check box beside each field
 * that switches it between plain and masked text. The latest non-empty auth token from the
 * activity-scoped ProfileViewModel is kept, and on confirm it is passed with the password to
 * LoginViewModel.onSetCode. Any result on passwordResultLiveData shows a success toast and opens
 * MainTabActivity. A token must have arrived before confirm is pressed, otherwise the press has no
 * effect.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentInitPasswordBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.MainTabActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import com.dortaza.androidbasic.toast.shortToast
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lormetix.lutils.ktx.common.isNotNullOrEmpty

class InitPassWordFragment : BaseBindingViewFragment<FragmentInitPasswordBinding>(R.layout.fragment_init_password) {
    private val loginViewModel:LoginViewModel by viewModels()
    /**
     * Scoped with activityViewModels, so this instance is shared with other fragments of the same
     * activity.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Stays null until authTokenLiveData emits a non-empty value.
     */
    private var token: String? = null

    override fun initBinding(layoutInflater: LayoutInflater): FragmentInitPasswordBinding {
        return FragmentInitPasswordBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        binding.ivInitOneBox.setOnClickListener {
            if (binding.ivInitOneBox.isChecked) {
                binding.initOnePassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.initOnePassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor after the last character, so typing continues at the end after the
            // display mode changes.
            binding.initOnePassword.setSelection(binding.initOnePassword.text.toString().length)
        }
        binding.ivInitTwoBox.setOnClickListener {
            if (binding.ivInitTwoBox.isChecked) {
                binding.initTwoPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                binding.initTwoPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            binding.initTwoPassword.setSelection(binding.initTwoPassword.text.toString().length)


        }


        binding.initBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                findNavController().navigateUp()
            }
        })

        profileViewModel.authTokenLiveData.observe(viewLifecycleOwner) {
            // Null or empty emissions are skipped, so a token received earlier is kept.
            if (it.isNotNullOrEmpty()) {
                token = it
            }
        }

        // Every emission is treated as success; the emitted value is not inspected.
        loginViewModel.passwordResultLiveData.observe(viewLifecycleOwner) {
            shortToast("登录成功")
            MainTabActivity.open()
        }

        binding.btConfirm.setOnClickListener {
            val passWord1 = binding.initOnePassword.text.toString()
            val passWord2 = binding.initTwoPassword.text.toString()
            // Emptiness is checked before equality, so two empty fields report missing input
            // rather than a match.
            if (passWord1.isEmpty() || passWord2.isEmpty()) {
                shortToast("请输入密码")
            } else if (passWord1 != passWord2) {
                shortToast("密码不一致")
            } else {
                // With no token yet the press is silently ignored.
                token?.apply {
                    loginViewModel.onSetCode(binding.initOnePassword.text.toString(), this)
                }

            }
        }
        // Opens the main screen without calling onSetCode.
        binding.tvConfirm.setOnClickListener {
            shortToast("登录成功")
            MainTabActivity.open()
        }
    }
}
