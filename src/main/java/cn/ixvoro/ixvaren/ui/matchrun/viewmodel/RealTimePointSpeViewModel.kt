/*
 * Loads the point data for a selected route and publishes it through allPointsDataLiveData.
 * onSelected reuses a JSON file from an earlier download when its path is still stored under the
 * route's track URL and the file exists. Otherwise getPointData downloads the file into the cache
 * directory, stores its path under that URL and hands it to getPoints. getPoints reads and parses
 * the file on the IO dispatcher, then sets the LiveData on the main dispatcher.
 */
package cn.ixvoro.ixvaren.ui.matchrun.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.ixvoro.ixvaren.ui.matchrun.bean.PointRouteBean
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.dortaza.androidbasic.dialog.BaseDialog
import com.dortaza.androidbasic.dialog.WaitDialog
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.listener.OnDownloadListener
import com.ixvaren.realtimelive.rpc.dto.PointAllDataBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import priv.songxusheng.easystorer.EasyStorer

class RealTimePointSpeViewModel(private val lifecycleOwner: LifecycleOwner, private val gameId: Int) : ViewModel() {

    private var waitDialog: BaseDialog? = null
    private var types = ArrayList<Int>()
    private var userId = EasyStorer.get("userId", 0L)

    private val _allPointsDataLiveData = MutableLiveData<PointAllDataBean>()
    val allPointsDataLiveData: LiveData<PointAllDataBean> = _allPointsDataLiveData

    fun onSelected(bean: PointRouteBean) {
        // The stored path counts only if the file is still on disk; a deleted cache file leads to
        // a fresh download.
        val filePath: String = EasyStorer.get(bean.track_url_gd, "")
        if (FileUtils.isFileExists(filePath)) {
            getPoints(filePath)
        } else {
            getPointData(bean)
        }
    }

    private fun getPointData(bean: PointRouteBean) {

        val url = bean.track_url_gd

        // The file is named by route id, so each download of the same route writes to the same
        // path. Removing an old copy first means the existence check in onDownloadSuccess can only
        // pass for a file from this download.
        val filePath = "${PathUtils.getCachePathExternalFirst()}/position-routes/${bean.id}.json"
        if (FileUtils.isFileExists(filePath)) {
            FileUtils.delete(filePath)
        }
        // The full track URL is passed as the api path.
        EasyHttp.download(lifecycleOwner).server("").api(url).file(filePath).listener(object : OnDownloadListener {
            override fun onDownloadStart(file: File) {
                waitDialog = WaitDialog.Builder(ActivityUtils.getTopActivity()).show()
            }

            override fun onDownloadProgressChange(file: File, progress: Int) {
            }

            override fun onDownloadSuccess(file: File) {
                if (FileUtils.isFileExists(filePath)) {
                    // Storing the path under the URL lets the next onSelected for this route skip
                    // the download.
                    EasyStorer.put(url, filePath)
                    getPoints(filePath)
                } else {
                    ToastUtils.showLong("${bean.name}路线点位未下载成功")
                }
            }

            override fun onDownloadFail(file: File, e: Exception) {
                e.printStackTrace()
                ToastUtils.showLong("${bean.name}路线点位下载失败")
            }

            // The dialog opened in onDownloadStart is dismissed in this end callback, not in the
            // success or failure handler.
            override fun onDownloadEnd(file: File) {
                waitDialog?.dismiss()
            }

        }).start()
    }

    fun getPoints(filePath: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val fileString = FileIOUtils.readFile2String(filePath)
                // Parse errors are caught and only printed. A null result posts nothing, so
                // observers keep their previous value.
                val bean: PointAllDataBean? =
                    GsonUtils.fromJson(fileString, object : TypeToken<PointAllDataBean?>() {}.type)
                bean?.let {
                    // LiveData.value must be set on the main thread, so the result is posted from
                    // a second coroutine on Main.
                    viewModelScope.launch(Dispatchers.Main) {
                        _allPointsDataLiveData.value = it
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
