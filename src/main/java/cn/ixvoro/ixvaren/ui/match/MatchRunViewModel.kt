/*
 * Exposes the current match run to the UI through LiveData fed by RunRepository, and sends status
 * changes, record saves and clearing to the repository on viewModelScope. recordLD mirrors the
 * repository's path record, and secondsLD holds the elapsed seconds.
 */
package cn.ixvoro.ixvaren.ui.match

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.CustomApp
import cn.ixvoro.ixvaren.constant.RunStatus
import cn.ixvoro.ixvaren.db.bean.PathRecord
import cn.ixvoro.ixvaren.repository.RunRepository
import cn.ixvoro.ixvaren.rpc.dto.MatchBean
import com.dortaza.androidbasic.base.BaseViewModel
import kotlinx.coroutines.launch

class MatchRunViewModel(val matchBean: MatchBean) : BaseViewModel() {

    private val runRepository = RunRepository(CustomApp.sInstance as Application)

    val runStatusLD = MediatorLiveData<RunStatus>()
    val secondsLD = MediatorLiveData<Long>()

    val recordLD = MediatorLiveData<PathRecord>()
    private var recordLDValue: PathRecord = PathRecord()
    val recordReadyLD = MutableLiveData<Boolean>()  //标记数据是否准备好了

    val gpsIntensityLD = MutableLiveData<Int>()

    init {
        recordLD.addSource(runRepository.pathRecordData) {
            // Seeds the timer only while it reads 0, so later emissions don't reset a running
            // count; a record whose duration is 0 leaves it at 0, so the next emission seeds again
            // and sets recordReadyLD once more.
            if (getSecondLD() == 0L) {
                setSecondLD(it.duration)
                recordReadyLD.value = true
            }

            recordLD.value = it
        }
        runStatusLD.addSource(runRepository.runStatusData) {
            // A null status maps to NotStart; a name unknown to RunStatus makes valueOf throw.
            runStatusLD.value = it?.let { RunStatus.valueOf(it) } ?: RunStatus.NotStart
        }
    }


    fun getSecondLD(): Long = secondsLD.value ?: 0L


    fun setSecondLD(seconds: Long) {
        secondsLD.value = seconds
        // Changes the duration on the record object in place without reassigning recordLD.value,
        // so observers are not notified.
        recordLD.value?.duration = seconds
    }


    fun setRecordLDValue(recordLDValue: PathRecord) {
        this.recordLDValue = recordLDValue
    }

    /**
     * Throws if no record has been emitted yet; updatePathRecord calls it inside its coroutine.
     */
    fun getRecordLDValue() = recordLD.value!!
    fun getRecordValue() = recordLD.value

    fun updateRunStatus(state: RunStatus) {
        viewModelScope.launch {
            runRepository.updateRunData(state)
        }
    }

    fun updatePathRecord() {
        viewModelScope.launch {
            runRepository.updatePathRecord(getRecordLDValue())
        }
    }

    fun clearRunData() {
        viewModelScope.launch {
            runRepository.clearRunData()
        }
    }
}
