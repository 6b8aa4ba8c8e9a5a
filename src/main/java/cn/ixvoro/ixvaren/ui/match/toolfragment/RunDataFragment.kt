/*
 * Shows live run statistics (elapsed time, distance, steps, pace, altitude, climb, calories) and
 * starts or stops the run as its status changes. initData wires observers across several view
 * models. The UI, location, voice and database view models come from the application-wide store,
 * so they outlive this fragment, while clock-in data comes from the activity's scope. Status
 * changes, a StartRunEvent from EventBus, and a restored run record all lead to startRun, and the
 * End status leads to stopRun. onDestroy removes the forever observer and the EventBus
 * registration that initData sets up.
 */
package cn.ixvoro.ixvaren.ui.match.toolfragment

import android.content.ServiceConnection
import android.graphics.Typeface
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.R
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.databinding.FragmentToolRunDataBinding
import cn.ixvoro.ixvaren.db.bean.CpResultFinal
import cn.ixvoro.ixvaren.event.StartRunEvent
import cn.ixvoro.ixvaren.ui.BaseBindingViewFragment
import cn.ixvoro.ixvaren.ui.match.clockin.ClockInViewModel
import cn.ixvoro.ixvaren.ui.match.saiShiDetail.RoadSimulateRunActivity
import cn.ixvoro.ixvaren.ui.match.viewmodel.InfoCollectViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModelFactory
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.VoiceViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.VoiceViewModelFactory
import cn.ixvoro.ixvaren.utils.DateUtils
import cn.ixvoro.ixvaren.utils.LogUtils
import com.blankj.utilcode.util.ServiceUtils
import com.ixrelin.matchhelper.livedata.removeObserverNullable
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber
import java.util.Locale

class RunDataFragment : BaseBindingViewFragment<FragmentToolRunDataBinding>(R.layout.fragment_tool_run_data) {
    private lateinit var viewModel: RunDataUIViewModel
    private lateinit var locViewModel: LFLocationViewModel
    private lateinit var dbViewModel: RunDataDBViewModel
    private lateinit var voiceViewModel: VoiceViewModel
    private val infoCollectViewModel : InfoCollectViewModel by viewModels()
    private val clockInViewModel by activityViewModels<ClockInViewModel>()
    /**
     * Checkpoint results, replaced as a whole on each cpPointsLiveData emission and read by the
     * resume check on hasRunRecordLiveData.
     */
    private val resultList = ArrayList<CpResultFinal>()
    /**
     * Checkpoint type from the offline entity; a value of 3 blocks resuming a run from a stored
     * record.
     */
    private var cpType: Int = 0
    private var matchRunServiceConnection: ServiceConnection? = null
    /**
     * Kept so onDestroy can remove the observer, because it is registered with observeForever and
     * is not removed with the fragment's lifecycle.
     */
    private var runStatusObserver: Observer<RunStatus>? = null

    override fun initBinding(layoutInflater: LayoutInflater): FragmentToolRunDataBinding {
        return FragmentToolRunDataBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        super.initViews()
        // 设置字体
        val typeFace = Typeface.createFromAsset(mContext.assets, "fonts/runData.ttf")
        binding.txtTimeUsed.typeface = typeFace
        binding.txtDistance.typeface = typeFace
        binding.txtStep.typeface = typeFace
        binding.txtSpeed.typeface = typeFace
        binding.txtAveragePace.typeface = typeFace
        binding.txtAltitude.typeface = typeFace
        binding.txtTotalClimb.typeface = typeFace
        binding.txtTotalConsumption.typeface = typeFace
    }

