/*
 * Serves as the process-wide Application: it serves all resources from a default configuration,
 * holds back all third-party SDK startup until privacy consent is given, and starts or stops a
 * keep-alive daemon. onCreate stores the singleton and sets up storage, then calls initSDK, whose
 * completion callback may launch the daemon. initSDK runs shared setup in every process and hands
 * main-process work to initSDKOnlyMainProcess, which moves most SDK calls onto a background pool.
 * attachBaseContext runs before onCreate, so DEBUG_MODE is already false when initSDK reads it.
 * The isInitSDK and isDaemonLaunched flags keep repeated calls from redoing work.
 */
package cn.ixvoro.ixvaren

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import androidx.core.view.WindowCompat
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.data.JPushCollectControl
import cn.ixvoro.ixvaren.event.InitSucceed
import cn.ixvoro.ixvaren.keepalive.service.AliveService
import cn.ixvoro.ixvaren.model.js.ClipboardBean
import cn.ixvoro.ixvaren.objectbox.ObjectBox
import cn.ixvoro.ixvaren.rpc.server.RequestHandler
import cn.ixvoro.ixvaren.rpc.server.RequestInterceptor
import cn.ixvoro.ixvaren.rpc.server.RequestServer
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.MainThreadDoctor
import cn.ixvoro.ixvaren.utils.SinoVerification
import cn.brimetec.chat.app.InitChat
import com.baidu.idl.face.example.network.NetWorkMonitorManager
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ProcessUtils
import com.blankj.utilcode.util.ServiceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils
import com.drarivio.core.DaemonCore
import com.drarivio.util.SharePreferenceUtils
import com.dortaza.androidbasic.BaseApplication
import com.dortaza.androidbasic.CrashHandler
import com.dortaza.androidbasic.util.language.MultiLanguageUtil
import com.dortaza.net.cache.CacheUtil
import com.example.playlive.LivePlayRoom
import com.hjq.http.EasyConfig
import com.ixvaren.realtimelive.objectbox.ObjectBoxRealTimeLive
import com.mapbox.common.MapboxSDKCommonInitializer
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.smtt.export.external.TbsCoreSettings
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsDownloader
import com.tencent.smtt.sdk.TbsListener
import com.therouter.TheRouter
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import priv.songxusheng.easystorer.EasyStorer
import timber.log.Timber

class CustomApp : BaseApplication() {
    companion object {
        /**
         * Set at the start of onCreate, before initSDK runs; code started from initSDK, such as
         * InitChat and the X5 callbacks, reads it, and reading it before onCreate throws because
         * it is lateinit.
         */
        lateinit var sInstance: CustomApp
        var jumpDialog = true
    }

    /**
     * Becomes true at the start of a consented initSDK run, before any SDK call, so a run that
     * throws part-way is not retried by later calls.
     */
    var isInitSDK = false

    /**
     * Lets initSDK proceed in this process without the stored AgreeToPrivacy flag; being a plain
     * field, it is lost when the process dies.
     */
    var isTempAgreeToPrivacy = false

    private var isDaemonLaunched = false

    /** The resources of the default configuration, made on first use. */
    private val defaultResources: Resources by lazy {
        val configuration = Configuration()
        configuration.setToDefaults()
        baseContext.createConfigurationContext(configuration).resources
    }

    /**
     * Every resource lookup through the Application returns defaultResources, built lazily on
     * first call from a Configuration reset with setToDefaults, rather than the base context's own
     * resources; baseContext must already be attached when it is first used.
     */
    override fun getResources(): Resources {
        return defaultResources
    }

    private fun methodOne() {
        outputMainLooper()
    }

    private var startTime: Long = 0


