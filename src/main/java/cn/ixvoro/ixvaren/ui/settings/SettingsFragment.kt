/*
 * Shows the settings screen and routes each tapped row to a navigation action, another activity,
 * an in-app web page or a confirmation dialog. initView fills in the cache size and version label
 * and registers every clickable row, and onNoDoubleClick receives those taps and branches on the
 * view id. The profile view model is shared with the host activity, and the fragment watches its
 * auth token so that a null or blank token closes the activity. Logout runs only after the dialog
 * is confirmed: it sends the server logout request, then calls LoginUtil exit and the shared view
 * model's logout.
 */
package cn.ixvoro.ixvaren.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentSettinngsBinding
import cn.ixvoro.ixvaren.rpc.dto.TeamInfoBean
import cn.ixvoro.ixvaren.rpc.request.TeamApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.profile.PrivacySettingActivity
import cn.ixvoro.ixvaren.ui.profile.SettingPageActivity
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.brimetec.chat.app.login.LoginUtil
import cn.brimetec.chat.app.main.SplashActivity
import cn.brimetec.chat.kit.conversation.ConversationActivity
import cn.wildfirechat.model.Conversation
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.androidbasic.manager.CacheDataManager
import com.dortaza.androidbasic.toast.shortToast
import com.dortaza.androidbasic.util.CacheFileUtil
import com.dortaza.net.AppResponse
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import okhttp3.Call

