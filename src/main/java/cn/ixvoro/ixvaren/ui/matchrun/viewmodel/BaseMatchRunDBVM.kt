/*
 * Shared base for match-run ViewModels. It exposes read-only LiveData for steps, distance,
 * altitude, consumption, upload and run-record state, and subclasses fill each one through its
 * protected mutable copy. Construction restores the saved MatchRunUIParam from MMKV, matches its
 * signup and game ids to the current ones, decides whether an earlier batch can be continued, and
 * writes the result back. getDistance gives subclasses a path length from a list of locations.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.model.match.MatchRunUIParam
import cn.ixvoro.ixvaren.rpc.dto.LocationOV
import cn.ixvoro.ixvaren.ui.profile.viewmodel.ProfileViewModel
import cn.ixvoro.ixvaren.utils.RandomNumUtils
import com.amap.api.maps.AMapUtils
import com.blankj.utilcode.util.Utils
import com.dortaza.androidbasic.base.BaseViewModel
import com.lormetix.lutils.ktx.common.GsonKtx
import com.lormetix.lutils.ktx.common.toJson
import com.lormetix.lutils.ktx.sql.putAny
import com.tencent.mmkv.MMKV
import timber.log.Timber

abstract class BaseMatchRunDBVM(lifecycleOwner: LifecycleOwner) : BaseViewModel() {
    protected var userId: String? = null

    protected val mStepLiveData = MutableLiveData<Int>()
    val stepLiveData: LiveData<Int> = mStepLiveData
    protected val mDistanceLiveData = MutableLiveData<Double>()
    val distanceLiveData: LiveData<Double> = mDistanceLiveData
    protected val mAltitudeLiveData = MutableLiveData<Pair<Int, Int>>()
    val altitudeLiveData: LiveData<Pair<Int, Int>> = mAltitudeLiveData
    protected val mTotalConsumptionLiveData = MutableLiveData<String>()
    val totalConsumptionLiveData: LiveData<String> = mTotalConsumptionLiveData

    /**
     * Unlike the other mutable copies, this one is public, so code outside subclasses can post to
     * it.
     */
    val mLastUploadedLiveData = MutableLiveData<Boolean>()
    val lastUploadedLiveData: LiveData<Boolean> = mLastUploadedLiveData

    protected val mHasRunRecordLiveData = MutableLiveData<Boolean>()
    val hasRunRecordLiveData: LiveData<Boolean> = mHasRunRecordLiveData

    val matchRunUIParam: MatchRunUIParam

    init {
        // userId stays null until this observer first fires. The observer is tied to the passed
        // lifecycleOwner, not to this ViewModel.
        ProfileViewModel(Utils.getApp()).userIdLiveData.observe(lifecycleOwner) {
            userId = it.toString()
        }
        val mmkv = MMKV.defaultMMKV()
        val spId = mmkv.getInt("signupId", 0)
        val gameId = mmkv.getInt("gameId", 0)
        // A new number is made on every construction, but it is kept only when no earlier batchId
        // survives the checks below.
        val randomNum = RandomNumUtils.genRandomNum(10)
        // A missing or empty stored string falls back to a fresh param built from the current ids
        // and this random number.
        matchRunUIParam = MMKV.defaultMMKV().getString("matchRunUIParam", null)
            .takeIf { !it.isNullOrEmpty() }?.let {
                GsonKtx.toAny(it, MatchRunUIParam::class.java)
            } ?: MatchRunUIParam(gameId, spId, randomNum)
        //报名id或比赛id变化时 更新对应id并重新生成批次id
        if (matchRunUIParam.signupId != spId) {
            matchRunUIParam.signupId = spId
            matchRunUIParam.batchId = randomNum
        }
        if (matchRunUIParam.gameId != gameId) {
            matchRunUIParam.gameId = gameId
            matchRunUIParam.batchId = randomNum
        }
        // continueType is set only when a previously saved batchId is kept here; an empty one is
        // filled with the temporary random number instead.
        if (!matchRunUIParam.batchId.isNullOrEmpty() && matchRunUIParam.batchId != randomNum) {
            // 如果批次id不为空 则将其应用于继续按钮的显示 否则 传入一个当前临时的随机数
            MMKV.defaultMMKV().putBoolean("continueType", true)
        } else {
            matchRunUIParam.batchId = randomNum
        }
        // Saving here lets the next construction with the same ids find this batchId again and
        // take the continue branch above.
        MMKV.defaultMMKV().putAny("matchRunUIParam", matchRunUIParam)
        Timber.w("参数matchRunUIParam：${matchRunUIParam.toJson()}")
    }

    /**
     * Sums the straight-line distances in metres between each pair of neighbouring points where
     * both points are located. A pair with an unlocated point is skipped, not bridged. Two
     * segments of 10 m and 20 m give 30, or 630 in debug mode, which starts at 600. A null, empty
     * or single-point list returns just the start value.
     */
    protected fun getDistance(mData: List<LocationOV>?): Float {
        var distance: Float = if (CustomApp.sInstance.DEBUG_MODE) 600f else 0f
        if (!mData.isNullOrEmpty())
            for (i in 0 until mData.size - 1) {
                if (mData[i].isLoc() && mData[i + 1].isLoc()) {
                    val perDistance = AMapUtils.calculateLineDistance(mData[i].toLatLng(), mData[i + 1].toLatLng())
                    // 忽略异常的跳点距离
                    if (perDistance < 100000f)
                        distance += perDistance
                }
            }
        return distance
    }
}