    override fun initData() {
        super.initData()
        clockInViewModel.offlineEntityLiveData.observe(this){
            cpType = it.cp_type
        }
        clockInViewModel.cpPointsLiveData.observe(this){
            resultList.clear()
            resultList.addAll(it)
        }

        // The application is used as the ViewModelStoreOwner, so the same instance is returned to
        // every caller using that store and survives this fragment.
        viewModel = ViewModelProvider(
            CustomApp.sInstance as ViewModelStoreOwner,
            RunDataUIViewModelFactory()
        ).get(
            RunDataUIViewModel::class.java
        )
        locViewModel = ViewModelProvider(
            CustomApp.sInstance as ViewModelStoreOwner,
            LFLocationViewModelFactory(this)
        ).get(
            LFLocationViewModel::class.java
        )
        voiceViewModel = ViewModelProvider(
            CustomApp.sInstance as ViewModelStoreOwner,
            VoiceViewModelFactory()
        ).get(
            VoiceViewModel::class.java
        )
        dbViewModel = ViewModelProvider(
            CustomApp.sInstance as ViewModelStoreOwner,
            RunDataDBViewModelFactory(
                this
            )
        ).get(
            RunDataDBViewModel::class.java
        )
        dbViewModel.runRecordLD.observe(this, Observer {
            LogUtils.d("blp走进runRecordLD的监听了it:$it")
            try{
                // Records with zero duration are skipped unless matchRunType is 1, so an empty
                // record does not overwrite the shown values; a null record throws at it!! and the
                // catch below skips the update.
                if(it!!.matchRunType != 1 &&it.duration == 0L){
                    return@Observer
                }
                binding.txtTimeUsed.text = DateUtils.secondToTime(it.duration)
                // Distance is divided by 1000 and shown with two decimals, e.g. 5120.0 becomes
                // "5.12KM".
                binding.txtDistance.text = String.format(Locale.getDefault(), "%.2fKM", it.distance / 1000)
                binding.txtStep.text = it.step.toString()
                binding.txtAveragePace.text = DateUtils.getPace(it.distribution)
                binding.txtAltitude.text = String.format(Locale.getDefault(), "%dM",it.currentClimb.toInt())
                binding.txtTotalClimb.text = String.format(Locale.getDefault(), "%dM",it.climb.toInt())
                binding.txtTotalConsumption.text = it.calorie.toInt().toString()
                // Stores the raw distance string under the same key that the kilometre observer
                // below writes after converting back by a factor of 1000.
                EasyStorer.put("goToEndCompleteDistance", it.distance.toString())
            }catch (e:Exception){
                e.printStackTrace()
            }
        })
        dbViewModel.simulateRunStatus.observe(this, Observer {
            LogUtils.d("blp走进runRecordLD的监听了it:$it")
            // Maps the database status to run states: 1 starts and 2 ends; any other value is
            // ignored.
            when(it){
                1 -> viewModel.updateRunStatus(state = RunStatus.Started)
                2 -> viewModel.updateRunStatus(state = RunStatus.End)
            }
        })
        viewModel.secondLD.observe(this){
            // A zero second count is ignored so it cannot blank out the time already shown.
            if (it > 0) {
                binding.txtTimeUsed.text = DateUtils.secondToTime(it)
            }
        }
        // Start, Started and Continue all call startRun; End stops the run and marks it finished;
        // other states do nothing. Because of observeForever, this fires even while the fragment
        // is not started.
        runStatusObserver = Observer<RunStatus> {
            when (it) {
                RunStatus.Start -> {
                    startRun()
                }
                RunStatus.Started -> {
                    startRun()
                }
                RunStatus.Continue -> {
                    startRun()
                }
                RunStatus.End -> {
                    Timber.i("跑步结束")
                    stopRun(true)
                }
                else -> {}
            }
        }.also { viewModel.runStatusLD.observeForever(it) }
        viewModel.kilometerFormattedLD.observe(this){
            binding.txtDistance.text = String.format("%sKM",it)
            // Converts the formatted kilometre string back by multiplying by 1000, e.g. "3.50" is
            // stored as "3500.0", matching the value stored from the run record.
            EasyStorer.put("goToEndCompleteDistance", (it.toDouble()*1000).toString())
        }
        //步数
        dbViewModel.stepLiveData.observe(this, Observer(function = {
            binding.txtStep.text = it.toString()
        }))
        //实时速度
        viewModel.realtimePaceLiveData.observe(this,{
            binding.txtSpeed.text = DateUtils.getPace(it)
        })
        viewModel.averagePaceLiveData.observe(this,{
            binding.txtAveragePace.text = DateUtils.getPace(it)
        })
        //海拔
        dbViewModel.altitudeLiveData.observe(this,{
            binding.txtAltitude.text = String.format(Locale.getDefault(), "%dM",it.first)
            binding.txtTotalClimb.text = String.format(Locale.getDefault(), "%dM",it.second)
        })
        //能量消耗
        dbViewModel.totalConsumptionLiveData.observe(this){
            binding.txtTotalConsumption.text = it
        }
        // 有跑步记录时按打卡点状态恢复跑步
        dbViewModel.hasRunRecordLiveData.observe(this, Observer {
            // The run resumes only when a record exists, cpType is not 3, the checkpoint list is
            // not empty, the first checkpoint has status 1 and the last has status 0. For example,
            // statuses [1, 1, 0] resume, but [1, 1, 1] or [0, 1, 0] do not.
            if(!it){
                return@Observer
            }
            if (cpType ==3){
                return@Observer
            }
            if (resultList.isEmpty()){
                return@Observer
            }
            if (resultList[0].status !=1){
                return@Observer
            }
            if (resultList[resultList.size-1].status != 0){
                return@Observer
            }
            startRun()
        })
        infoCollectViewModel.uiStateLiveData.observe(this){
            infoCollectViewModel.onUploadFailed(it)
        }
        // The check avoids EventBus throwing on a second registration if initData runs again for
        // the same instance.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this)
        }

    }
    /**
     * Delivered on the main thread; the event's startTime is scaled by 1000 before it reaches the
     * view model, so timing starts from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StartRunEvent) {
        viewModel.setStartTime(event.startTime*1000)
        startRun()
    }
    private fun startRun() {
        // Runs in the fragment's lifecycle scope, so it is cancelled on destroy. The steps run in
        // order (timing, remote start, voice), and an exception in one skips the later steps.
        lifecycleScope.launch {
            try {
                viewModel.initRunTiming()
                dbViewModel.startRunRemote()
                voiceViewModel.goStart()
            }catch (e:Exception){
                e.printStackTrace()
            }

        }
    }

    /**
     * With isFinish false, only timing and the location service are stopped; with true, the
     * database view model is also told that the run has ended.
     */
    private fun stopRun(isFinish:Boolean = false) {
        viewModel.stopTiming()
        // Inside RoadSimulateRunActivity the location service is left bound.
        if (context !is RoadSimulateRunActivity) {
            locViewModel.unBindService(true)
        }
        if(isFinish) dbViewModel.onStopRun()
    }

    override fun onDestroy() {
        // Called with isFinish false, so destroying the fragment stops timing but does not end the
        // run in the database view model.
        if (context !is RoadSimulateRunActivity) {
            stopRun()
        }
        super.onDestroy()
        matchRunServiceConnection?.let {
            ServiceUtils.unbindService(it)
            matchRunServiceConnection = null
        }
        // Needed because the observer was added with observeForever on an application-scoped view
        // model and would otherwise keep a reference to this fragment.
        viewModel.runStatusLD.removeObserverNullable(runStatusObserver)
        runStatusObserver = null
        EventBus.getDefault().unregister(this)
    }
}