class SettingsFragment :
    BaseBindingViewFragment<FragmentSettinngsBinding>(R.layout.fragment_settinngs) {

    /**
     * Activity-scoped, so this fragment and any other fragment of the same activity share one
     * ProfileViewModel and see the same token.
     */
    private val profileViewModel: ProfileViewModel by activityViewModels()

    /**
     * Inflates the generated binding for fragment_settinngs; the views reached through binding
     * below belong to it.
     */
    override fun initBinding(layoutInflater: LayoutInflater): FragmentSettinngsBinding {
        return FragmentSettinngsBinding.inflate(layoutInflater)
    }

    /**
     * Setup waits for onViewCreated because subscribeUI needs viewLifecycleOwner, which exists
     * only once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        subscribeUI()
    }

    private fun initView() {
        calcCacheSize()
        // Builds the label from the app's versionName, so a versionName of 1.2.0 shows as 版本号
        // 1.2.0.
        binding.versionView.text = String.format("版本号 %s", AppUtils.getAppVersionName());
        // Only the rows listed here reach onNoDoubleClick; a row left out of this list gets no
        // handler even if it has a branch there.
        setOnClickListener(
            binding.menuCacheClear,
            binding.btnLogout,
            binding.menuAbout,
            binding.menuFeedback,
            binding.btnCancellation,
            binding.jurisdictionLayout,
            binding.personInfoCollectLayout,
            binding.thirdPartyLayout,
            binding.updatePassword,
            binding.linearIM,
            binding.linearPrivacy,
            binding.linearBlackList,
            binding.zhanHaoSheZhiLayout,
            binding.tongYongLayout
        )
        binding.linearIM.visibility = View.GONE
    }


    private fun subscribeUI() {
        // The observer is tied to the view lifecycle and stops when the view is destroyed; the
        // safe call skips finish if the fragment is already detached.
        profileViewModel.authTokenLiveData.observe(viewLifecycleOwner) { authToken ->
            if (authToken.isNullOrBlank()) activity?.finish()
        }
    }


    private fun calcCacheSize() {
        // Shows whatever size string CacheDataManager reports for this context; it runs on first
        // display and again after a clear.
        binding.txtCacheSize.text = CacheDataManager.getTotalCacheSize(mContext)

    }

    override fun onNoDoubleClick(v: View) {
        // Each branch matches one id registered in initView; an unmatched id falls through and
        // nothing happens.
        when (v.id) {
            R.id.menuAbout -> {
                v.findNavController()
                    .navigate(SettingsFragmentDirections.actionSettingsFragmentToCustomerFragment())
            }

            R.id.menuCacheClear -> {
                // clearAll receives the fragment's lifecycleScope and a completion callback, and
                // the size label is recomputed only inside that callback so that it shows the
                // cache after clearing.
                CacheFileUtil.clearAll(lifecycleScope) {
                    calcCacheSize()
                }
                // Shown from the click handler as soon as clearAll returns, not from the
                // completion callback.
                shortToast("清除完成")
            }

            R.id.btnLogout -> {
                // Nothing is cleared unless the user confirms; only onConfirm is overridden, so
                // any other outcome leaves the session as it is.
                MessageDialog.Builder(mContext)
                    // 内容必须要填写
                    .setMessage(R.string.dialog_title_logout)
                    .setListener(object : MessageDialog.OnListener {
                        override fun onConfirm(dialog: BaseDialog) {
                            // The logout request is only started here and not awaited, so the
                            // local exit below runs whether the server call succeeds or fails.
                            getLogout()
                            LoginUtil().exit(requireContext())
                            // If this clears the shared token, the observer in subscribeUI
                            // finishes the host activity.
                            profileViewModel.logout()
                        }
                    })
                    .show()

            }

            R.id.btnCancellation -> {
                //注销账号页面
                val intent = Intent(activity, CancellationActivity::class.java)
                startActivity(intent)
            }

            R.id.jurisdictionLayout -> {
                //系统权限
                val intent = Intent(activity, JurisdictionActivity::class.java)
                startActivity(intent)
            }

            R.id.personInfoCollectLayout -> {
                //个人信息收集清单
                TitleWebViewActivity.forward(
                    activity as AppCompatActivity,
                    "https://portal.example/web/h5/person_info_collect.html",
                    "个人信息收集清单",
                    false
                )
            }

            R.id.thirdPartyLayout -> {
                //第三方信息共享清单
                TitleWebViewActivity.forward(
                    activity as AppCompatActivity,
                    "https://portal.example/web/h5/yinsiexcle.html",
                    "第三方信息共享清单",
                    false
                )
            }

            R.id.menuFeedback -> {
                //意见反馈
                v.findNavController()
                    .navigate(SettingsFragmentDirections.actionSettingsFragmentToFeedbackFragment())
            }

            R.id.updatePassword -> {
                //修改密码
                UpdatePasswordActivity.forward(activity as AppCompatActivity)
            }

            R.id.linearIM -> {
                //IM聊天
                val intent = Intent(activity, ConversationActivity::class.java)
                val conversation = Conversation()
                conversation.line = 0
                conversation.target = "nagqmws2k"
                conversation.type = Conversation.ConversationType.type(2)
                intent.putExtra("conversation", conversation)
                ActivityUtils.startActivity(SplashActivity::class.java)
            }

            R.id.linearBlackList -> {
                //黑名单
                startActivity(Intent(activity, BlackListActivity::class.java))
            }

            R.id.linearPrivacy -> {
                //隐私页面
                startActivity(Intent(activity, PrivacySettingActivity::class.java))

            }

            R.id.zhanHaoSheZhiLayout -> {
                //账号设置
                SettingPageActivity.forward(activity, 0)
            }

            R.id.tongYongLayout -> {
                //通用设置
                SettingPageActivity.forward(activity, 1)
            }
        }
    }

    /**
     * Posts TeamApi.enterTeam(1, 1) and logs the returned data; the fragment does not call this
     * method itself.
     */
    fun getCancellation() {
        EasyHttp.post(activity)
            .api(TeamApi.enterTeam(1, 1))
            .request(object :
                HttpCallbackProxy<AppResponse<TeamInfoBean>>(onHttpListener) {
                // Logs result?.data, so a null result logs the text null instead of throwing.
                override fun onHttpSuccess(result: AppResponse<TeamInfoBean>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("获取注销账号数据", result?.data.toString())
                    if (result != null) {
                        result.data
                    }
                }

                // These overrides only call super, so failure and end handling are left to
                // HttpCallbackProxy and onHttpListener.
                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

    /**
     * Sends a GET for TeamApi.logout; the callbacks add nothing beyond the proxy's own handling
     * through onHttpListener.
     */
    private fun getLogout() {
        EasyHttp.get(activity)
            .api(TeamApi.logout())
            .request(object :
                HttpCallbackProxy<AppResponse<String>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<String>?) {
                    super.onHttpSuccess(result)
                }

                override fun onHttpFail(e: Exception?) {
                    super.onHttpFail(e)
                }

                override fun onHttpEnd(call: Call?) {
                    super.onHttpEnd(call)
                }
            })
    }

}
