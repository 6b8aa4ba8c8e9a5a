/*
 * Runs the bind screen: it reads the apiToken navigation argument into WXBindViewModel, forwards
 * phone and verification-code edits and button taps to the view model, and reflects its LiveData
 * back onto the buttons and toasts. The view model is created lazily through the inner factory on
 * first access, which happens in onCreateView when arguments exist. onViewCreated must call
 * initView before subscribeUI, because initView creates the UI-state subscriber that subscribeUI
 * then uses to watch the SMS-send and bind-result states.
 */
package cn.ixvoro.ixvaren.ui.login

import android.app.Application
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentWxBindBinding
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.main.MainTabActivity
import cn.ixvoro.ixvaren.ui.nethandler.DefaultUIStateHandler
import cn.ixvoro.ixvaren.ui.nethandler.UIStateSubscriber
import cn.ixvoro.ixvaren.widget.hideSoftInput

import com.dortaza.androidbasic.toast.shortToast

class WXBindFragment : BaseBindingViewFragment<FragmentWxBindBinding>(R.layout.fragment_wx_bind) {

    /**
     * Built lazily on first access and scoped to this fragment; the factory always receives the
     * app instance from CustomApp.sInstance, cast to Application.
     */
    private val mViewModel: WXBindViewModel by viewModels {
        WXBindViewModelFactory(CustomApp.sInstance as Application)
    }

    /**
     * Assigned in initView; touching it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mUIStateSubscriber: UIStateSubscriber

    override fun initBinding(layoutInflater: LayoutInflater): FragmentWxBindBinding {
        return FragmentWxBindBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Skipped when no arguments were passed. fromBundle throws IllegalArgumentException if
        // apiToken or openId is missing or null, so both are required even though only apiToken is
        // forwarded to updateUnionId.
        arguments?.apply {
            val unionId = WXBindFragmentArgs.fromBundle(this).apiToken
            mViewModel.updateUnionId(unionId)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        mUIStateSubscriber = UIStateSubscriber(DefaultUIStateHandler(requireContext()))
        binding.btnBind.setOnClickListener {
            mViewModel.onConfirmBtnClicked()
        }
        binding.phoneInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // A null Editable is sent as an empty string, so the view model never receives null
            // here.
            override fun afterTextChanged(s: Editable?) {
                mViewModel.onPhoneInputChanged(s?.toString() ?: "")
            }
        })
        binding.verifyCodeInputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                mViewModel.onVerifyInputChanged(s?.toString() ?: "")
            }
        })
        binding.btnVerifyCode.setOnClickListener {
            mViewModel.onVerifyBtnClicked(binding.phoneInputView.text.toString())
            binding.verifyCodeInputView.requestFocus()
            shortToast("验证码发送成功，请查收短信")
        }
    }

    private fun subscribeUI() {
        mViewModel.phoneInputLiveData.observe(viewLifecycleOwner) {
            // A null or empty phone value disables the send-code button; any non-empty text
            // enables it.
            binding.btnVerifyCode.isEnabled = (it?.length ?: 0) > 0
        }
        mViewModel.verifyInputLiveData.observe(viewLifecycleOwner){

        }
        mViewModel.btnCommitEnableLiveData.observe(viewLifecycleOwner) {
            binding.btnBind.isEnabled = it ?: false
        }
        mViewModel.bindResultLiveData.observe(viewLifecycleOwner) {
            // Only an explicit true counts as success; false or null shows the failure toast.
            if (it == true) {
                shortToast("绑定成功")
                MainTabActivity.open()
            } else {
                shortToast("绑定失败，请稍候重试")
            }
        }
        mUIStateSubscriber.subscribe(mViewModel.smsSendUIStateLiveData, viewLifecycleOwner)
        mUIStateSubscriber.subscribe(mViewModel.bindResultUILiveData, viewLifecycleOwner)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideSoftInput()
    }

    /**
     * Ignores modelClass and always builds WXBindViewModel, so the unchecked cast only holds when
     * this factory is asked for that type.
     */
    inner class WXBindViewModelFactory(val application: Application) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WXBindViewModel(application) as T
        }
    }

}
