/*
 * Home screen that checks the server for a newer app version when created. If there is none, it
 * offers to resume an unsubmitted local run. After the view exists, it loads the recent match list
 * whenever the shared refresh flag becomes 1 and stores that list in the activity-scoped
 * HomeRunViewModel. It then asks for real-name verification if the profile's id number is empty,
 * and rebuilds a ViewPager2 whose page count comes from that view model. Tab and pager listeners
 * are replaced on every rebuild so the two stay in step without duplicate callbacks piling up.
 */
package cn.ixvoro.ixvaren.ui.main.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.databinding.FragmentHomeRunBinding
import cn.ixvoro.ixvaren.dialog.match.DownloadDialog
import cn.ixvoro.ixvaren.dialog.match.UpdateApkDialog
import cn.ixvoro.ixvaren.keepalive.service.AliveService
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.objectbox.match.OnlineRunRecordDao
import cn.ixvoro.ixvaren.rpc.dto.RecentMatch
import cn.ixvoro.ixvaren.rpc.dto.VersionNewEntity
import cn.ixvoro.ixvaren.rpc.request.MatchApi
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.login.EventFragment
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.ui.matchrun.MatchRunUIActivity
import cn.ixvoro.ixvaren.ui.wholeMatch.WholeActivity
import cn.ixvoro.ixvaren.utils.LogUtils
import cn.ixvoro.ixvaren.utils.RealNameJumpActivityUtils
import cn.ixvoro.ixvaren.utils.Utils
import cn.ixvoro.ixvaren.utils.permission.GuideJumper
import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.MessageDialog
import com.dortaza.net.AppResponse
import com.google.android.material.tabs.TabLayout
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.Call
import priv.songxusheng.easystorer.EasyStorer

