/*
 * Runs a match run as a started service that owns its own view models: it checks the stored run
 * parameters, then creates the database, UI, location, step and voice view models and wires them
 * together with LiveData observers. Location fixes, step counts, distance, elapsed seconds and
 * pace pass through these observers into the database view model. Per-kilometre and
 * specified-distance events drive voice announcements. The run-status LiveData decides whether
 * tracking starts, resumes or pauses. Forever-observers are kept in fields so onDestroy can detach
 * them before the view model store is cleared.
 */
package cn.ixvoro.ixvaren.service.matchrun

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.PerKilometerEntity
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.LocationViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.LocationViewModelFactory
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.MatchRunDBViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.MatchRunDBViewModelFactory
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.MatchRunUIViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.MatchRunUIViewModelFactory
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.StepViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.VoiceViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.VoiceViewModelFactory

import com.amap.api.maps.MapsInitializer
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ServiceUtils
import com.drarivio.services.BaseService
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.lormetix.lutils.ktx.common.GsonKtx
import com.tencent.mmkv.MMKV

import timber.log.Timber

class MatchRunService : BaseService(), ViewModelStoreOwner {


    companion object {
        /**
         * Set in onCreate and never reset in onDestroy, so isOk reports whether onCreate has run
         * at least once in this process, not whether the service is still alive.
         */
        lateinit var matchRunServiceInstance: MatchRunService
        val isOk: Boolean
            get() = ::matchRunServiceInstance.isInitialized

        fun startService(context: Context) {
            // Starts the service only when ServiceUtils does not report it as already running.
            if (!ServiceUtils.isServiceRunning(MatchRunService::class.java)) {
                context.startService(Intent(context, MatchRunService::class.java))
            }
        }
    }

