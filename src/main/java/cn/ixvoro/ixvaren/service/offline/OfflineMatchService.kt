/*
 * Runs the offline match as a background service that links location, steps, distance, time, pace
 * and route navigation across shared view models. onCreate gets the view models and registers
 * observers that pass each stream on: distance updates the UI and saves steps, seconds become the
 * duration, and pace is stored. It also binds WebSocketService and feeds VoiceNavigator with route
 * points. onStartCommand and the binder start location. onDestroy removes every observeForever
 * observer, releases the navigators, unbinds and clears the application's view-model store.
 */
package cn.ixvoro.ixvaren.service.offline

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.IBinder

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.helper.navigate.VoiceNavigator
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.rpc.dto.OfflineEntity
import cn.ixvoro.ixvaren.service.WebSocketService
import cn.ixvoro.ixvaren.ui.match.navigate.EmulateNaviViewModel
import cn.ixvoro.ixvaren.ui.match.navigate.EmulateNaviViewModelFactory
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateViewModel
import cn.ixvoro.ixvaren.ui.match.navigate.TraceNavigateViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LFLocationViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.LocationUploadViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.LocationUploadViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataDBViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModel
import cn.ixvoro.ixvaren.ui.match.viewmodel.RunDataUIViewModelFactory
import cn.ixvoro.ixvaren.ui.match.viewmodel.WsViewModel
import cn.ixvoro.ixvaren.ui.matchrun.viewmodel.StepViewModel
import cn.ixvoro.ixvaren.utils.LogUtils

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.ServiceUtils
import com.drarivio.services.BaseService
import com.dortaza.androidbasic.livedata.removeObserverNullable
import com.tencent.mmkv.MMKV
import com.ixvaren.realtimelive.rpc.dto.PointAllDataBean

import java.lang.ref.WeakReference

import priv.songxusheng.easystorer.EasyStorer

class OfflineMatchService : BaseService() {
    private lateinit var locViewModel: LFLocationViewModel
    private lateinit var locationUploadViewModel: LocationUploadViewModel
    private lateinit var traceNavigateViewModel: TraceNavigateViewModel

    /**
     * Observers are kept in fields so onDestroy can remove the same instances that observeForever
     * registered.
     */
    private var newLocationObserver: Observer<LocationOV>? = null
    private var voiceNavigator: VoiceNavigator? = null
    private var routeAllPointsObserver: Observer<PointAllDataBean>? = null
    private var aMapLocationObserver: Observer<AMapLocation>? = null

    private lateinit var dbViewModel: RunDataDBViewModel
    private lateinit var emulateNaviViewModel: EmulateNaviViewModel
    /**
     * A new binder is made on each bind and released on unbind.
     */
    private var binder: OfflineMatchServiceBinder? = null
    private lateinit var stepViewModel: StepViewModel
    private var stepObserver: Observer<Int>? = null
    private var distanceObserver: Observer<Double>? = null

    private lateinit var viewModel: RunDataUIViewModel
    private var paceObserver: Observer<Double>? = null
    private var secondObserver: Observer<Long>? = null

    private var serviceConnection: ServiceConnection? = null
    private var webSocketServiceBinder: WebSocketService.WebSocketServiceBinder? = null
    private var wsViewModel: WsViewModel? = null
    /**
     * Only the value 1 makes each received location also call the WebSocket binder with the stored
     * token, "my_focus" and signupId.
     */
    private var isSendMessage = 0
    private var signupId: Int = 0


