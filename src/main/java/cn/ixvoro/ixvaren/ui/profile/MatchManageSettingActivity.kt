/*
 * Shows three on/off privacy switches for one game and keeps them in step with a view model. Each
 * resume requests the settings for the game id passed in the intent, and the observer copies the
 * returned statuses into fields and check boxes. A later toggle updates its own field and sends
 * all three statuses with the game id.
 */
package cn.ixvoro.ixvaren.ui.profile

import android.app.Activity
import android.content.Intent
import cn.ixvoro.ixvaren.databinding.ActivityMatchManageSettingBinding
import cn.ixvoro.ixvaren.ui.profile.viewmodel.MatchManageViewModel
import com.dortaza.androidbasic.base.MyActivity

class MatchManageSettingActivity : MyActivity<ActivityMatchManageSettingBinding>() {
    private var gameId: String = "0"
    /**
     * Starts true, so toggles made before the first settings arrive are ignored; the observer
     * clears it once values are applied.
     */
    private var isFirstLoad: Boolean = true;
    /**
     * Cached statuses use 1 for on and 0 for off; every save sends all three, so these must hold
     * the latest values.
     */
    private var groupChatStatus: Int = 0
    private var broadcastStatus: Int = 0
    private var packageChatStatus: Int = 0

    private lateinit var matchManageViewModel: MatchManageViewModel


    companion object {
        /**
         * The id travels under the "gameId" extra that initView reads back.
         */
        fun forward(activity: Activity, gameId: String) {
            val intent = Intent(activity, MatchManageSettingActivity::class.java)
            intent.putExtra("gameId", gameId)
            activity.startActivity(intent)
        }
    }


    override fun initBind() {
        setBinding(ActivityMatchManageSettingBinding.inflate(inflater))
    }

    override fun initView() {
        val intent = getIntent()
        intent?.let { bundle ->
            val id = bundle.getStringExtra("gameId")
            gameId = id.toString()
        }

        matchManageViewModel = MatchManageViewModel(this@MatchManageSettingActivity)
        matchManageViewModel.matchManageSetting.observe(this) {
            // Setting isChecked below fires the change listeners, so the flag stops them from
            // saving values that were just loaded.
            isFirstLoad = true
            groupChatStatus = it.group_chat_status
            broadcastStatus = it.broadcast_status
            packageChatStatus = it.package_chat_status
            // Only 1 counts as checked; any other value shows the box unchecked.
            binding.checkboxGroup.isChecked = it.group_chat_status == 1
            binding.checkboxBroadcast.isChecked = it.broadcast_status == 1
            binding.checkboxPackage.isChecked = it.package_chat_status == 1

            isFirstLoad = false
        }

        binding.checkboxGroup.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isFirstLoad) {
                return@setOnCheckedChangeListener
            }
            // Example: unticking the group box while broadcast is 1 and package is 0 sends 0, 1,
            // 0.
            groupChatStatus = if (isChecked) 1 else 0
            matchManageViewModel.setMatchManagePrivacy(
                gameId,
                groupChatStatus,
                broadcastStatus,
                packageChatStatus
            )
        }
        binding.checkboxPackage.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isFirstLoad) {
                return@setOnCheckedChangeListener
            }
            packageChatStatus = if (isChecked) 1 else 0
            matchManageViewModel.setMatchManagePrivacy(
                gameId,
                groupChatStatus,
                broadcastStatus,
                packageChatStatus
            )
        }
        binding.checkboxBroadcast.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isFirstLoad) {
                return@setOnCheckedChangeListener
            }
            broadcastStatus = if (isChecked) 1 else 0
            matchManageViewModel.setMatchManagePrivacy(
                gameId,
                groupChatStatus,
                broadcastStatus,
                packageChatStatus
            )
        }
        binding.sendNotice.setOnClickListener {
            MatchManageSendNoticeActivity.forward(this@MatchManageSettingActivity, gameId)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every return to the foreground; relies on initView having assigned the view
        // model first.
        matchManageViewModel.getMatchManagePrivacy(gameId)
    }

}