    override fun getSubProcessName(): String? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        matchRunServiceInstance = this
        // The map privacy flags are recorded before initVM creates the location view model.
        privacyCompliance()
        initVM()
    }

    private fun privacyCompliance() {
        MapsInitializer.updatePrivacyShow(this, true, true)
        MapsInitializer.updatePrivacyAgree(this, true)
    }

    /**
     * Created lazily and owned by this service; clearing it in onDestroy clears every view model
     * that was obtained through ViewModelProvider with this owner.
     */
    private val serviceViewModelStore by lazy { ViewModelStore() }
    override val viewModelStore: ViewModelStore
        get() = serviceViewModelStore

    private lateinit var viewModel: MatchRunUIViewModel
    private lateinit var dbViewModel: MatchRunDBViewModel
    private lateinit var locViewModel: LocationViewModel
    private lateinit var stepViewModel: StepViewModel
    private lateinit var voiceViewModel: VoiceViewModel

    private fun initVM() {
        // The stored JSON is only parsed to check that it is valid and the result is discarded. A
        // missing, empty or unparsable value stops the service before any lateinit view model is
        // assigned.
        val startParamsJson = MMKV.defaultMMKV().getString("matchRunUIParam", null)
        if (startParamsJson.isNullOrEmpty() || GsonKtx.toAny(
                startParamsJson,
                MatchRunUIParam::class.java
            ) == null
        ) {
            Timber.e("跑步参数为空，退出服务")
            stopSelf()
            return
        }
        dbViewModel =
            ViewModelProvider(this, MatchRunDBViewModelFactory(this))[MatchRunDBViewModel::class.java]
        viewModel =
            ViewModelProvider(this, MatchRunUIViewModelFactory())[MatchRunUIViewModel::class.java]
        locViewModel =
            ViewModelProvider(this, LocationViewModelFactory(this))[LocationViewModel::class.java]
        // Built directly rather than through the store, so viewModelStore.clear() does not reach
        // it, and onDestroy calls its onCleared itself.
        stepViewModel = StepViewModel()
        stepViewModel.registerListener(this)
        voiceViewModel =
            ViewModelProvider(this, VoiceViewModelFactory())[VoiceViewModel::class.java]
        addObserver()

    }

    /**
     * These observer references are kept so that onDestroy can remove exactly the instances that
     * were registered with observeForever.
     */
    private var newLocationObserver: Observer<LocationOV>? = null
    private var stepObserver: Observer<Int>? = null
    private var distanceObserver: Observer<Double>? = null
    private var secondObserver: Observer<Long>? = null
    private var paceObserver: Observer<Double>? = null
    private var perKmObserver: Observer<PerKilometerEntity>? = null
    private var specifiedDistanceObserver: Observer<PerKilometerEntity>? = null
    private var runStatusObserver: Observer<RunStatus>? = null

    private fun addObserver() {
        // Registered with the service as lifecycle owner, so it needs no manual removal. Each run
        // record pushes its stored duration into the UI timer.
        dbViewModel.runRecordLD.observe(this) {
            viewModel.setRecordedTime(it.duration)
            Timber.tag("devtag").d("更新跑步时间")
        }
        newLocationObserver = Observer<LocationOV> {
            // A missing seconds value counts as 0. Fixes that arrive before the timer has counted
            // at least one second are logged and not recorded.
            if ((viewModel.secondLD.value ?: 0L) > 0) {
                dbViewModel.locationReceived(it)
            } else {
                Timber.d("忽略点位：${GsonUtils.toJson(it)}")
            }

        }.also {
            locViewModel.newLocation.observeForever(it)
        }
        stepObserver = Observer<Int> {
            stepViewModel.setRecordedStep(it)
        }.also {
            dbViewModel.stepLiveData.observeForever(it)
        }
        distanceObserver = Observer<Double> {
            viewModel.updateDistance(it)
            // Every distance update also pushes the step view model's latest step count into the
            // database view model.
            dbViewModel.updateStep(stepViewModel.getNewStep())

        }.also {
            dbViewModel.distanceLiveData.observeForever(it)
        }
        secondObserver = Observer<Long> {
            // Only positive elapsed times are written as the run duration.
            if (it > 0) {
                dbViewModel.setDuration(it)
            }
        }.also {
            viewModel.secondLD.observeForever(it)
        }
        paceObserver = Observer<Double> {
            dbViewModel.updatePace(it)
        }.also {
            viewModel.paceLiveData.observeForever(it)
        }

        perKmObserver = Observer<PerKilometerEntity> {
            // A reached goal triggers the goal announcement. Otherwise the per-kilometre
            // announcement gets both the current and the previous time.
            if (it.achieveGoals) {
                voiceViewModel.achieveGoals(it.distance, it.currentTime)
            } else {
                voiceViewModel.everyKm(it.distance, it.currentTime, it.lastTime)
            }
        }.also {
            dbViewModel.perKmLiveData.observeForever(it)
        }
        specifiedDistanceObserver = Observer<PerKilometerEntity> {
            voiceViewModel.specified(
                it.distance,
                it.currentTime,
                it.achieveGoals
            )
        }.also {
            dbViewModel.specifiedDistanceLD.observeForever(it)
        }
        runStatusObserver = Observer<RunStatus> {
            when (it) {
                RunStatus.Started -> startRun()
                // Manual and automatic pauses reach onPauseRun as type 1 and type 2 respectively.
                RunStatus.ManualPaused -> pauseRun(1)
                RunStatus.AutoPaused -> pauseRun(2)
                else -> {
                }
            }
        }.also {
            viewModel.runStatusLD.observeForever(it)
        }
        // When the database reports an existing run record, the UI timer is initialised.
        dbViewModel.hasRunRecordLiveData.observe(this) {
            if (it) {
                viewModel.initRunTiming()
            }
        }
        // Setting Started after the status observer is registered drives startRun through
        // runStatusObserver.
        viewModel.updateRunStatus(RunStatus.Started)
    }

    private fun startRun() {
        //判断是开始还是继续跑步
        if (locViewModel.mHasStart) {
            dbViewModel.onContinueRun()
            locViewModel.continueLocation()
        } else {
            locViewModel.mHasStart = true
            // A null rules name is passed to startLocation as an empty string. The remote start
            // uses the stored continueType flag, which defaults to false.
            locViewModel.startLocation(dbViewModel.matchRulesEntity.name ?: "")
            dbViewModel.startRunRemote(MMKV.defaultMMKV().getBoolean("continueType", false))
            voiceViewModel.startLocation()
        }
    }

    private fun pauseRun(type: Int) {
        // Location tracking is paused before the database view model records the pause type.
        locViewModel.pauseLocation()
        dbViewModel.onPauseRun(type)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service may stop itself before the view models are created
        if (!::voiceViewModel.isInitialized) {
            return
        }
        // voiceViewModel is assigned last in initVM, so passing the guard means the other view
        // models were already assigned. Each observer is removed and its field cleared to drop the
        // reference.
        viewModel.secondLD.removeObserverNullable(secondObserver)
        secondObserver = null
        locViewModel.newLocation.removeObserverNullable(newLocationObserver)
        newLocationObserver = null
        dbViewModel.stepLiveData.removeObserverNullable(stepObserver)
        stepObserver = null
        dbViewModel.distanceLiveData.removeObserverNullable(distanceObserver)
        distanceObserver = null
        viewModel.paceLiveData.removeObserverNullable(paceObserver)
        paceObserver = null
        dbViewModel.perKmLiveData.removeObserverNullable(perKmObserver)
        perKmObserver = null
        dbViewModel.specifiedDistanceLD.removeObserverNullable(specifiedDistanceObserver)
        specifiedDistanceObserver = null
        viewModel.runStatusLD.removeObserverNullable(runStatusObserver)
        runStatusObserver = null
        stepViewModel.onCleared()
        // Clearing the store comes after observer removal and clears the database, UI, location
        // and voice view models.
        viewModelStore.clear()
    }
}