    override fun onCreate() {
        super.onCreate()
        // Read before any observer is registered, so onReceiveLocation already has it. The key is
        // removed again in onDestroy.
        signupId = MMKV.defaultMMKV().decodeInt("signupId")
        val viewModelStoreOwner = this
        // Using CustomApp.sInstance as the store owner puts these view models in the
        // application-wide store. Any other provider on that owner gets the same instances until
        // clearVMStore runs in onDestroy.
        dbViewModel =
            ViewModelProvider(CustomApp.sInstance, RunDataDBViewModelFactory(viewModelStoreOwner))
                .get(RunDataDBViewModel::class.java)
        // Init view models
        locViewModel =
            ViewModelProvider(CustomApp.sInstance, LFLocationViewModelFactory(viewModelStoreOwner))
                .get(LFLocationViewModel::class.java)
        locationUploadViewModel =
            ViewModelProvider(
                CustomApp.sInstance,
                LocationUploadViewModelFactory(viewModelStoreOwner)
            )
                .get(LocationUploadViewModel::class.java)
        traceNavigateViewModel =
            ViewModelProvider(
                CustomApp.sInstance,
                TraceNavigateViewModelFactory(viewModelStoreOwner)
            )
                .get(TraceNavigateViewModel::class.java)
        viewModel =
            ViewModelProvider(CustomApp.sInstance, RunDataUIViewModelFactory()).get(
                RunDataUIViewModel::class.java
            )
        // Built directly rather than through a provider, so the service calls its onCleared itself
        // in onDestroy.
        stepViewModel = StepViewModel()
        stepViewModel.registerListener(this)
        emulateNaviViewModel =
            ViewModelProvider(CustomApp.sInstance, EmulateNaviViewModelFactory()).get(
                EmulateNaviViewModel::class.java
            )

        //把记录的开始时间同步到viewmodel
        dbViewModel.runRecordLD.observe(viewModelStoreOwner) {
            viewModel.setStartTime(it.startTime)
        }

        //接收新定位
        newLocationObserver = Observer { onReceiveLocation(it) }
        // observeForever keeps locations arriving whatever the lifecycle state, which is why
        // removal in onDestroy is required.
        locViewModel.newLocation.observeForever(newLocationObserver!!)

        // Voice prompts start only after the run has started. Each raw location first passes
        // through emulateNaviViewModel.getLocation.
        aMapLocationObserver = Observer {
            if (viewModel.isRunStarted()) {
                voiceNavigator?.onReceiveLocation(emulateNaviViewModel.getLocation(it))
            }

        }
        locViewModel.aMapLocation.observeForever(aMapLocationObserver!!)

        //记步器
        stepObserver = Observer {
            // The step count stored in the database is handed to stepViewModel as its recorded
            // base.
            stepViewModel.setRecordedStep(it)
        }
        dbViewModel.stepLiveData.observeForever(stepObserver!!)

        distanceObserver = Observer {
            viewModel.updateDistance(it)
            // Steps are written back only when distance changes, so saved steps follow distance
            // updates, not each step.
            dbViewModel.updateStep(stepViewModel.getNewStep())
        }
        dbViewModel.distanceLiveData.observeForever(distanceObserver!!)

        // 更新秒数
        secondObserver = Observer {
            // A value of 0 or below never reaches setDuration, so it cannot overwrite a stored
            // duration.
            if (it > 0) {
                dbViewModel.setDuration(it)
            }
        }
        viewModel.secondLD.observeForever(secondObserver!!)

        //更新配速
        paceObserver = Observer {
            dbViewModel.updatePace(it)

        }
        viewModel.averagePaceLiveData.observeForever(paceObserver!!)

        //消息服务
        serviceConnection = object : ServiceConnection {
            // Runs on each connection, reconnects included, so notifyStartRun can be sent more
            // than once.
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                LogUtils.w("$name 共享位置服务已连接")
                // The safe cast leaves the field null for any other binder type, and the later ?.
                // calls then do nothing.
                webSocketServiceBinder = service as? WebSocketService.WebSocketServiceBinder
                webSocketServiceBinder?.notifyStartRun("开始跑步...")
            }

            override fun onServiceDisconnected(name: ComponentName) {
                LogUtils.w("$name 共享位置服务已断开")
                webSocketServiceBinder = null
            }
        }
        // BIND_AUTO_CREATE creates WebSocketService if it is not already running.
        ServiceUtils.bindService(WebSocketService::class.java, serviceConnection!!, BIND_AUTO_CREATE)
        wsViewModel =
            ViewModelProvider(
                CustomApp.sInstance,
                WsViewModel.WsViewModelFactory(viewModelStoreOwner)
            ).get(
                WsViewModel::class.java
            )
        //导航器
        voiceNavigator = VoiceNavigator()
        // The emitted value itself is ignored. The navigator and the emulator both take pointsList
        // from traceNavigateViewModel, so they work on the same route.
        routeAllPointsObserver = Observer {
            voiceNavigator?.setPoints(
                traceNavigateViewModel.pointsList,
                traceNavigateViewModel.broadcastPoints,
                traceNavigateViewModel.supplyPoints
            )
            emulateNaviViewModel.setPoints(traceNavigateViewModel.pointsList)
        }
        traceNavigateViewModel.allPointsDataLiveData.observeForever(routeAllPointsObserver!!)

