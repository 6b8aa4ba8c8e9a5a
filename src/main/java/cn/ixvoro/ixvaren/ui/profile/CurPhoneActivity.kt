/*
 * Shows the current phone number and opens the phone-change screen. The number text follows the
 * view model's mobile live data. The change screen is launched through a result launcher, and an
 * OK result closes this screen as well.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import cn.ixvoro.ixvaren.databinding.ActivityCurPhoneBinding
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import com.dortaza.androidbasic.base.MyActivity

class CurPhoneActivity : MyActivity<ActivityCurPhoneBinding>() {
    private val mProfileViewModel by viewModels<ProfileViewModel>()
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>
    override fun initBind() {
        setBinding(ActivityCurPhoneBinding.inflate(inflater))
    }

    override fun initView() {
        // The activity is the lifecycle owner here, so updates stop once it is destroyed.
        mProfileViewModel.mobileLiveData.observe(activity){
            binding.tvCurPhone.text = it; 
        }
    
        // The launcher is registered in initView, before any click can call launch. Any result
        // other than RESULT_OK leaves this screen open.
        startActivityLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) {
                    activity.finish()

                }
            }
        binding.btnUpdatePhone.setOnClickListener {
            val intent = Intent(activity, ChangePhoneActivity::class.java)
            startActivityLaunch.launch(intent);
        }
    }
}