class HomeRunFragment : BaseBindingViewFragment<FragmentHomeRunBinding> (R.layout.fragment_home_run){
    private lateinit var startActivityLaunch: ActivityResultLauncher<Intent>
    private  var updateApkDialog: UpdateApkDialog? = null
    /**
     * Activity-scoped profile model, shared with the host activity; showIfRealName reads its
     * idNumLiveData.
     */
    private val mProfileViewModel: ProfileViewModel by activityViewModels()
    private lateinit var homeRunViewModel: HomeRunViewModel
    private var userId: String? = null
    /**
     * Separate fragment-scoped instance, used only to read the user id that each page fragment
     * receives.
     */
    private val profileViewModel: ProfileViewModel by viewModels()
    /**
     * In-memory guard so only one real-name dialog is on screen at a time; the dialog's dismiss
     * listener clears it.
     */
    private var isShowRealNameDialog = false
    /**
     * Kept so setupFragment can unregister the previous pager callback before registering a new
     * one on each reload.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null
    override fun initBinding(layoutInflater: LayoutInflater): FragmentHomeRunBinding {
        return FragmentHomeRunBinding.inflate(layoutInflater)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API requires registration before the fragment is started, which is
        // why this happens in onCreate. An OK result reloads the match list.
        startActivityLaunch = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                loadMatchList()
            }
        }
        // Runs once per fragment instance rather than on every view recreation. It leads either to
        // the update dialog or to the resume-run check.
        versionNew()

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        profileViewModel.userIdLiveData.observe(viewLifecycleOwner, Observer {
            userId = it.toString()

        })
        // Obtained at activity scope, so the match list and refresh flag are shared with anything
        // else that uses the same activity's HomeRunViewModel.
        homeRunViewModel = ViewModelProvider(requireActivity(), HomeRunViewModelFactory())[HomeRunViewModel::class.java]
        homeRunViewModel.isRefreshData.observe(viewLifecycleOwner, Observer {
            // Only the value 1 triggers a reload. The reload also clears the app-wide jumpDialog
            // flag.
            if (it == 1){
                loadMatchList()
                CustomApp.jumpDialog = false
            }
        })
        setOnClickListener(binding.txtAllMatch)
        GuideJumper.requestLocation()
        updateApkDialog = UpdateApkDialog(mContext)
        privacyCompliance()
    }

    /**
     * The AMap SDK expects its privacy show and agree calls to be made before its map features are
     * used.
     */
    private fun privacyCompliance() {
        // 高德
       MapsInitializer.updatePrivacyShow(context,true,true)
        MapsInitializer.updatePrivacyAgree(context,true)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.txtAllMatch){
            startActivity(Intent(context, WholeActivity::class.java))
        }
    }
    private fun loadMatchList() {
        // On success, a non-null list replaces the view model's contents in place (clear then
        // addAll), marks the first match selected and rebuilds the pager. Null data skips all of
        // that, while a failed request still runs the real-name check.
        EasyHttp.post(activity)
            .api(MatchApi.getSignupAideList())
            .request(object :
                HttpCallbackProxy<AppResponse<List<RecentMatch>>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<List<RecentMatch>>?) {
                    super.onHttpSuccess(result)
                    LogUtils.e("获取赛事列表", "${result?.data}")
                    result?.data?.apply {
                        homeRunViewModel.setPageNumber(this.size)
                        homeRunViewModel.recentMatchList.clear()
                        homeRunViewModel.recentMatchList.addAll(this)
                        // firstOrNull keeps an empty list from throwing; in that case nothing is
                        // marked selected.
                        this.firstOrNull()?.apply {
                            this.isSelected = true
                        }
                        showIfRealName()
                            setupFragment()
                    }
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    showIfRealName()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }
            })
    }

    private fun showIfRealName() {
        // showIfRealName runs after every load, so old observers are removed first. Otherwise each
        // reload would add another observer and the check could fire several times.
        mProfileViewModel.idNumLiveData.removeObservers(viewLifecycleOwner)
        mProfileViewModel.idNumLiveData.observe(viewLifecycleOwner, Observer {
            // A null id number fails this test because null?.length is null, not 0. For example,
            // "" with a stored status of 1 and no stored flag opens the dialog, while a status of
            // 3 or a flag of true suppresses it.
            if (it?.length == 0 && EasyStorer.get("RealNameStatus",1) != 3 && !EasyStorer.get("isOpenRealNameDialog",false)){
                realNameDialog()
            }
        })
    }

    private fun versionNew(){
        EasyHttp.get(activity)
            .api(MatchApi.getVersionNew())
            .request(object : HttpCallbackProxy<AppResponse<VersionNewEntity>>(onHttpListener) {
                override fun onHttpSuccess(result: AppResponse<VersionNewEntity>?) {
                    super.onHttpSuccess(result)
                    LogUtils.i("获取是否有更新", "${result?.data}")
                    // With no data, the update check is skipped and the app goes straight to the
                    // resume-run check.
                    val data = result?.data ?: return currentRun()
                    //有新版
                    var version = data.version?.let {
                        data.version?.substring(1, it.length)
                    }
                    // Only a result of 1 opens the update dialog. That path never reaches
                    // currentRun, so the resume prompt is not shown alongside the update.
                    if (Utils.compareVersion(version,Utils.getVersion(activity)) ==1 ){
                        updateDialog(data)
                    }else{
                        currentRun()
                    }
                }

                override fun onHttpFail(e: Exception) {
                    super.onHttpFail(e)
                    currentRun()
                }

                override fun onHttpEnd(call: Call) {
                    super.onHttpEnd(call)
                }

            })
    }
    private fun updateDialog(data: VersionNewEntity) {
        // The dialog is reused and not cancelable. Its submit button starts the download dialog
        // for the entity's uri, and the dismiss listener only closes it.
        updateApkDialog?.setData(data)?.setGravity(Gravity.CENTER)
            ?.setListener(object : UpdateApkDialog.OnSelectListener {
                override fun onSubmitClicked(dialog: UpdateApkDialog) {
                    downloadDialog(data.uri)
                    dialog.dismiss()
                }

            },object :UpdateApkDialog.OnDismissListener{
                override fun onDismiss(dialog: UpdateApkDialog) {
                    dialog.dismiss()
                }

            })?.setCancelable(false)
        updateApkDialog?.show()
    }
    private fun downloadDialog(uri: String?) {
        // A fixed name in the app-specific external downloads directory, so every download targets
        // the same file path.
        var file = File(
            mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "Running.apk",)

        DownloadDialog(mContext)
            .setData(file,uri)
            .setGravity(Gravity.CENTER)
            ?.setListener(object : DownloadDialog.OnSelectListener {
                override fun onSubmitClicked() {
                }

            })?.setCancelable(false)?.show()?.addOnDismissListener(object :BaseDialog.OnDismissListener{
                override fun onDismiss(dialog: BaseDialog?) {
                }

            })
    }
    private fun realNameDialog() {
        // Returns early while a real-name dialog is already showing.
        if (isShowRealNameDialog) return
        // Once this is stored as true, the condition in showIfRealName fails on later checks, so
        // the prompt is not shown again while that stored value remains.
        EasyStorer.put("isOpenRealNameDialog",true)
        isShowRealNameDialog = true
        MessageDialog.Builder(mContext)
            .setMessage("实名后可领取您已报名的线下赛")
            .setCancel(R.string.realname_temp_ignore)
            .setCancelable(false)
            .setConfirm(R.string.realname_to_realname)
            .setListener(object : MessageDialog.OnListener{
                override fun onConfirm(dialog: BaseDialog) {
                    RealNameJumpActivityUtils.jumpToRealName(requireActivity())
                }

                override fun onCancel(dialog: BaseDialog) {
                    super.onCancel(dialog)
                    ToastUtils.showLong(R.string.realname_ignore_hint)
                }

            })
            .addOnDismissListener(object : BaseDialog.OnDismissListener{
                override fun onDismiss(dialog: BaseDialog?) {
                    // Resets only the in-memory guard; the stored flag set above stays true.
                    isShowRealNameDialog = false
                }
            })
            .show()
    }

    /**
     * 是否有进行中的赛事
     */
    private fun currentRun() {
        // A running AliveService means a run is already active, so no resume prompt is offered.
        if (ServiceUtils.isServiceRunning(AliveService::class.java)){
            LogUtils.w("跑步服务已启动，不再弹窗")
            return
        }

        // The DAO calls run in lifecycleScope coroutines, which are cancelled when the fragment's
        // lifecycle ends.
        lifecycleScope.launch {
            val onlineRunRecordDao = OnlineRunRecordDao()
            val runRecord = onlineRunRecordDao.getNotSubmitted()

            runRecord?.apply {
                val matchRunUiParam = MatchRunUIParam()
                // Copies the record's ids into the UI parameter so MatchRunUIActivity can reopen
                // that same run.
                matchRunUiParam.signupId = runRecord.signupId
                matchRunUiParam.batchId = runRecord.batchId
                matchRunUiParam.gameId = runRecord.gameId

                MessageDialog.Builder(mContext)
                    .setMessage("检测到有进行中的跑步，是否继续？")
                    .setCancel("确认结束")
                    .setConfirm("继续跑步")
                    .setListener(object : MessageDialog.OnListener{
                        override fun onConfirm(dialog: BaseDialog) {
                            MatchRunUIActivity.forward(requireActivity(),matchRunUiParam,true)
                        }

                        // Choosing to end the run deletes the unsubmitted record, so it is not
                        // offered again.
                        override fun onCancel(dialog: BaseDialog) {
                            super.onCancel(dialog)
                            lifecycleScope.launch {
                                onlineRunRecordDao.deleteData(runRecord)
                            }
                        }

                    }).show().setCancelable(false)
            }
        }
    }

    private fun setupFragment() {
        // setupFragment runs after each successful load, so earlier tab listeners are cleared
        // before a new one is added.
        binding.tabs.clearOnTabSelectedListeners()
        pageChangeCallback?.let { binding.pagerMatchInfo.unregisterOnPageChangeCallback(it) }
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Comparing before assigning stops the tab and pager listeners from repeatedly
                // setting each other.
                if (binding.pagerMatchInfo.currentItem != binding.tabs.selectedTabPosition) {
                    binding.pagerMatchInfo.currentItem = binding.tabs.selectedTabPosition
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        // A new adapter on each load makes the pager recreate its pages from the refreshed list
        // and page count.
        binding.pagerMatchInfo.adapter = MatchInfoPagerAdapter(this)
        binding.pagerMatchInfo.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Mirrors the tab listener: a tab is selected only when it differs from the
                // current page.
                if (binding.pagerMatchInfo.currentItem != binding.tabs.selectedTabPosition) {
                    binding.tabs.getTabAt(position)?.select()
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }


        }.also { pageChangeCallback = it })
    }

    private inner class MatchInfoPagerAdapter(fragment: Fragment) :
        FragmentStateAdapter(fragment) {
        /**
         * Position 0 gets MatchEventFragment and every later position gets EventFragment; with
         * three pages, positions 1 and 2 are both EventFragment.
         */
        override fun createFragment(position: Int): Fragment {
            val fragment: BaseBindingViewFragment<*>
            if (position == 0) {
                fragment = MatchEventFragment()
            } else {
                fragment = EventFragment()
            }

            val bundle = Bundle()
            // userId is read when the page is created, so pages built before the observer delivers
            // it receive the earlier value. Every page gets type 1.
            bundle.putString("userId", userId)
            bundle.putInt("type", 1)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The page count comes from the view model's totalPage, not from recentMatchList directly.
         */
        override fun getItemCount(): Int {
            return homeRunViewModel.totalPage
        }
    }

}