        // Each switch to emulated navigation resets the navigator's index. Switching it off
        // changes nothing here.
        emulateNaviViewModel.isEmulateNavigateLD.observe(viewModelStoreOwner) {
            if (it) {
                voiceNavigator?.resetIndex()
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        // The binder holds locViewModel only weakly; see OfflineMatchServiceBinder.
        binder = OfflineMatchServiceBinder(locViewModel)
        return binder!!
    }

    /**
     * After release, a client still holding the old binder gets null from the weak reference, so
     * startLocation does nothing.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        binder?.release()
        binder = null
        return super.onUnbind(intent)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command calls startLocation, and companion startService avoids repeating it
        // while the service runs.
        locViewModel.startLocation()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Only the database write depends on the run having started. The upload view model gets every
     * location, before and after the start.
     */
    private fun onReceiveLocation(location: LocationOV) {
        if (viewModel.isRunStarted()) {
            dbViewModel.locationReceived(location)
        } else {
            LogUtils.w("No Started ，No Receive Location")
        }
        locationUploadViewModel.onReceiveLocation(location)
        if (isSendMessage == 1) {
            LogUtils.d("isSendMessage是1")
            webSocketServiceBinder?.isShowFollows(true)
            // The token comes from EasyStorer with "" as the default when none is stored.
            webSocketServiceBinder?.activationLocation(
                EasyStorer.get("apiToken", ""),
                "my_focus",
                signupId,
            )
        }
    }



    override fun onDestroy() {
        // Observers are removed before the navigators are released, so no callback reaches a
        // released voiceNavigator.
        locViewModel.newLocation.removeObserverNullable(newLocationObserver).apply { newLocationObserver = null }
        locViewModel.aMapLocation.removeObserverNullable(aMapLocationObserver).apply { aMapLocationObserver = null }
        traceNavigateViewModel.allPointsDataLiveData.removeObserverNullable(routeAllPointsObserver).apply { routeAllPointsObserver = null }
        voiceNavigator?.release().apply {
            voiceNavigator = null
        }
        emulateNaviViewModel.release()
        viewModel.secondLD.removeObserverNullable(secondObserver).apply { secondObserver = null }
        dbViewModel.stepLiveData.removeObserverNullable(stepObserver).apply { stepObserver = null }
        dbViewModel.distanceLiveData.removeObserverNullable(distanceObserver).apply { distanceObserver = null }
        viewModel.averagePaceLiveData.removeObserverNullable(paceObserver).apply { paceObserver = null }
        super.onDestroy()
        // The WebSocket service is told about the unbind before the connection is dropped. Nothing
        // is unbound if the connection was never made.
        serviceConnection?.let {
            webSocketServiceBinder?.onServiceActiveUnbound()
            ServiceUtils.unbindService(it)
        }.apply {
            serviceConnection = null
        }
        wsViewModel?.onDestroys()
        // These keys are cleared so the next service start reads a new signupId.
        MMKV.defaultMMKV().remove("signupId")
        MMKV.defaultMMKV().remove("gameEndTimeStamp")
        stepViewModel.onCleared()
        // Clears the application store, so the next provider call builds new view models rather
        // than reusing these.
        CustomApp.sInstance.clearVMStore()
    }

    /**
     * The weak reference keeps a client holding this binder from keeping locViewModel alive.
     */
    class OfflineMatchServiceBinder(locViewModel: LFLocationViewModel) :
        Binder() {
        private val viewModelRef: WeakReference<LFLocationViewModel> = WeakReference(locViewModel)

        fun startLocation(offLineEntity: OfflineEntity? = null) {
            // With no entity or no game name, startLocation gets "".
            viewModelRef.get()?.startLocation(offLineEntity?.game_name ?: "")
        }

        fun release() {
            viewModelRef.clear()
        }
    }

    override fun getSubProcessName(): String? {
        return null
    }

    companion object {
        /**
         * 服务未运行时启动服务
         *
         * @param context
         */
        fun startService(context: Context) {
            // The running check keeps repeated calls from sending more start commands, and with
            // them more startLocation calls.
            if (!ServiceUtils.isServiceRunning(OfflineMatchService::class.java)) {
                context.startService(Intent(context, OfflineMatchService::class.java))
            }
        }
    }
}