    // 打印主线程中耗时超过10ms的消息处理
    private fun outputMainLooper() {
        // The main Looper logs a line starting with >>>>> before each message and <<<<< after it,
        // and the gap between them is the dispatch time: start 1000 ms and end 1015 ms give 15,
        // which exceeds 10 and is logged; startTime is shared between the two lines.
        Looper.getMainLooper().setMessageLogging { message ->
            if (message.startsWith(">>>>>")) {
                startTime = System.currentTimeMillis()
            } else if (message.startsWith("<<<<<")) {
                val lastTime = System.currentTimeMillis() - startTime
                if (lastTime > 10) {
                    Timber.tag("buder mainLoop ------ " + "：").i("%s ", lastTime.toString())
                }
            }
        }
    }


    /**
     * Read by initSDK for the crash-report channel label, HTTP logging and push debug mode;
     * attachBaseContext sets it to false.
     */
    var DEBUG_MODE = true


    override fun onCreate() {
        super.onCreate()
        // sInstance and EasyStorer must be ready before initSDK, which reads the consent flag from
        // EasyStorer and hands sInstance to SDKs.
        sInstance = this
        EasyStorer.init(this)
        AppInfo.init(this)
        // The callback runs only on the first consented initSDK run that reaches its end, and it
        // starts the daemon only when the keep-alive preference is true, which defaults to false.
        initSDK {
            if ((SharePreferenceUtils.getBoolean(this, "KeyIsEnableKeepAlive", false))) {
                launchDaemon()
            }
        }

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                val localClassName = activity.localClassName
                // For these three activity names only, the status bar is switched to the
                // light-appearance style, which means dark icons, when the activity is created.
                if (localClassName == "GenLoginAuthActivity" || localClassName == "CtLoginActivity" || localClassName == "LoginAuthActivity") {
                    val windowInsetsController = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
                    windowInsetsController.isAppearanceLightStatusBars = true
                }
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }

