/*
 * Runs the screen where the user types the verification code sent to a phone number, then logs in
 * with it. The phone comes from the navigation arguments and is passed to the local view model
 * both for resending the code and, once every digit is entered, for logging in. A countdown from
 * that view model switches between the remaining-time text and the resend link. Login succeeds
 * when an auth token appears in the activity-scoped profile view model, which shows a toast and
 * opens the main tab screen.
 */
package cn.ixvoro.ixvaren.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentVerifyCodeInputBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.MainTabActivity
import cn.ixvoro.ixvaren.ui.nethandler.DefaultUIStateHandler
import cn.ixvoro.ixvaren.ui.nethandler.UIStateSubscriber
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.widget.hideSoftInput
import cn.ixvoro.ixvaren.widget.showSoftInput
import com.dortaza.androidbasic.toast.shortToast
import com.tuo.customview.VerificationCodeView

class VerifyCodeInputFragment : BaseBindingViewFragment<FragmentVerifyCodeInputBinding>(R.layout.fragment_verify_code_input) {

    private val mViewModel: VerifyCodeInputViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so the token observed here is the one held by that activity
     * and its other fragments.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * Set only when arguments exist; without them, resending or completing the input throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPhone: String

    override fun initBinding(layoutInflater: LayoutInflater) =
        FragmentVerifyCodeInputBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        arguments?.let {
            mPhone = VerifyCodeInputFragmentArgs.fromBundle(it).phone

            binding.infoVerifySent.text = getString(R.string.verify_code_info_sent, mPhone)
        }

        binding.txtGetCodeAgain.setOnClickListener {
            mViewModel.sentCode(mPhone)

        }

        binding.verifyCodeInputView.setInputCompleteListener(object : VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                // Log in only once every digit of the code has been entered
                if (binding.verifyCodeInputView.inputContent.length == binding.verifyCodeInputView.etNumber) {
                    mViewModel.onLoginClicked(mPhone,binding.verifyCodeInputView.inputContent)
                }
            }

            override fun deleteContent() {

            }

        })
        // Opens the keyboard on the code field right away so typing can start.
        showSoftInput()
    }

    private fun subscribeUI() {
        // A null or non-positive value shows the resend link; for example, 30 shows the countdown
        // text with 30 and hides the link.
        mViewModel.countDownLiveData.observe(viewLifecycleOwner) { time ->
            if (time != null && time > 0) {
                binding.infoCountDown.text = getString(R.string.info_verify_code_count_down, time)
                binding.infoCountDown.isVisible = true
                binding.txtGetCodeAgain.isVisible = false
            } else {
                binding.infoCountDown.isVisible = false
                binding.txtGetCodeAgain.isVisible = true
            }
        }

        val handler = DefaultUIStateHandler(requireContext())
        // Loading and error states from the view model go to the default handler, bound to the
        // view lifecycle.
        UIStateSubscriber(handler).subscribe(mViewModel.uiStateLiveData, lifecycleOwner = viewLifecycleOwner)

        profileViewModel.authTokenLiveData.observe(viewLifecycleOwner) {
            // A null token is ignored, so only a real token leads to the main screen.
            if (null != it) {
                shortToast("登录成功")
                MainTabActivity.open()
            }
        }

    }


    private fun showSoftInput() {
        showSoftInput(binding.verifyCodeInputView.editText)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Closes the keyboard opened in initView once the view is torn down.
        hideSoftInput()
    }
}
