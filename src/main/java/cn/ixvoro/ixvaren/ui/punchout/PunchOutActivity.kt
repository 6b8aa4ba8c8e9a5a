/*
 * Shows two tabs for one match: the check-in form and the check-in record list, each a fragment in
 * a single container. open passes the match entity as a serializable extra, and initData reads it.
 * initData also picks up fragments restored by tag and then simulates a tap on the check-in tab.
 * Each tap creates its fragment on first use, hides the other fragment with its lifecycle capped
 * at STARTED, and shows the chosen one at RESUMED.
 */
package cn.ixvoro.ixvaren.ui.punchout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.ActivityOfflineCpPunchOutBinding
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import com.dortaza.androidbasic.base.MyActivity
import java.io.Serializable

/**
 * 比赛打卡及打卡记录
 */
class PunchOutActivity:MyActivity<ActivityOfflineCpPunchOutBinding>() {

    companion object{
        /**
         * offlineEntity may be null, giving a null title and a signupId of 0 for the record tab.
         */
        fun open(context: Context,offlineEntity: OfflineEntity?){
            val intent=Intent(context,PunchOutActivity::class.java)
            // The cast selects the Serializable overload of putExtra and throws if a non-null
            // entity is not Serializable.
            intent.putExtra("offlineEntity", offlineEntity as Serializable?)
            intent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;
            context.startActivity(intent)
        }
    }

    /**
     * Null when the extra is missing or is not an OfflineEntity.
     */
    private var offlineEntity:OfflineEntity? = null

    /**
     * Null until first shown or until found by tag after recreation.
     */
    private var cpPunchOutFragment: CpPunchOutFragment?=null
    private var punchOutRecordFragment: PunchOutRecordFragment?=null

    override fun isStatusBarEnabled(): Boolean {
        return false
    }


    override fun initBind() {
        setBinding(ActivityOfflineCpPunchOutBinding.inflate(inflater))
    }

    override fun initView() {
        setOnClickListener(binding.txtPunchOut, binding.txtPunchOutRecord)
    }

    override fun initData() {
        super.initData()
        intent?.apply {
            offlineEntity = getSerializableExtra("offlineEntity") as? OfflineEntity
        }
        binding.titlePunchOut.title=offlineEntity?.game_name
        // After recreation the fragment manager restores the fragments itself, so looking them up
        // by tag keeps a second copy from being added.
        cpPunchOutFragment = supportFragmentManager.findFragmentByTag("ShowCpPunchOutFragment") as? CpPunchOutFragment
        punchOutRecordFragment = supportFragmentManager.findFragmentByTag("ShowPunchOutRecordFragment") as? PunchOutRecordFragment
        // Opens the check-in tab through the same onClick path as a user tap.
        binding.txtPunchOut.performClick()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when(v.id){
            R.id.txtPunchOut->{
                binding.txtPunchOut.isSelected=true
                binding.txtPunchOutRecord.isSelected=false
                supportFragmentManager.beginTransaction().apply transaction@{
                    // Created once, and later taps reuse it.
                    if(null==cpPunchOutFragment){
                        cpPunchOutFragment= CpPunchOutFragment().also {
                            val bundle= Bundle().apply {
                                // The whole entity is passed, possibly null.
                                putSerializable("offlineEntity",offlineEntity)
                            }
                            it.arguments=bundle
                            add(R.id.fragmentPunchOutMain,it,"ShowCpPunchOutFragment")
                        }

                    }
                    punchOutRecordFragment?.apply {
                        // Capping the hidden tab at STARTED keeps it from being resumed while
                        // invisible, and showing it again raises it back to RESUMED.
                        this@transaction.hide(this).setMaxLifecycle(this,Lifecycle.State.STARTED)
                    }
                    cpPunchOutFragment?.apply {
                        this@transaction.show(this).setMaxLifecycle(this,Lifecycle.State.RESUMED)
                    }
                }.commit()
            }
            R.id.txtPunchOutRecord->{
                binding.txtPunchOut.isSelected=false
                binding.txtPunchOutRecord.isSelected=true
                supportFragmentManager.beginTransaction().apply transaction@{
                    if(null==punchOutRecordFragment){
                        punchOutRecordFragment= PunchOutRecordFragment().also {
                            val bundle= Bundle().apply {
                                // Only the id is sent, as an Int. For example, an id of 42 becomes
                                // 42, and a null entity or id becomes 0.
                                putInt("signupId",offlineEntity?.id?.toInt()?:0)
                            }
                            it.arguments=bundle
                            add(R.id.fragmentPunchOutMain,it,"ShowPunchOutRecordFragment")
                        }
                    }
                    cpPunchOutFragment?.apply {
                        // The same hide-and-cap step as in the other tab, with the roles swapped.
                        this@transaction.hide(this).setMaxLifecycle(this,Lifecycle.State.STARTED)
                    }
                    punchOutRecordFragment?.apply {
                        this@transaction.show(this).setMaxLifecycle(this,Lifecycle.State.RESUMED)
                    }
                }.commit()
            }

            else->{}
        }
    }

}