    /**
     * Public so it can be run again once consent is given: without stored or temporary consent it
     * turns off JCollectionAuth collection and wake-up and logs the profile out; with consent it
     * initialises everything once. Any Throwable is printed and swallowed, and initialized is then
     * not called.
     */
    fun initSDK(initialized: (() -> Unit)? = null) {
        try {
            Utils.init(this)
            LogUtils.i("AgreeToPrivacy" + "：" + EasyStorer.get<Boolean>("AgreeToPrivacy", false))
            if (EasyStorer.get<Boolean>("AgreeToPrivacy", false) || isTempAgreeToPrivacy) {
                if (isInitSDK)
                    return
                else
                    isInitSDK = true

                MainThreadDoctor.init(500)

                CrashHandler.getInstance().init(this)

                val strategy = CrashReport.UserStrategy(this)
                // DEBUG_MODE is false by the time this runs, so the build flag alone chooses
                // between the two release channel labels.
                strategy.appChannel = when {
                    DEBUG_MODE -> "调试包"
                    BuildConfig.IS_HUAWEI_CHANNEL -> "华为包"
                    else -> "正式包"
                }
                // 配置Bugly
                CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false, strategy)
                println("mmkv root: " + MMKV.initialize(this))
                NetWorkMonitorManager.getInstance().init(this@CustomApp)
                val config = LogUtils.getConfig()
                // Log files go to a log folder under the external app cache path.
                val dir =
                    PathUtils.getExternalAppCachePath() + File.separator + "log" + File.separator
                config.setDir(dir)
                ObjectBox.init(this)
                ObjectBoxRealTimeLive.init(this)
                EasyConfig.with(
                    OkHttpClient.Builder()
                        .cache(CacheUtil.getCache())
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .addInterceptor(CacheUtil.cacheInterceptor)
                        .addNetworkInterceptor(CacheUtil.onlineInterceptor)
                        .build()
                )
                    .setLogEnabled(DEBUG_MODE)
                    .setServer(RequestServer())
                    .setHandler(RequestHandler(this))
                    .setRetryCount(1) //重试次数
                    .setInterceptor(RequestInterceptor())
                    .addHeader("app-version", AppUtils.getAppVersionName())
                    .addHeader("os", "Android")
                    .into()

                // Process-specific setup happens here; the channel lookup and analytics setup
                // below run in every process.
                initSDKOnlyMainProcess()

                // 剪贴板中带渠道信息的JSON优先于已保存的渠道
                var channelName = EasyStorer.get("channel", "")
                // The clipboard counts only when its text looks like one JSON object, and a parse
                // failure becomes null through runCatching. A non-empty channelName replaces and
                // stores the channel and clears the clipboard so it is not taken again; otherwise
                // the stored value, empty by default, is used.
                val s = ClipboardUtils.getText().toString()
                if (s.startsWith("{") && s.endsWith("}")) {
                    runCatching { GsonUtils.fromJson(s, ClipboardBean::class.java) }.getOrNull()?.let {
                        if (!it.channelName.isNullOrEmpty()) {
                            channelName = it.channelName!!
                            EasyStorer.put("channel",channelName)
                            ClipboardUtils.clear()
                        }
                    }
                }

                // 初始化SDK
                UMConfigure.setLogEnabled(false)
                // Pre-init and init both receive the same resolved channel.
                UMConfigure.preInit(this, "", channelName)
                UMConfigure.init(this, "", channelName, UMConfigure.DEVICE_TYPE_PHONE, null)

                println("渠道：${channelName}")

                // 设置页面采集为手动模式
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);

                initialized?.invoke()
            } else {
                // Without consent, collection and auto wake-up are turned off and the profile is
                // logged out.
                JCollectionAuth.setAuth(this, false)
                JCollectionAuth.enableAutoWakeup(this, false)
                ProfileViewModel(this).logout(false)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun initSDKOnlyMainProcess() {

        // Every step below is skipped outside the main process, so other processes get only the
        // shared setup.
        if (!ProcessUtils.isMainProcess())
            return

        // These three calls start on the calling thread; initVerificationSDK and initRefresh pass
        // their work to a pool or the UI thread themselves.
        initVerificationSDK()

        initRefresh()

        InitChat(sInstance)

        // The remaining SDK setup runs on a cached pool thread; a Throwable here is printed and
        // stops only the later steps inside this block.
        ThreadUtils.getCachedPool().execute(Runnable {
            try {
                TheRouter.inject(this@CustomApp)

                LivePlayRoom.initPlay(applicationContext)

                JPushInterface.setDebugMode(DEBUG_MODE)
                // Collection is switched on here, reversing what a non-consented initSDK run set,
                // while wake-up, smart push, geofence, data insights and cell collection stay off.
                JCollectionAuth.setAuth(sInstance,true)
                JCollectionAuth.enableAutoWakeup(this@CustomApp,false)
                JPushInterface.setSmartPushEnable(this@CustomApp, false)
                JPushInterface.setGeofenceEnable(this@CustomApp,false)
                JPushInterface.setDataInsightsEnable(this@CustomApp,false)
                val builder = JPushCollectControl.Builder()
                builder.cell(false)
                JPushInterface.setCollectControl(this@CustomApp, builder.build())
                JPushInterface.init(this@CustomApp) // 初始化推送服务

                MapboxSDKCommonInitializer().create(this@CustomApp)

                QbSdk.setDownloadWithoutWifi(true)
                QbSdk.setTbsListener(object : TbsListener {
                    override fun onDownloadFinish(errCode: Int) {
                        println("X5下载结果：${errCode}")
                    }

                    override fun onInstallFinish(errCode: Int) {
                        println("X5安装结果：${errCode}, 版本号：${QbSdk.getTbsVersion(sInstance)}")
                        // An install result of 100 resets the X5 state.
                        if (errCode == 100) {
                            QbSdk.reset(sInstance)
                        }
                    }

                    override fun onDownloadProgress(progress: Int) {
                        println("X5内核下载进度：${progress}")
                    }
                })

                //初始化X5环境
                QbSdk.initX5Environment(this@CustomApp, object : QbSdk.PreInitCallback {
                    override fun onCoreInitFinished() {
                        println("X5内核初始化完成")
                    }

                    override fun onViewInitFinished(isX5Core: Boolean) {
                        val tbsVersion = QbSdk.getTbsVersion(sInstance)
                        println("是否启用X5内核：${isX5Core}，版本号：${tbsVersion}")
                        // A version of 0 with a working network triggers a reset and a fresh core
                        // download.
                        if (tbsVersion == 0) {
                            if (cn.ixvoro.ixvaren.utils.Utils.isNetworkOK(sInstance)) {
                                QbSdk.reset(sInstance)
                                TbsDownloader.startDownload(sInstance)
                            }
                        }
                    }
                })

                // The speedy class loader and dex-loader-service settings are applied after
                // initX5Environment has been called.
                val map: MutableMap<String, Any> = LinkedHashMap()
                map[TbsCoreSettings.TBS_SETTINGS_USE_SPEEDY_CLASSLOADER] = true
                map[TbsCoreSettings.TBS_SETTINGS_USE_DEXLOADER_SERVICE] = true
                QbSdk.initTbsSettings(map)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        })
    }


    fun initVerificationSDK() {
        ThreadUtils.getCachedPool().execute(Runnable {
            try {
                // Skipped when an apiToken is already stored. Otherwise a result code of 8000
                // posts InitSucceed on the default EventBus; other codes and isChecked are
                // ignored.
                if (!EasyStorer.get("apiToken", "").isNullOrEmpty()){
                    return@Runnable
                }
                SinoVerification.init(this@CustomApp, object : SinoVerification.RequestCallback {
                    override fun onResult(code: Int, content: String?) {
                        if (code == 8000){
                            EventBus.getDefault().post(InitSucceed())
                        }
                    }

                    override fun isChecked(isCheck: Boolean) {

                    }

                })


            } catch (e: Throwable) {
                e.printStackTrace()
            }
        })
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        // The language setting is reapplied before the superclass handles the new configuration.
        MultiLanguageUtil.getInstance().setConfiguration(this)
        super.onConfigurationChanged(newConfig)
    }

    private fun initRefresh() {
        // The creators are registered on the UI thread. Each SmartRefreshLayout without its own
        // header or footer then gets a MaterialHeader with the primary and white colours and a
        // ClassicsFooter with 20-unit drawables; layout!! throws if a null layout is passed.
        ThreadUtils.runOnUiThread {
            //设置全局默认配置（优先级最低，会被其他设置覆盖）
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context: Context?, layout: RefreshLayout? ->
                layout!!.setPrimaryColorsId(
                    R.color.colorPrimary,
                    R.color.white
                ) //全局设置主题颜色
                MaterialHeader(context)
            }
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context: Context?, layout: RefreshLayout? ->
                //指定为经典Footer
                ClassicsFooter(context).setDrawableSize(20f)
            }
        }
    }

    public override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Runs before onCreate, so every DEBUG_MODE read in initSDK sees false.
        DEBUG_MODE = false
    }


    /**
     * versionName is lateinit, so reading it before onCreate calls init throws.
     */
    object AppInfo {
        lateinit var versionName: String
        fun init(context: Context) {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        }
    }

    fun launchDaemon() {
        // Returns early only after a previous launch's callback has set the flag; that callback
        // also starts AliveService.
        if (isDaemonLaunched) return
        DaemonCore.launchDaemon(this,  {
            isDaemonLaunched = true
            startService(Intent(this, AliveService::class.java))
        })
    }

    fun quitDaemon() {
        // The quit callback clears the flag and stops AliveService, so launchDaemon can run again.
        DaemonCore.quitDaemon( {
            isDaemonLaunched = false
            ServiceUtils.stopService(AliveService::class.java)
        })
    }

}
